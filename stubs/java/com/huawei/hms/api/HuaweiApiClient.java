package com.huawei.hms.api;

/**
 * Stand-in for HMS Core's HuaweiApiClient (com.huawei.hms:base, not served by any registry here).
 * The app only implements its connection callbacks.
 */
public abstract class HuaweiApiClient {

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
