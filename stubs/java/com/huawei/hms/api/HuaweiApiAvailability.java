package com.huawei.hms.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for HMS Core's HuaweiApiAvailability (com.huawei.hms:base), which no registry here
 * serves. This machine has no HMS Core, so the services are reported missing, and nothing here can
 * install or update them: no error is user-resolvable and resolveError() does nothing.
 */
public class HuaweiApiAvailability {
    /** The HMS status code for "HMS Core is not installed" (0 would mean available). */
    private static final int SERVICE_MISSING = 1;
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    private HuaweiApiAvailability() {
    }

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context, int minApkVersion) {
        return SERVICE_MISSING;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    public void resolveError(Activity activity, int errorCode, int requestCode) {
    }
}
