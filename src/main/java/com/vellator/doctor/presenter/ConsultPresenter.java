/*
 * Fetches one page of consults and turns the "ConsultList" reply into IRefreshView calls. Every
 * outcome for that action first stops the refreshing indicator. The isShowPrompt flag decides
 * whether a failure or an empty result shows a prompt view and resets the consult index to 0.
 * Prompt type 1 marks no data or a server message, and type 2 marks a network error. When the
 * transport succeeds but the result is not a success, the consult count is reset to 0 whatever the
 * flag is. Success needs retcode 0 and a non-empty group array.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.consult.ConsultResultEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IRefreshView;
import com.vellator.doctor.logic.ConsultListLogic;

/**
 * 咨询的逻辑控制
 */

public class ConsultPresenter {

    private IRefreshView iRefreshView;
    private ConsultListLogic consultListLogic;
    private Context context;
    private IBaseView iBaseView;

    public ConsultPresenter(IRefreshView iRefreshView, Context context, IBaseView iBaseView) {
        this.iRefreshView = iRefreshView;
        this.consultListLogic = new ConsultListLogic();
        this.context = context;
        this.iBaseView = iBaseView;
    }

    /**
     * isShowPrompt is supplied with each event, so the same presenter can handle silent and
     * visible loads.
     */
    public void onEventMainThread(BaseEvent baseEvent, boolean isShowPrompt) {
        if (TextUtils.isEmpty(baseEvent.getError())) {// 接口成功访问
            switch (baseEvent.getAction()) {
                case "ConsultList":// 获取会话列表
                    ConsultResultEntity entity = JsonUtil.parseData(baseEvent.getResponse(), ConsultResultEntity.class);
                    // Refreshing stops before any check, so each return path below leaves the
                    // indicator stopped.
                    iRefreshView.dismissRefreshing();
                    if (entity == null) {
                        String toastStr = context.getString(R.string.no_data_consult);
                        if (isShowPrompt) {
                            iRefreshView.showPromptView(1, toastStr);
                            iRefreshView.sendConsultIndex(0);
                        }
                        iRefreshView.sendConsultCount(0);
                        return;
                    }
                    // The server message is shown if present, otherwise no_data_consult.
                    if (entity.getRetcode() != 0) {
                        String toastStr = entity.getMessage();
                        if (TextUtils.isEmpty(toastStr))
                            toastStr = context.getString(R.string.no_data_consult);
                        if (isShowPrompt) {
                            iRefreshView.showPromptView(1, toastStr);
                            iRefreshView.sendConsultIndex(0);
                        }

                        // The prompt and index reset happen before the login redirect for code
                        // 1000; the count reset follows afterwards.
                        if (entity.getRetcode() == 1000) {
                            //导出登录页面
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }

                        iRefreshView.sendConsultCount(0);
                        return;
                    }

                    // Retcode 0 with an empty group array counts as no data. The view gets the
                    // no_data_consult prompt (if allowed) and a count of 0, and getConsultSucc is
                    // not called.
                    if (entity.getData() == null || entity.getData().getGroupAry() == null
                            || entity.getData().getGroupAry().size() == 0){
                        String toastStr = context.getString(R.string.no_data_consult);
                        if (isShowPrompt) {
                            iRefreshView.showPromptView(1, toastStr);
                            iRefreshView.sendConsultIndex(0);
                        }
                        iRefreshView.sendConsultCount(0);
                        return;
                    }

                    //获取成功了
                    iRefreshView.getConsultSucc(entity);
                    break;
            }

        } else {
            // A network error resets neither the count nor the index. It shows only the error
            // text, or net_error when that is empty, as prompt type 2.
            if (baseEvent.getAction().equals("ConsultList")) {// 会话列表网络错误
                iRefreshView.dismissRefreshing();
                String toastStr = baseEvent.getError();
                if (TextUtils.isEmpty(toastStr))
                    toastStr = context.getString(R.string.net_error);
                if (isShowPrompt)
                    iRefreshView.showPromptView(2, toastStr);
            }
        }
    }

    /**
     * The page index and size are passed on unchanged.
     */
    public void getConsultList(int pageIndex, int pageSize) {
        consultListLogic.getConsultList(pageIndex, pageSize);
    }

}
