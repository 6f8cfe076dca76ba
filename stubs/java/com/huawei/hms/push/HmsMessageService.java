package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for HMS push's HmsMessageService (com.huawei.hms:push), which no registry here serves.
 * The callbacks do nothing by default. Nothing is delivered here; a push is delivered by calling
 * onNewToken / onMessageReceived on the app's service, as the SDK would.
 */
public class HmsMessageService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
