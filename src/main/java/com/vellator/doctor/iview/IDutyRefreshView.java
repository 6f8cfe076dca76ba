/*
 * Loading calls bracket one day's request. The message calls each pick a state, and showDuty
 * reveals the list that updateDuty fills with the day's WorkTime groups.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.doctor.WorkTime;

import java.util.ArrayList;

/**
 * One day's duty list. Error and no-network show the error prompt; no-data and no-duty show the
 * empty prompt.
 */
public interface IDutyRefreshView {

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showNoNet(String message);

    void showNoData(String message);

    void showNoDuty(String message);

    void showDuty();

    void updateDuty(ArrayList<WorkTime> groups);
}
