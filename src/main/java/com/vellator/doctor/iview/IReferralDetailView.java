/*
 * Success passes the whole ReferralDetailEntity; failure gives the screen nothing to show.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.ReferralDetailEntity;

/**
 * Referral detail query. Failure carries no detail.
 */
public interface IReferralDetailView {

    void onQueryReferralDetailSuccess(ReferralDetailEntity result);

    void onQueryReferralDetailFail();
}
