/*
 * Requests one visit-report detail by id and sends the parsed reply to a single view that also
 * handles loading, toasts and login navigation. getDetail only calls the logic object. The result
 * arrives as a BaseEvent whose action must be "ActVisitDetail"; any other event is ignored before
 * any state changes. On success the view gets the ActVisitRptDetailEntity. A transport error is
 * shown as a toast, and a retcode of 1000 clears the cached login and opens login.
 */
package com.vellator.doctor.presenter.visitrpt;

import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.visitrpt.ActVisitRptDetailEntity;
import com.vellator.doctor.iview.IActVisitRptDetailView;
import com.vellator.doctor.logic.ActVisitRptDetailLogic;

public class ActVisitRptDetailPresenter {

    private IActVisitRptDetailView iBaseView;
    private ActVisitRptDetailLogic logic;

    public ActVisitRptDetailPresenter(IActVisitRptDetailView baseView) {
        this.iBaseView = baseView;

        logic = new ActVisitRptDetailLogic();
    }

    public void getDetail(String rptId) {
        logic.getDetail(rptId);
    }

    public void onEventMainThread(BaseEvent baseEvent) {
        // The action is checked first, so events meant for other screens do not hide this screen's
        // loading indicator.
        if (!baseEvent.getAction().equals("ActVisitDetail")) {
            return;
        }
        if (TextUtils.isEmpty(baseEvent.getError())) {
            ActVisitRptDetailEntity entity = JsonUtil.parseData(baseEvent.getResponse(), ActVisitRptDetailEntity.class);
            // The indicator is hidden before the null check, so a reply that cannot be parsed
            // still stops the loading state.
            iBaseView.dismissLoading();
            if (entity == null) {
                return;
            }
            if (entity.getRetcode() == 0) {
                iBaseView.onRptDetailSuccess(entity);
            } else {
                // Only retcode 1000 gets handling. Any other nonzero retcode ends with the
                // indicator hidden and no callback.
                if (entity.getRetcode() == 1000) {
                    DoctorApplication.userCache.setLogin(false);
                    DoctorApplication.userCache.setToken("");
                    iBaseView.go2Login();
                }
            }
        } else {
            if (!TextUtils.isEmpty(baseEvent.getError())) {
                iBaseView.showToast(baseEvent.getError());
            }
            iBaseView.dismissLoading();
        }
    }
}
