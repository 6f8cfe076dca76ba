/*
 * Callbacks for an inspection appointment detail request and a confirm inspection request, each
 * reporting success with its entity or failure with no data.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.ConfirmInspectionEntity;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentDetailEntity;

public interface IInspectionAppointmentDetailView {

    void onInspectionAppointmentDetailFail();

    void onInspectionAppointmentDetailSuccess(InspectionAppointmentDetailEntity result);

    void onConfirmInspectionFail();

    void onConfirmInspectionSuccess(ConfirmInspectionEntity result);
}
