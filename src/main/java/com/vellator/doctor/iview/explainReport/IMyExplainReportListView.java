/*
 * Success passes the whole list entity at once; this interface has no paging call.
 */
package com.vellator.doctor.iview.explainReport;

import com.vellator.doctor.entity.explainReport.MyExplainReportEntity;

/**
 * My report explanations list. failed receives the message to show.
 */
public interface IMyExplainReportListView {

    void successful(MyExplainReportEntity entity);

    void failed(String message);
}
