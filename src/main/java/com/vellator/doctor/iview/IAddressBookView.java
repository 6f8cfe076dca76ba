/*
 * Callbacks an address-book screen receives. Group lists and patient item lists arrive through
 * separate methods, and each has its own no-data and error callback, so one list can fail while
 * the other still shows. Show and hide toggles cover content, error, loading, side bar and
 * load-more.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.doctor.DoctorGroupEntity;
import com.vellator.doctor.entity.patient.PatientEntity;

import java.util.ArrayList;

public interface IAddressBookView {

    void showGroupNoData(String msg);

    void showPatientNoData(String msg);

    void showGroupError(String msg);

    void showPatientError(String msg);

    /**
     * addPatients and refreshPatients take the same list type, so how each changes the shown list
     * is decided by the implementer.
     */
    void addPatients(ArrayList<PatientEntity.PatientItem> patientEntities);

    void refreshPatients(ArrayList<PatientEntity.PatientItem> patientEntities);

    void showToast(String msg);

    void onRefreshComplete();

    void updateGroupList(ArrayList<DoctorGroupEntity.DoctorGroupItem> lists);

    void showContent();

    void showError();

    void showLoading();

    void hideLoading();

    void hideContent();

    void hideError();

    void showSideBar();

    void hideSideBar();

    void enableLoadMore();

    void disableLoadMore();

}
