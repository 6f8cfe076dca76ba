/*
 * Success passes only the inner FollowUpDetailData, not the surrounding entity.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.followup.FollowUpDetailEntity;

/**
 * Follow-up record detail. showError receives the server message.
 */
public interface IFollowUpDetailView {

    void showDetail(FollowUpDetailEntity.FollowUpDetailData data);

    void showError(String msg);
}
