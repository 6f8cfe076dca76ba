/*
 * Loads the patient address book page by page and drives the list, the side bar and the load-more
 * state of IAddressBookView. getPatients forwards the query to PatientsLogic. onEventMainThread
 * reacts only to "PatientList" events of type 3. Page 1 replaces the list and later pages append
 * to it, and load more stays enabled while pages remain.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.patient.PatientEntity;
import com.vellator.doctor.iview.IAddressBookView;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.logic.PatientsLogic;

public class PatientsPresenter {
    private Context context;
    private IBaseView iBaseView;
    private IAddressBookView iAddressBookView;
    private PatientsLogic patientsLogic;

    public PatientsPresenter(Context context, IBaseView iBaseView, IAddressBookView iAddressBookView) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iAddressBookView = iAddressBookView;
        patientsLogic = new PatientsLogic();
    }

    public void getPatients(String keyword, int pageNo, int pageSize, int groupId, int orderType) {
        patientsLogic.getPatients(keyword, pageNo, pageSize, groupId, orderType);
    }

    public void onEventMainThread(BaseEvent event) {
        if (TextUtils.isEmpty(event.getError())) {
            switch (event.getAction()) {
                case "PatientList":{
                    // 只处理类型 3 的请求结果
                    if (event.getType() != 3) {
                        return;
                    }
                    // Refresh ends before parsing, so the pull indicator stops on every outcome,
                    // including a null parse.
                    iAddressBookView.onRefreshComplete();
                    PatientEntity patientEntity = JsonUtil.parseData(event.getResponse(), PatientEntity.class);
                    if (patientEntity == null) {
                        iAddressBookView.hideSideBar();
                        iAddressBookView.showPatientNoData(context.getString(R.string.no_data));
                        return;
                    }
                    if (patientEntity.getRetcode() == 0) {
                        // A success with no data, no list or an empty list is shown as the no-data
                        // state with the side bar hidden.
                        if (patientEntity.data == null || patientEntity.data.patientList == null || patientEntity.data.patientList.size() == 0) {
                            iAddressBookView.hideSideBar();
                            iAddressBookView.showPatientNoData(context.getString(R.string.no_data));
                            return;
                        }
                        iAddressBookView.showSideBar();
                        // The pageNo in the response, not the one requested, decides whether the
                        // list is replaced or appended to.
                        if (patientEntity.data.pageNo == 1) {
                            iAddressBookView.refreshPatients(patientEntity.data.patientList);
                        } else {
                            iAddressBookView.addPatients(patientEntity.data.patientList);
                        }
                        // Example: pageCnt 3 with pageNo 2 enables load more; pageNo 3 disables
                        // it.
                        if (patientEntity.data.pageCnt > patientEntity.data.pageNo) {
                            iAddressBookView.enableLoadMore();
                        } else {
                            iAddressBookView.disableLoadMore();
                        }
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
                if (event.getType() != 3) {
                    return;
                }
                iAddressBookView.onRefreshComplete();
                iAddressBookView.hideSideBar();
                String error = event.getError();
                if (TextUtils.isEmpty(error)) {
                    error = context.getString(R.string.net_error);
                }
                // The side bar is hidden and the error text is shown in place of the list.
                iAddressBookView.showPatientError(error);
            }
        }
    }

}
