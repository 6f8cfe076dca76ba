/*
 * Request body for one page of appointments, filtered by status code.
 */
package com.vellator.doctor.entity.Inspect;

public class InspectionAppointmentListQueryTypeInfoRequestData {
    public int pageNo;
    public int pageSize;
    /**
     * 1：已预约、2：已到检、3：已出报告、4：已取消、5：已拒约
     */
    public int status;

}
