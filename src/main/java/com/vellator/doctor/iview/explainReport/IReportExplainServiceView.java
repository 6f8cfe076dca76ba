/*
 * Two requests share one failure call, so failed cannot tell whether the rating submission or the
 * detail load went wrong. successful passes only the BaseEntity, so no rating data comes back.
 */
package com.vellator.doctor.iview.explainReport;

import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.explainReport.ReportExplainDataEntity;

/**
 * Report explanation service. successful answers the rating submission, showDatasuccessful
 * delivers the service detail, and failed receives the message to show.
 */
public interface IReportExplainServiceView {

    void successful(BaseEntity baseEntity);

    void failed(String error);

    void showDatasuccessful(ReportExplainDataEntity reportExplainDataEntity);
}
