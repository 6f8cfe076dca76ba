package com.vellator.doctor;

import com.base.MySocketClient;
import com.vellator.doctor.base.DoctorApplication;

import java.lang.reflect.Field;

/**
 * The manifest's application class as each test's host starts it. Robolectric starts a new
 * application for every test but keeps the static state of the one before, which on a device
 * dies with its process: the caches that hold the old SharedPreferences, the event bus and its
 * subscribers, the open call websocket, ARouter's start (bound to the old application) and
 * the click debounces (ButterKnife's is re-enabled by a post the old looper dropped). They are dropped
 * here first, so every test starts as a fresh process does; then the app's own onCreate runs.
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
            for (Class<?> router : new Class<?>[]{com.alibaba.android.arouter.launcher.ARouter.class,
                    Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
                set(router, "hasInit", false);
            }
            set(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
            set(com.base.util.MyUtil.class, "lastClickTime", 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void clear(Class<?> owner, String field) throws ReflectiveOperationException {
        set(owner, field, null);
    }

    private static void set(Class<?> owner, String field, Object value) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
