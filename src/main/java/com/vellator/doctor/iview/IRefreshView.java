/*
 * Callbacks for a refresh screen that covers alarms and consults: a count and an index for each,
 * alarm results with an error code and message on failure, consult results, a prompt by type and
 * hint, and the end of refreshing.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.WarningResultEntity;
import com.vellator.doctor.entity.consult.ConsultResultEntity;

public interface IRefreshView {

    void sendAlarmCount(int count);

    void sendAlarmIndex(int index);

    void sendConsultCount(int count);

    void sendConsultIndex(int index);

    void deleteChildItem();

    void dismissRefreshing();

    void showPromptView(int promptType, String hint);

    void getAlarmSuccess(WarningResultEntity result);

    void getAlarmFail(int errorCode, String errorMsg);

    void getConsultSucc(ConsultResultEntity result);
}
