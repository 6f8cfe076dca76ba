package com.huawei.hms.api;

/**
 * Stand-in for HMS Core's ConnectionResult (com.huawei.hms:base, not served by any registry
 * here): the error code of a failed connection.
 */
public class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
