/*
 * Success passes the parsed result entity, so the screen can read what the server returned.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.ActiveRecheckFlagEntity;

/**
 * Result of activating a recheck flag. Failure carries no detail.
 */
public interface IActiveRecheckFlagView {

    void onActiveRecheckFlagSuccess(ActiveRecheckFlagEntity result);

    void onActiveRecheckFlagFail();
}
