package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

/**
 * Stand-in for HMS push's HmsInstanceId (com.huawei.hms:push), which no registry here serves.
 * There is no HMS server here, so no token is ever issued: getToken() answers "", as the SDK does
 * when the token is to come later through HmsMessageService.onNewToken (call the app's service
 * for that), and deleteToken() has nothing to delete.
 */
public class HmsInstanceId {
    private static HmsInstanceId sInstance;

    private HmsInstanceId() {
    }

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HmsInstanceId();
        }
        return sInstance;
    }

    public String getToken(String appId, String scope) throws ApiException {
        return "";
    }

    public void deleteToken(String appId, String scope) throws ApiException {
    }
}
