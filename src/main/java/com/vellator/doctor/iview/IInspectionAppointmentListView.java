/*
 * Reports inspection appointment list results; the int key comes with both failure and success, so
 * a result can be matched to its request.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.Inspect.InspectionAppointmentListEntity;

public interface IInspectionAppointmentListView {

    void onInspectionAppointmentListFail(int callBackKey);

    void onInspectionAppointmentListSuccess(InspectionAppointmentListEntity data, int callBackKey);

}
