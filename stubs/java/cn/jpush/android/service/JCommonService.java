package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the JPush client's JCommonService (cn.jiguang.sdk:jpush), which no registry here
 * serves. The real one hosts the SDK's connection; there is none here, so it does nothing and
 * cannot be bound.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
