/*
 * Reports patient warning list results with an int key on both outcomes, and signals that a child
 * item was deleted.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.patient.PatientWarningListEntity;

public interface IPatientWarningList {
    void onPatientWarningListFail(int callBackKey);
    void onPatientWarningListSuccess(PatientWarningListEntity data,int callBackKey);
    void deleteChildItemSucc();

}
