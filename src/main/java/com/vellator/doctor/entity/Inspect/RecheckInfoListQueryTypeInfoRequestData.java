/*
 * Request body for one page of recheck reminders, filtered by status.
 */
package com.vellator.doctor.entity.Inspect;

public class RecheckInfoListQueryTypeInfoRequestData {
    public int pageNo;
    public int pageSize;
    /**
     * 1：已预约、2：已到检、3：已出报告、4：已取消、5：已拒约
     */
    public int status;

}
