package com.vellator.doctor;

import com.base.MySocketClient;
import com.vellator.doctor.base.DoctorApplication;

import java.lang.reflect.Field;

/**
 * The manifest's application class as each test's host starts it. Robolectric starts a new
 * application for every test but keeps the static state of the one before, which on a device
 * dies with its process: the caches that hold the old SharedPreferences, the event bus and its
 * subscribers, the open call websocket. They are dropped here first, so every test starts as a
 * fresh process does; then the app's own onCreate runs.
 */
public class FreshProcessApplication extends DoctorApplication {

    @Override
    public void onCreate() {
        try {
            Field socket = MySocketClient.class.getDeclaredField("socketClient");
            socket.setAccessible(true);
            if (socket.get(null) != null) {
                ((MySocketClient) socket.get(null)).close();
            }
            socket.set(null, null);
            clear(com.vellator.doctor.cache.AppCache.class, "appCache");
            clear(com.vellator.doctor.cache.UserCache.class, "userCache");
            clear(com.base.util.BaseCache.class, "userCache");
            clear(com.vellator.doctor.util.DialogUtils.class, "dialogUtils");
            clear(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
            clear(de.greenrobot.event.EventBus.class, "defaultInstance");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void clear(Class<?> owner, String field) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
