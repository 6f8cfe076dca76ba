/*
 * Fetches the doctor's earnings through MyEarningLogic. It shows a loading indicator when the
 * request starts and dismisses it when the matching reply arrives. onEventMainThread checks the
 * action first, so one dismiss covers the error, parse-failure, rejected and success paths. Each
 * path ends in exactly one call to failed or successful.
 */
package com.vellator.doctor.presenter.explainReport;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.explainReport.MyEarningEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.explainReport.IMyEarningView;
import com.vellator.doctor.logic.explainReport.MyEarningLogic;

/**
 * Presenter for the doctor's earnings from report explanations.
 */
public class MyEarningPresenter {
    private IBaseView iBaseView;
    private IMyEarningView view;
    private MyEarningLogic mMyEarningLogic;
    private Context context;

    public MyEarningPresenter(IBaseView baseView, IMyEarningView earningView, Context context) {
        this.iBaseView = baseView;
        this.context = context;
        view = earningView;
        mMyEarningLogic = new MyEarningLogic();
    }

    /**
     * Only "myEarning" leads to a view callback. An error event toasts through failed().
     */
    public void onEventMainThread(BaseEvent baseEvent) {
        // Events for other actions leave the loading indicator untouched.
        if (!"myEarning".equals(baseEvent.getAction())) {
            return;
        }
        // The dismiss runs before any check, so the indicator closes even when the reply is an
        // error.
        iBaseView.dismissLoading();
        if (!TextUtils.isEmpty(baseEvent.getError())) {
            view.failed(baseEvent.getError());
            return;
        }
        MyEarningEntity entity = JsonUtil.parseData(baseEvent.getResponse(), MyEarningEntity.class);
        if (entity == null) {
            // An unparseable response gets a fixed message, because the server supplied none.
            view.failed("请求数据失败");
            return;
        }
        // Retcode 1000 clears the login flag and token and opens login. The message is then still
        // passed to failed().
        if (entity.getRetcode() != 0) {
            if (entity.getRetcode() == 1000) {
                DoctorApplication.userCache.setLogin(false);
                DoctorApplication.userCache.setToken("");
                iBaseView.go2Login();
            }
            view.failed(entity.getMessage());
            return;
        }
        view.successful(entity);
    }

    /**
     * The loading indicator is hidden when the reply event arrives.
     */
    public void getMyEarning() {
        // Shows the loading with empty text; the meaning of the true flag depends on IBaseView.
        iBaseView.showLoading("", true);
        mMyEarningLogic.getMyEarning();
    }

}
