/*
 * Loads one inspection appointment by id and confirms the visit through two separate logic objects
 * created with the presenter. Each request first shows a loading dialog with the please_wait text,
 * then hands the id to its logic. Replies arrive as BaseEvent objects in onEventMainThread, which
 * picks the handler by action name. Every outcome of either action, whether parsed, rejected or a
 * transport error, dismisses the loading and ends in exactly one success or fail callback. No
 * state is kept between requests.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.ConfirmInspectionEntity;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentDetailEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IInspectionAppointmentDetailView;
import com.vellator.doctor.logic.ConfirmInspectionLogic;
import com.vellator.doctor.logic.InspectionAppointmentDetailLogic;

/**
 * Loads one inspection appointment and confirms the visit. Each request reports through its own
 * success and failure pair.
 */
public class InspectionAppointmentDetailPresenter {
    /**
     * Read only to get the loading text from resources.
     */
    Context context;
    private IBaseView iBaseView;
    private IInspectionAppointmentDetailView iDetailView;
    private InspectionAppointmentDetailLogic detailLogic;
    private ConfirmInspectionLogic confirmInspectionLogic;

    public InspectionAppointmentDetailPresenter(Context context, IBaseView iBaseView, IInspectionAppointmentDetailView iDetailView) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iDetailView = iDetailView;
        detailLogic = new InspectionAppointmentDetailLogic();
        confirmInspectionLogic = new ConfirmInspectionLogic();
    }

    public void getInspectionAppointmentDetail(long inspectId){
        // The loading is shown before the request is sent, so the dismiss in the reply handler
        // always has something to close.
        iBaseView.showLoading(context.getString(R.string.please_wait), false);
        detailLogic.getInspectionAppointmentDetail(inspectId);
    }

    public void confirmInspection(long inspectId){
        iBaseView.showLoading(context.getString(R.string.please_wait), false);
        confirmInspectionLogic.confirmInspection(inspectId);
    }

    /**
     * Handles "InspectionAppointmentDetail" and "ConfirmInspection"; other actions are ignored.
     * Loading is dismissed on every outcome of those two.
     */
    public void onEventMainThread(BaseEvent event) {
        // An empty error means the call itself got through. The JSON and its retcode are checked
        // per action below.
        if (TextUtils.isEmpty(event.getError())) {
            // Switching on a String needs a non-null action; a null action would throw before any
            // case is tested.
            switch (event.getAction()) {
            case "InspectionAppointmentDetail":
                iBaseView.dismissLoading();
                // JsonUtil.parseData returning null counts as failure, and no toast is shown for
                // it.
                InspectionAppointmentDetailEntity detailEntity = JsonUtil.parseData(event.getResponse(), InspectionAppointmentDetailEntity.class);
                if (detailEntity == null) {
                    iDetailView.onInspectionAppointmentDetailFail();
                    return;
                }
                if (detailEntity.getRetcode() != 0) {
                    // Retcode 1000 clears the cached login and token and opens login. The server
                    // message is still toasted after that, and failure is reported.
                    if (detailEntity.getRetcode() == 1000) {
                        DoctorApplication.userCache.setLogin(false);
                        DoctorApplication.userCache.setToken("");
                        iBaseView.go2Login();
                    }
                    iBaseView.showToast(detailEntity.getMessage());
                    iDetailView.onInspectionAppointmentDetailFail();
                    return;
                }
                // Success passes the whole parsed entity, so the view reads the appointment fields
                // from it.
                iDetailView.onInspectionAppointmentDetailSuccess(detailEntity);
                break;
            case "ConfirmInspection":
                iBaseView.dismissLoading();
                // Follows the same sequence as the detail case: dismiss, parse, check retcode, and
                // then the success or fail callback specific to confirmation.
                ConfirmInspectionEntity confirmEntity = JsonUtil.parseData(event.getResponse(), ConfirmInspectionEntity.class);
                if (confirmEntity == null) {
                    iDetailView.onConfirmInspectionFail();
                    return;
                }
                if (confirmEntity.getRetcode() != 0) {
                    if (confirmEntity.getRetcode() == 1000) {
                        DoctorApplication.userCache.setLogin(false);
                        DoctorApplication.userCache.setToken("");
                        iBaseView.go2Login();
                    }
                    iBaseView.showToast(confirmEntity.getMessage());
                    iDetailView.onConfirmInspectionFail();
                    return;
                }
                iDetailView.onConfirmInspectionSuccess(confirmEntity);
                break;
            }
        } else {
            // On a transport error the error text is toasted. The action decides which fail
            // callback runs, and any other action is left alone.
            if (event.getAction().equals("InspectionAppointmentDetail")) {
                iBaseView.dismissLoading();
                iBaseView.showToast(event.getError());
                iDetailView.onInspectionAppointmentDetailFail();
            } else if (event.getAction().equals("ConfirmInspection")) {
                iBaseView.dismissLoading();
                iBaseView.showToast(event.getError());
                iDetailView.onConfirmInspectionFail();
            }
        }
    }
}
