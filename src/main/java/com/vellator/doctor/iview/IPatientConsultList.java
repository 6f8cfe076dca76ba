/*
 * Combines two request outcomes: a patient consult list, whose success and failure both carry an
 * int key, and a consult service state query, which is reported without one.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.consult.ConsultServiceStateQueryEntity;
import com.vellator.doctor.entity.patient.PatientConsultListEntity;

public interface IPatientConsultList {

    void onPatientConsultListFail(int callBackKey);

    void onPatientConsultListSuccess(PatientConsultListEntity data, int callBackKey);

    void onConsultServiceStateQueryFail();

    void onConsultServiceStateQuerySuccess(ConsultServiceStateQueryEntity data);
}
