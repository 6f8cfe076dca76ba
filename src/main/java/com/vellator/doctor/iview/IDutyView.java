/*
 * Unlike the per-day view, this has no no-duty state, and updateDuty passes the whole DutyEntity
 * rather than one day's list.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.DutyEntity;

/**
 * The duty screen that holds the seven day pages. Each state receives the message to show.
 */
public interface IDutyView {

    void showLoading();

    void hideLoading();

    void showError(String error);

    void showNoNet(String error);

    void showNoData(String error);

    void showDuty();

    void updateDuty(DutyEntity entity);
}
