/*
 * Searches patients and shows the matches in IPatientSearchView. getPatients forwards the query to
 * PatientsLogic. onEventMainThread handles only "PatientList" events of type 4: it hides the
 * loading state, then shows the result list, a no-data state or an error. Each result replaces the
 * whole list, and no paging state is kept.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.patient.PatientEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IPatientSearchView;
import com.vellator.doctor.logic.PatientsLogic;

public class PatientsSearchPresenter {
    private Context context;
    private IBaseView iBaseView;
    private IPatientSearchView iPatientSearchView;
    private PatientsLogic patientsLogic;

    public PatientsSearchPresenter(Context context, IBaseView iBaseView, IPatientSearchView iPatientSearchView) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iPatientSearchView = iPatientSearchView;
        patientsLogic = new PatientsLogic();
    }

    public void getPatients(String keyword, int pageNo, int pageSize, int groupId, int orderType) {
        patientsLogic.getPatients(keyword, pageNo, pageSize, groupId, orderType);
    }

    public void onEventMainThread(BaseEvent event) {
        if (TextUtils.isEmpty(event.getError())) {
            switch (event.getAction()) {
                case "PatientList":{
                    // 只处理类型 4 的请求结果
                    if (event.getType() != 4) {
                        return;
                    }
                    iPatientSearchView.hideLoading();
                    PatientEntity patientEntity = JsonUtil.parseData(event.getResponse(), PatientEntity.class);
                    if (patientEntity == null) {
                        // A null parse looks the same as an empty result: the error view, hidden
                        // content and the search no-data text.
                        iPatientSearchView.showError();
                        iPatientSearchView.hideContent();
                        iPatientSearchView.updateNodata(context.getString(R.string.patient_search_no_data));
                        return;
                    }
                    if (patientEntity.getRetcode() == 0) {
                        if (patientEntity.data == null || patientEntity.data.patientList == null || patientEntity.data.patientList.size() == 0) {
                            iPatientSearchView.showError();
                            iPatientSearchView.hideContent();
                            iPatientSearchView.updateNodata(context.getString(R.string.patient_search_no_data));
                            return;
                        }
                        iPatientSearchView.showContent();
                        // Only the list from this response is passed; earlier results are not
                        // merged.
                        iPatientSearchView.updateList(patientEntity.data.patientList);
                    } else {
                        // 1000: 登录失效
                        if (patientEntity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                    }
                    break;
                }
            }
        } else {
            if (event.getAction().equals("PatientList")) {
                if (event.getType() != 4) {
                    return;
                }
                iPatientSearchView.hideLoading();
                // The error view is made visible before its text is set.
                iPatientSearchView.showError();
                String error = event.getError();
                if (TextUtils.isEmpty(error)) {
                    error = context.getString(R.string.net_error);
                }
                iPatientSearchView.updateError(error);
            }
        }
    }
}
