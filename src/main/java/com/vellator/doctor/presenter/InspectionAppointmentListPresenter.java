/*
 * Requests the inspection appointment list with its query conditions through
 * InspectionAppointmentListLogic. The reply returns as a BaseEvent to onEventMainThread. There the
 * action name selects the handler, the reply is parsed, and its retcode is checked before the view
 * gets a success or fail callback. The event's type value is passed back unchanged with each
 * callback, so the view can tell which of several requests a reply belongs to.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentListEntity;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentListQueryTypeInfoRequestData;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IInspectionAppointmentListView;
import com.vellator.doctor.logic.InspectionAppointmentListLogic;

import java.util.List;

/**
 * Keeps no paging or query state; every condition is supplied by the caller on each request.
 */
public class InspectionAppointmentListPresenter {
    Context context;
    private IBaseView iBaseView;
    private IInspectionAppointmentListView iInspectionAppointmentListView;
    private InspectionAppointmentListLogic inspectionAppointmentListLogic;

    /**
     * Every callback from onEventMainThread receives event.getType() unchanged, on success and on
     * failure alike.
     */
    public InspectionAppointmentListPresenter(Context context, IBaseView iBaseView, IInspectionAppointmentListView iInspectionAppointmentListView) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iInspectionAppointmentListView = iInspectionAppointmentListView;
        inspectionAppointmentListLogic = new InspectionAppointmentListLogic();
    }

    /**
     * All arguments go to the logic unchanged, with no check on dates, lists or key.
     */
    public void getInspectionAppointmentList(List<InspectionAppointmentListQueryTypeInfoRequestData> queryTypeInfo, String queryKey,
                                             long startDate, long endDate, List<String> inspectCompanys, List<Integer> types){
        inspectionAppointmentListLogic.getInspectionAppointmentList(queryTypeInfo, queryKey, startDate, endDate, inspectCompanys, types);
    }

    /**
     * Has the same parameters as getInspectionAppointmentList and calls a separate logic method.
     * The presenter does not record which one was used, and replies are handled the same way.
     */
    public void getInspectionAppointmentListFirst(List<InspectionAppointmentListQueryTypeInfoRequestData> queryTypeInfo, String queryKey,
                                                  long startDate, long endDate, List<String> inspectCompanys, List<Integer> types){
        inspectionAppointmentListLogic.getInspectionAppointmentListFirst(queryTypeInfo, queryKey, startDate, endDate, inspectCompanys, types);
    }

    /**
     * Only the InspectionAppointmentList action is handled. Other actions fall through the switch
     * with no effect.
     */
    public void onEventMainThread(BaseEvent event) {

        if (TextUtils.isEmpty(event.getError())) {
            switch (event.getAction()) {
            case "InspectionAppointmentList":
                // This presenter never calls showLoading. The dismiss closes whatever loading the
                // caller showed, and it runs on every outcome of this action.
                iBaseView.dismissLoading();
                InspectionAppointmentListEntity entity = JsonUtil.parseData(event.getResponse(), InspectionAppointmentListEntity.class);
                // A response that cannot be parsed reports failure without a toast.
                if(entity == null){
                    iInspectionAppointmentListView.onInspectionAppointmentListFail(event.getType());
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
                    iInspectionAppointmentListView.onInspectionAppointmentListFail(event.getType());
                    return;
                }
                // Success hands over the whole entity along with the event type.
                iInspectionAppointmentListView.onInspectionAppointmentListSuccess(entity, event.getType());
                break;
            }
        } else {
            // A transport error dismisses loading, toasts the error text and reports failure with
            // the same type.
            if(event.getAction().equals("InspectionAppointmentList")){
                iBaseView.dismissLoading();
                iBaseView.showToast(event.getError());
                iInspectionAppointmentListView.onInspectionAppointmentListFail(event.getType());
            }
        }
    }

}
