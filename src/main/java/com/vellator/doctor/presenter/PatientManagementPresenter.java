/*
 * Loads one page of a patient group list filtered by keyword and group id. getPatientGroupList
 * forwards to the logic object, and onEventMainThread handles only "PatientGroupList" events. It
 * parses the response and passes a retcode-0 entity, with the event type, to IPatientManagement.
 * Otherwise it shows the message and reports failure, first clearing the cached login flag and
 * token when the code is 1000. No loading dialog is shown or dismissed here.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.patient.PatientGroupListEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IPatientManagement;
import com.vellator.doctor.logic.PatientGroupListLogic;

public class PatientManagementPresenter {
    Context context;
    private IBaseView iBaseView;
    private IPatientManagement iPatientManagement;
    private PatientGroupListLogic patientGroupListLogic;

    public PatientManagementPresenter(Context context, IBaseView iBaseView, IPatientManagement iPatientManagement) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iPatientManagement = iPatientManagement;
        patientGroupListLogic = new PatientGroupListLogic();
    }

    public void getPatientGroupList(String keyword, int groupId, int pageSize, int pageNo) {
        patientGroupListLogic.getPatientGroupList(keyword, groupId, pageSize, pageNo);
    }

    public void onEventMainThread(BaseEvent event) {
        if (TextUtils.isEmpty(event.getError())) {
            switch (event.getAction()) {
                case "PatientGroupList":
                    PatientGroupListEntity patientGroupListEntity = JsonUtil.parseData(event.getResponse(), PatientGroupListEntity.class);
                    if (patientGroupListEntity == null) {
                        // A response that parses to null is dropped with no callback, so the view
                        // keeps its current state.
                        return;
                    }
                    if (patientGroupListEntity.getRetcode() == 0) {
                        iPatientManagement.onPatientManagementSuccess(patientGroupListEntity,event.getType());
                    } else {
                        // 1000: 登录失效
                        if (patientGroupListEntity.getRetcode() == 1000){
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                        iBaseView.showToast(patientGroupListEntity.getMessage());
                        iPatientManagement.onPatientManagementFail(event.getType());
                    }
                    break;
            }
        } else {
            if (event.getAction().equals("PatientGroupList")) {
                // On a transport error the view gets the error text as a toast and the failure
                // callback with the same event type.
                iBaseView.showToast(event.getError());
                iPatientManagement.onPatientManagementFail(event.getType());
            }
        }
    }
}
