/*
 * Success passes the whole MainPlatformEntity for the screen to lay out.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.MainPlatformEntity;

/**
 * Workbench page. Failure carries no detail.
 */
public interface IMainPlatform {

    void onMainPlatformSuccess(MainPlatformEntity mainPlatformEntity);

    void onMainPlatformFail();
}
