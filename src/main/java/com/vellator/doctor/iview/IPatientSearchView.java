/*
 * Callbacks for a patient search screen: show and hide toggles for error, icon, content and
 * loading, plus a result list and separate no-data and error messages.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.patient.PatientEntity;

import java.util.ArrayList;

public interface IPatientSearchView {

    void showError();

    void hideError();

    void showIcon();

    void hideIcon();

    void showContent();

    void hideContent();

    void showLoading();

    void hideLoading();

    void updateList(ArrayList<PatientEntity.PatientItem> patientItems);

    void updateNodata(String message);

    void updateError(String message);
}
