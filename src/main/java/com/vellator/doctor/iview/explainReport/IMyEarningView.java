/*
 * Success passes the whole MyEarningEntity; failure passes only text, with no code.
 */
package com.vellator.doctor.iview.explainReport;

import com.vellator.doctor.entity.explainReport.MyEarningEntity;

/**
 * My earnings. failed receives the message to show.
 */
public interface IMyEarningView {

    void successful(MyEarningEntity myEarningEntity);

    void failed(String error);
}
