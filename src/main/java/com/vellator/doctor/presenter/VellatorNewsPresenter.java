/*
 * Fetches articles for a category and routes the "NewsInfoList" reply to IVellatorNewsView. Each
 * such event ends in exactly one callback. Success needs a parsed body with retcode 0. An
 * unparseable body, a non-zero retcode or a transport error each calls onVellatorNewsFail with the
 * event's type. Retcode 1000 also clears the login flag and token and opens the login page before
 * the failure toast.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.CiNewsEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IVellatorNewsView;
import com.vellator.doctor.logic.VellatorNewsLogic;

public class VellatorNewsPresenter {
    private IBaseView iBaseView;
    Context context;
    private IVellatorNewsView iVellatorNewsView;
    private VellatorNewsLogic vellatorNewsLogic;

    public VellatorNewsPresenter(Context context, IBaseView iBaseView, IVellatorNewsView iVellatorNewsView) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iVellatorNewsView = iVellatorNewsView;
        vellatorNewsLogic = new VellatorNewsLogic();
    }

    /**
     * 根据频道获取慈云头条
     * @param infoCategoryId
     * @param pageIdx
     * @param pagesize
     * @param keyword
     * @param type
     */
    public void getCiNewsByCategroy(String infoCategoryId, int pageIdx, int pagesize, String keyword, int type){
        // The category, page, size, keyword and type are forwarded in order, with a fixed empty
        // string as the fifth argument.
        vellatorNewsLogic.getInfoList(infoCategoryId,pageIdx,pagesize, keyword, "", type);
    }

    public void onEventMainThread(BaseEvent baseEvent){
        if (TextUtils.isEmpty(baseEvent.getError())) {// 接口成功访问
            switch (baseEvent.getAction()) {
                case "NewsInfoList":// 获取文章列表
                    CiNewsEntity ciNewsEntity = JsonUtil.parseData(baseEvent.getResponse(), CiNewsEntity.class);
                    // A parse failure calls the failure callback without showing a toast.
                    if (ciNewsEntity == null) {
                        iVellatorNewsView.onVellatorNewsFail(baseEvent.getType());
                        return;
                    }
                    if (ciNewsEntity.getRetcode() != 0) {

                        // Code 1000 still falls through to the toast and the failure callback
                        // after the redirect.
                        if (ciNewsEntity.getRetcode() == 1000) {
                            //导出登录页面
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }

                        iBaseView.showToast(ciNewsEntity.getMessage());
                        iVellatorNewsView.onVellatorNewsFail(baseEvent.getType());
                        return;
                    }

                    //获取成功了
                    iVellatorNewsView.onVellatorNewsSuccess(ciNewsEntity,baseEvent.getType());
                    break;
            }

        } else {
            // A transport error shows the raw error text and reports failure with the event's
            // type.
            if (baseEvent.getAction().equals("NewsInfoList")) {// 文章列表错误
                iBaseView.showToast(baseEvent.getError());
                iVellatorNewsView.onVellatorNewsFail(baseEvent.getType());
            }
        }
    }
}
