/*
 * Loads the company and type filter choices for the inspection appointment list and hands the
 * parsed entity to the view. The request goes through InspectionAppointmentFilterConditionLogic.
 * The reply returns as a BaseEvent to onEventMainThread, which reports either success or failure
 * for that action. Unlike the detail screen, no loading indicator is shown or dismissed here.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentFilterConditionEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IInspectionAppointmentListFilterConditionView;
import com.vellator.doctor.logic.InspectionAppointmentFilterConditionLogic;

/**
 * Loads the company and type filters of the inspection appointment list.
 */
public class InspectionAppointmentListFilterConditionPresenter {
    /**
     * Stored but never read by the shown methods.
     */
    Context context;
    private IBaseView iBaseView;
    private IInspectionAppointmentListFilterConditionView iFilterConditionView;
    private InspectionAppointmentFilterConditionLogic filterConditionLogic;

    public InspectionAppointmentListFilterConditionPresenter(Context context, IBaseView iBaseView, IInspectionAppointmentListFilterConditionView iFilterConditionView) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iFilterConditionView = iFilterConditionView;
        filterConditionLogic = new InspectionAppointmentFilterConditionLogic();
    }

    public void getInspectionAppointmentFilterCondition(){
        // Takes no arguments, so the filter choices do not depend on any current selection.
        filterConditionLogic.getInspectionAppointmentFilterCondition();
    }

    /**
     * Only the InspectionAppointmentFilterCondition action is handled; other actions are ignored.
     */
    public void onEventMainThread(BaseEvent event) {
        if (TextUtils.isEmpty(event.getError())) {
            switch (event.getAction()) {
            case "InspectionAppointmentFilterCondition":
                // Parsing happens only when the event carries no error text.
                InspectionAppointmentFilterConditionEntity entity = JsonUtil.parseData(event.getResponse(), InspectionAppointmentFilterConditionEntity.class);
                // A response that cannot be parsed reports failure without a toast.
                if (entity == null) {
                    iFilterConditionView.onInspectionAppointmentFilterConditionFail();
                    return;
                }
                if (entity.getRetcode() != 0) {
                    // Retcode 1000 clears the cached login and token and opens login. The server
                    // message is still toasted after that, and failure is reported.
                    if (entity.getRetcode() == 1000) {
                        DoctorApplication.userCache.setLogin(false);
                        DoctorApplication.userCache.setToken("");
                        iBaseView.go2Login();
                    }
                    iBaseView.showToast(entity.getMessage());
                    iFilterConditionView.onInspectionAppointmentFilterConditionFail();
                    return;
                }
                // The full entity goes to the view, which extracts the companies and types from
                // it.
                iFilterConditionView.onInspectionAppointmentFilterConditionSuccess(entity);
                break;
            }
        } else {
            // A transport error toasts its text and reports failure. Errors for other actions are
            // ignored.
            if (event.getAction().equals("InspectionAppointmentFilterCondition")) {
                iBaseView.showToast(event.getError());
                iFilterConditionView.onInspectionAppointmentFilterConditionFail();
            }
        }
    }
}
