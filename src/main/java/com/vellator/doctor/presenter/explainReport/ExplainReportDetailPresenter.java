/*
 * Loads one report-explanation detail, requests an explanation and marks a service finished, each
 * through its own logic object, then turns the replies into view callbacks. The request methods
 * return nothing; results arrive later as BaseEvent objects passed to onEventMainThread. That
 * method uses the event's action string to choose the entity class and the callback. Each reply
 * ends one of three ways: it could not be parsed, it has a nonzero retcode, or it succeeds. A
 * retcode of 1000 also clears the cached login flag and token in DoctorApplication.userCache and
 * sends the user to login.
 */
package com.vellator.doctor.presenter.explainReport;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.explainReport.ExplainReportDetailEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.explainReport.IExplainReportDetailView;
import com.vellator.doctor.logic.explainReport.ExplainReportDetailLogic;
import com.vellator.doctor.logic.explainReport.FinishedServiceLogic;
import com.vellator.doctor.logic.explainReport.PhoneExplainLogic;

public class ExplainReportDetailPresenter {
    /**
     * Two views are kept apart: iBaseView handles the loading indicator and login navigation, and
     * iExplainReportDetailView receives the parsed results and failure messages.
     */
    private IExplainReportDetailView iExplainReportDetailView;
    private IBaseView iBaseView;
    private ExplainReportDetailLogic mExplainReportDetailLogic;
    private PhoneExplainLogic mPhoneExplainLogic;
    private FinishedServiceLogic mFinishedServiceLogic;
    private Context context;


    public ExplainReportDetailPresenter(IBaseView baseView, IExplainReportDetailView detailView, Context context) {
        this.iBaseView = baseView;
        this.iExplainReportDetailView = detailView;
        this.context = context;
        mExplainReportDetailLogic = new ExplainReportDetailLogic();
        mPhoneExplainLogic = new PhoneExplainLogic();
        mFinishedServiceLogic = new FinishedServiceLogic();
    }

    /**
     * A loading indicator is shown before the request and hidden only when the next event reaches
     * onEventMainThread.
     */
    public void getExplainReportDetail(int id) {
        iBaseView.showLoading("", true);
        mExplainReportDetailLogic.getExplainReportDetail(id);
    }

    public void requestExplain(int id) {
        iBaseView.showLoading("", true);
        mPhoneExplainLogic.requestExplain(id);
    }

    /**
     * Unlike the other two requests, this one shows no loading indicator.
     */
    public void finishedService(int id) {
        mFinishedServiceLogic.finishedService(id);
    }

    /**
     * dismissLoading runs first for every event, even one whose error is set or whose action is
     * not handled here. An event with a non-empty error gets no view callback at all.
     */
    public void onEventMainThread(BaseEvent baseEvent) {
        iBaseView.dismissLoading();
        if (TextUtils.isEmpty(baseEvent.getError())) {
            // The action string picks the parser and callback, and any action not listed falls
            // through with nothing done.
            switch (baseEvent.getAction()) {
                case "rptReadLog":
                    ExplainReportDetailEntity detailEntity = JsonUtil.parseData(baseEvent.getResponse(), ExplainReportDetailEntity.class);
                    // If the reply cannot be parsed, the view gets a fixed failure message instead
                    // of a server message.
                    if (detailEntity == null) {
                        iExplainReportDetailView.failed("请求数据失败");
                        return;
                    }
                    if (detailEntity.getRetcode() != 0) {
                        // On retcode 1000 the login state is reset and login opened, and failed
                        // still runs afterwards with the server message. The view therefore sees
                        // both.
                        if (detailEntity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                        iExplainReportDetailView.failed(detailEntity.getMessage());
                        return;
                    }
                    iExplainReportDetailView.successful(detailEntity);
                    break;
                case "callbackReadRpt":
                    BaseEntity entity = JsonUtil.parseData(baseEvent.getResponse(), BaseEntity.class);
                    if (entity == null) {
                        iExplainReportDetailView.failed("请求数据失败");
                        return;
                    }
                    if (entity.getRetcode() != 0) {
                        if (entity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                        iExplainReportDetailView.failed(entity.getMessage());
                        return;
                    }
                    // Both this case and finishRptRead parse a plain BaseEntity and call
                    // requestSuccessful. The boolean tells them apart: true here, false for the
                    // finished-service reply.
                    iExplainReportDetailView.requestSuccessful(entity, true);
                    break;
                case "finishRptRead":
                    BaseEntity FinishedServiceEntity = JsonUtil.parseData(baseEvent.getResponse(), BaseEntity.class);
                    if (FinishedServiceEntity == null) {
                        iExplainReportDetailView.failed("请求数据失败");
                        return;
                    }
                    if (FinishedServiceEntity.getRetcode() != 0) {
                        if (FinishedServiceEntity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                        iExplainReportDetailView.failed(FinishedServiceEntity.getMessage());
                        return;
                    }
                    iExplainReportDetailView.requestSuccessful(FinishedServiceEntity, false);
                    break;

            }

        }
    }
}
