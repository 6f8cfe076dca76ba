/*
 * Resets the named static fields by reflection to null or to their starting values, and only then
 * runs DoctorApplication.onCreate against that clean state. A missing field or a refused access
 * comes back as a ReflectiveOperationException, which is rethrown as IllegalStateException so the
 * test host stops instead of running on stale state. clear and set only write static fields, and
 * they look each field up on the exact class they are given.
 */
package com.vellator.doctor;

import com.base.MySocketClient;
import com.vellator.doctor.base.DoctorApplication;

import java.lang.reflect.Field;

/**
 * The manifest's application class as each test's host starts it. Robolectric starts a new
 * application for every test but keeps the static state of the one before, which on a device
 * dies with its process: the caches that hold the old SharedPreferences, the event bus and its
 * subscribers (the replies still on their way to them are let through to an empty bus first), the open call websocket, ARouter's start (bound to the old application) and
 * the click debounces (ButterKnife's is re-enabled by a post the old looper dropped). They are dropped
 * here first, so every test starts as a fresh process does; then the app's own onCreate runs.
 */
public class FreshProcessApplication extends DoctorApplication {

    @Override
    public void onCreate() {
        try {
            // The socket is closed before its field is nulled, so the old connection is shut
            // rather than just forgotten.
            Field socket = MySocketClient.class.getDeclaredField("socketClient");
            socket.setAccessible(true);
            if (socket.get(null) != null) {
                ((MySocketClient) socket.get(null)).close();
            }
            socket.set(null, null);
            clear(com.vellator.doctor.cache.AppCache.class, "appCache");
            clear(com.vellator.doctor.cache.UserCache.class, "userCache");
            // Two classes each declare a field named userCache, and each is reset on its own
            // class, since getDeclaredField does not search other classes or superclasses.
            clear(com.base.util.BaseCache.class, "userCache");
            clear(com.vellator.doctor.util.DialogUtils.class, "dialogUtils");
            // The bus is cleared, drain waits out HTTP calls still in flight, then the bus is
            // cleared again. Replies arriving during the wait reach a bus that EventBus.getDefault
            // creates in between, and the second clear discards that bus together with whatever it
            // received.
            clear(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
            drain();
            clear(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
            clear(de.greenrobot.event.EventBus.class, "defaultInstance");
            // Both classes keep a hasInit flag; setting each to false lets the app's router
            // initialisation run again against the new application.
            for (Class<?> router : new Class<?>[]{com.alibaba.android.arouter.launcher.ARouter.class,
                    Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
                set(router, "hasInit", false);
            }
            set(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
            set(com.base.util.MyUtil.class, "lastClickTime", 0L);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure aborts application start instead of letting a test run on a
            // half-reset state.
            throw new IllegalStateException(e);
        }
        // This must come last so the app's own setup sees every reset field.
        super.onCreate();
    }

    /** Waits until the app's HTTP clients have no call left in flight (at most a few seconds). */
    private static void drain() throws ReflectiveOperationException {
        // Collects the dispatcher of HttpUtil's client and of each HttpUtils Retrofit instance
        // that exists; null Retrofit fields are skipped.
        java.util.List<okhttp3.Dispatcher> dispatchers = new java.util.ArrayList<>();
        Field client = com.vellator.doctor.network.http.HttpUtil.class.getDeclaredField("mOkHttpClient");
        client.setAccessible(true);
        dispatchers.add(((okhttp3.OkHttpClient) client.get(com.vellator.doctor.network.http.HttpUtil.getInstance())).dispatcher());
        for (String name : new String[]{"mRetrofit", "mRetrofit2", "mRetrofit3"}) {
            Field retrofit = com.base.http.HttpUtils.class.getDeclaredField(name);
            retrofit.setAccessible(true);
            if (retrofit.get(null) != null) {
                // This assumes each Retrofit's call factory is an OkHttpClient; any other factory
                // makes the cast throw ClassCastException.
                dispatchers.add(((okhttp3.OkHttpClient) ((retrofit2.Retrofit) retrofit.get(null)).callFactory()).dispatcher());
            }
        }
        // A single deadline covers all dispatchers: if the first one takes 4.9 s, the rest get
        // only 0.1 s, so the whole wait stays near 5 s.
        long until = System.currentTimeMillis() + 5000;
        for (okhttp3.Dispatcher dispatcher : dispatchers) {
            while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < until) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops waiting; dispatchers not yet checked
                    // are left as they are.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private static void clear(Class<?> owner, String field) throws ReflectiveOperationException {
        set(owner, field, null);
    }

    private static void set(Class<?> owner, String field, Object value) throws ReflectiveOperationException {
        // The field must be declared on owner itself and must be static, because null is passed as
        // the target object.
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
