/*
 * Reports patient group list loading; both outcomes carry an int key to match the request.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.patient.PatientGroupListEntity;

public interface IPatientManagement {


    void onPatientManagementFail(int callBackKey);

    void onPatientManagementSuccess(PatientGroupListEntity data,int callBackKey);
}
