/*
 * successful delivers the detail entity for display. requestSuccessful is shared by two actions,
 * so the screen branches on isPhoneExplain to know which one finished; either way it gets only the
 * raw BaseEntity.
 */
package com.vellator.doctor.iview.explainReport;

import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.explainReport.ExplainReportDetailEntity;

/**
 * Report explanation detail. requestSuccessful answers both the explain request (isPhoneExplain
 * true) and finishing the service (false). failed receives the message to show.
 */
public interface IExplainReportDetailView {

    void successful(ExplainReportDetailEntity data);

    void requestSuccessful(BaseEntity mBaseEntity, boolean isPhoneExplain);

    void failed(String msg);
}
