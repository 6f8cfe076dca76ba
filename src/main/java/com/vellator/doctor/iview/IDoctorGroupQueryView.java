/*
 * Callbacks for two doctor group requests: loading query parameters, which succeeds or fails, and
 * the group query itself, which has separate result, empty and error outcomes.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.doctor.DoctorGroupQueryEntity;
import com.vellator.doctor.entity.doctor.DoctorGroupQueryParameterEntity;

public interface IDoctorGroupQueryView {
    public void onDoctorGroupQueryParameterSuccess(DoctorGroupQueryParameterEntity result);

    public void onDoctorGroupQueryParameterFail();

    public void showDoctorGroup(DoctorGroupQueryEntity result);

    public void showDoctorGroupQueryEmpty();

    public void showDoctorGroupQueryError();
}
