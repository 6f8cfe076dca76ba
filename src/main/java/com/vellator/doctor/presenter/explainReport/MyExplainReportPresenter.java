/*
 * Fetches one page of the user's report-explanation list and hands the parsed result to a list
 * view. getMyExplainReport shows a loading indicator and passes the page to the logic object. The
 * reply comes back later as a BaseEvent in onEventMainThread. That method only handles the
 * "myRptRead" action, which it parses into MyExplainReportEntity. It then reports a fixed failure
 * message, a server message, or success, and on retcode 1000 it also clears the cached login and
 * token and opens login.
 */
package com.vellator.doctor.presenter.explainReport;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.explainReport.MyExplainReportEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.explainReport.IMyExplainReportListView;
import com.vellator.doctor.logic.explainReport.MyExplainReportListLogic;

public class MyExplainReportPresenter {
    private IBaseView iBaseView;
    private IMyExplainReportListView view;
    private MyExplainReportListLogic mMyExplainReportListLogicLogic;
    private Context context;

    public MyExplainReportPresenter(IBaseView Baseview, IMyExplainReportListView List, Context context) {
        this.iBaseView = Baseview;
        this.context = context;
        view = List;
        mMyExplainReportListLogicLogic = new MyExplainReportListLogic();

    }

    /**
     * The loading indicator is dismissed for every event before the error and action checks, so
     * unrelated events also hide it.
     */
    public void onEventMainThread(BaseEvent baseEvent) {
        iBaseView.dismissLoading();
        if (TextUtils.isEmpty(baseEvent.getError())) {
            switch (baseEvent.getAction()) {
                case "myRptRead":
                    iBaseView.dismissLoading();
                    MyExplainReportEntity entity = JsonUtil.parseData(baseEvent.getResponse(), MyExplainReportEntity.class);
                    if (entity == null) {
                        view.failed("请求数据失败");
                        return;
                    }
                    // A nonzero retcode always ends in failed with the server message. For 1000
                    // the cached login flag and token are cleared and login is opened first.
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
                    break;
            }

        }
    }

    /**
     * The page number goes to the logic unchanged; it is not checked here.
     */
    public void getMyExplainReport(int page) {
        iBaseView.showLoading("", true);
        mMyExplainReportListLogicLogic.getMyExplainReport(page);

    }

}
