/*
 * Sends a service-state query and handles the "ConsultServiceStateQuery" reply, dismissing the
 * loading dialog on both transport outcomes. Only retcode 0 reaches
 * onConsultServiceStateQuerySuccess. Other codes show the server message as a toast, and code 1000
 * also clears the login flag and token but does not open the login page. A transport error shows
 * the raw error text with no fallback string.
 */
package com.vellator.doctor.presenter;

import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.consult.ConsultServiceStateQueryEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IConsultServiceStateQueryView;
import com.vellator.doctor.logic.ConsultServiceStateQueryLogic;

/**
 * 咨询服务查询逻辑
 */
public class ConsultServiceStateQueryPresenter {
    private IBaseView iBaseView;
    private ConsultServiceStateQueryLogic consultServiceStateQueryLogic;
    private IConsultServiceStateQueryView iConsultServiceStateQueryView;

    public ConsultServiceStateQueryPresenter(IBaseView iBaseView,IConsultServiceStateQueryView iConsultServiceStateQueryView) {
        this.iBaseView = iBaseView;
        this.iConsultServiceStateQueryView = iConsultServiceStateQueryView;
        consultServiceStateQueryLogic = new ConsultServiceStateQueryLogic();
    }

    /**
     * The arguments are forwarded unchanged. No loading dialog is shown here, although the handler
     * dismisses one.
     */
    public void consultServiceStateQuery(long consultId,int groupId,String patientId){
        consultServiceStateQueryLogic.consultServiceStateQuery(consultId,groupId,patientId);
    }

    public void onEventMainThread(BaseEvent baseEvent){
        if (TextUtils.isEmpty(baseEvent.getError())) {// 接口成功访问
            if("ConsultServiceStateQuery".equals(baseEvent.getAction())){// 咨询服务查询结果

                iBaseView.dismissLoading(); // 取消加载动画

                ConsultServiceStateQueryEntity consultServiceStateQueryEntity = JsonUtil.parseData(baseEvent.getResponse(),ConsultServiceStateQueryEntity.class);
                // An unparseable body returns silently after loading is dismissed, with no toast
                // or callback.
                if(consultServiceStateQueryEntity == null)
                    return;
                if(consultServiceStateQueryEntity.getRetcode() != 0){

                    // Only the cached login state is cleared; the toast below still shows the
                    // server message.
                    if (consultServiceStateQueryEntity.getRetcode() == 1000){
                        // 清除登录状态
                        DoctorApplication.userCache.setLogin(false);
                        DoctorApplication.userCache.setToken("");
                    }

                    iBaseView.showToast(consultServiceStateQueryEntity.getMessage());
                    return;
                }

                iConsultServiceStateQueryView.onConsultServiceStateQuerySuccess(consultServiceStateQueryEntity);
            }

        } else {
            // The error text is shown as is, even when empty.
            if(baseEvent.getAction().equals("ConsultServiceStateQuery")){// 查询失败
                iBaseView.dismissLoading(); // 取消加载dialog
                iBaseView.showToast(baseEvent.getError());

            }
        }
    }


}
