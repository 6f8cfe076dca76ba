/*
 * Shows a loading message, submits a doctor group operation for a patient, and handles the
 * DoctorGroupOperate result in onEventMainThread. Each event for that action dismisses the loading
 * first, then toasts the server or error message and reports success or failure to the confirm
 * view. Events of other actions are ignored.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.GroupIdItem;
import com.vellator.doctor.entity.doctor.DoctorGroupOperateEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IDoctorGroupConfirmView;
import com.vellator.doctor.logic.DoctorGroupOperateLogic;

import java.util.List;

public class DoctorGroupConfirmPresenter {

    Context context;
    private IBaseView iBaseView;
    private IDoctorGroupConfirmView iDoctorGroupConfirmView;
    private DoctorGroupOperateLogic doctorGroupOperateLogic;


    public DoctorGroupConfirmPresenter(Context context, IBaseView iBaseView, IDoctorGroupConfirmView iDoctorGroupConfirmView) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iDoctorGroupConfirmView = iDoctorGroupConfirmView;
        doctorGroupOperateLogic = new DoctorGroupOperateLogic();
    }

    public void doctorGroupOperate(String patientId,int groupId,int operateType,String reason,List<GroupIdItem> groupIds, long consultId) {
        // This loading is dismissed only when a DoctorGroupOperate event arrives, whether success
        // or error.
        iBaseView.showLoading(context.getString(R.string.please_wait), false);
        doctorGroupOperateLogic.doctorGroupOperate(patientId, groupId, operateType, reason, groupIds, consultId);
    }

    public void onEventMainThread(BaseEvent baseEvent) {
        if (TextUtils.isEmpty(baseEvent.getError())) {
            switch (baseEvent.getAction()) {
                case "DoctorGroupOperate":
                    iBaseView.dismissLoading();
                    DoctorGroupOperateEntity doctorGroupOperateEntity = JsonUtil.parseData(baseEvent.getResponse(), DoctorGroupOperateEntity.class);
                    // An unparseable response returns after dismissing the loading, but tells the
                    // confirm view nothing.
                    if( doctorGroupOperateEntity == null ){
                        return;
                    }

                    if( doctorGroupOperateEntity.getRetcode() != 0 ){
                        // Retcode 1000 clears the cached login flag and token without opening a
                        // login screen, and the failure toast and callback below still run.
                        if( doctorGroupOperateEntity.getRetcode() == 1000 ){
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                        }
                        iBaseView.showToast(doctorGroupOperateEntity.getMessage());
                        iDoctorGroupConfirmView.onDoctorGroupOperateFail();
                        return;
                    }

                    // The server message is toasted on success as well as on failure.
                    iBaseView.showToast(doctorGroupOperateEntity.getMessage());
                    iDoctorGroupConfirmView.onDoctorGroupOperateSuccess(doctorGroupOperateEntity);
                default:

                    break;
            }
        } else {
            if( baseEvent.getAction().equals("DoctorGroupOperate") ){
                iBaseView.dismissLoading();
                iBaseView.showToast(baseEvent.getError());
                iDoctorGroupConfirmView.onDoctorGroupOperateFail();
            }

        }

    }
}
