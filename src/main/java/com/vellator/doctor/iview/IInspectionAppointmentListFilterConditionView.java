/*
 * Reports the result of loading inspection appointment filter conditions: the condition entity on
 * success, nothing on failure.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.Inspect.InspectionAppointmentFilterConditionEntity;

public interface IInspectionAppointmentListFilterConditionView {
    void onInspectionAppointmentFilterConditionFail();

    void onInspectionAppointmentFilterConditionSuccess(InspectionAppointmentFilterConditionEntity result);
}
