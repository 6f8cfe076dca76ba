/*
 * Saves the user's report-explanation service settings and loads the current settings for display.
 * Each of the two request methods shows a loading indicator and calls its own logic object.
 * onEventMainThread then handles the replies by action: "setRptRead" becomes a BaseEntity passed
 * to successful, and "personalServiceDetail" becomes a ReportExplainDataEntity passed to
 * showDatasuccessful. In both cases a nonzero retcode is reported through failed. A retcode of
 * 1000 also resets the cached login and opens login.
 */
package com.vellator.doctor.presenter.explainReport;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.explainReport.ReportExplainDataEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.explainReport.IReportExplainServiceView;
import com.vellator.doctor.logic.explainReport.ReportExplainDataLogic;
import com.vellator.doctor.logic.explainReport.ReportExplainServiceLogic;

public class ReportExplainServicePresenter {
    private IReportExplainServiceView iReportExplainServiceView;
    private IBaseView iBaseView;
    private ReportExplainServiceLogic mReportExplainServiceLogic;
    private ReportExplainDataLogic mReportExplainDataLogic;

    private Context context;


    public ReportExplainServicePresenter(IBaseView baseView, IReportExplainServiceView explainServiceView, Context context) {
        this.iBaseView = baseView;
        this.iReportExplainServiceView = explainServiceView;
        this.context = context;
        mReportExplainServiceLogic = new ReportExplainServiceLogic();
        mReportExplainDataLogic = new ReportExplainDataLogic();
    }

    /**
     * The service values are forwarded unchanged to the logic. No range or empty-text checks happen
     * here.
     */
    public void setReportExplainService(double price, int state, int freeTrialFlag, String serviceStartTime, String serviceEndTime, int doctorType) {
        iBaseView.showLoading("", true);
        mReportExplainServiceLogic.setReportExplainService(price, state, freeTrialFlag, serviceStartTime, serviceEndTime, doctorType);

    }

    /**
     * The indicator is hidden as soon as any event arrives. Events carrying an error end here with
     * no view callback.
     */
    public void onEventMainThread(BaseEvent baseEvent) {
        iBaseView.dismissLoading();
        if (TextUtils.isEmpty(baseEvent.getError())) {
            switch (baseEvent.getAction()) {
                case "setRptRead":
                    iBaseView.dismissLoading();
                    BaseEntity setEntity = JsonUtil.parseData(baseEvent.getResponse(), BaseEntity.class);
                    if (setEntity == null) {
                        iReportExplainServiceView.failed("请求数据失败");
                        return;
                    }
                    // On retcode 1000, login is reset and opened, and the server message still
                    // goes to failed.
                    if (setEntity.getRetcode() != 0) {
                        if (setEntity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                        iReportExplainServiceView.failed(setEntity.getMessage());
                        return;
                    }

                    iReportExplainServiceView.successful(setEntity);
                    break;
                case "personalServiceDetail":
                    iBaseView.dismissLoading();
                    ReportExplainDataEntity dataEntity = JsonUtil.parseData(baseEvent.getResponse(), ReportExplainDataEntity.class);
                    // Unlike setRptRead, an unparseable reply here returns without notifying the
                    // view.
                    if (dataEntity == null) {

                        return;
                    }
                    if (dataEntity.getRetcode() != 0) {
                        if (dataEntity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                        iReportExplainServiceView.failed(dataEntity.getMessage());
                        return;
                    }
                    // Loaded settings use a separate callback from the save result, so the view
                    // can fill its fields instead of treating the reply as a save confirmation.
                    iReportExplainServiceView.showDatasuccessful(dataEntity);
                    break;

            }

        }
    }

    /**
     * The id goes unchanged to ReportExplainDataLogic.requestData, and its reply is handled under
     * "personalServiceDetail".
     */
    public void getData(int id) {

        iBaseView.showLoading("", true);
        mReportExplainDataLogic.requestData(id);

    }

}
