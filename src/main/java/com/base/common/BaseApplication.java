/*
 * Sets up the process at startup and then serves as a static hub for shared state. onCreate stores
 * the application as the global context, applies the VM policy, creates a main-looper Handler and
 * tracks the last resumed activity. It then configures ARouter, KLog and the desktop badge helper
 * from mAppConfig, which must already be set through setAppBuildConfig. Static fields also hold
 * the app name, a name-keyed map of activities to finish together, a notification flag and the
 * last push message. getResources pins the font scale to 1.0 so layouts ignore the system text
 * size.
 */
package com.base.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.R;
import com.base.model.JPushInfo;
import com.base.util.DesktopCornerUtil;
import com.base.util.KLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @description BaseApplication
 */
public class BaseApplication extends MultiDexApplication {

    private static Handler mMainThreadHandler;
    /**
     * Activities registered by name for finishing together; a second put under the same name
     * replaces the earlier activity, and entries stay until removeDestroyActivity is called.
     */
    private static Map<String, Activity> destroyMap = new HashMap<>();
    public static AppBuildConfig mAppConfig;
    public static AppModuleConfig mAppModuleConfig;
    private static boolean openNotification = false;
    /**
     * Weak so the most recently resumed activity can still be garbage collected after it is
     * destroyed; callers must handle get() returning null.
     */
    public static WeakReference<Activity> curActivity;
    public static Context mContext;
    public static BaseApplication application;
    private static String appName; //应用名称
    private static JPushInfo jPushInfo; // 极光推送的消息


    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        application = this;
        initConfig();
        // Created here, so getMainHandler returns null before the application's onCreate has run.
        mMainThreadHandler = new Handler(Looper.getMainLooper());
        Application.ActivityLifecycleCallbacks registerActivity = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Overwritten on every resume, so it follows the foreground activity; nothing
                // clears it on pause or destroy.
                curActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        registerActivityLifecycleCallbacks(registerActivity);

        setAppName(getString(R.string.app_name));
        // Throws NullPointerException if setAppBuildConfig has not run before onCreate; the
        // ARouter log and debug switches are turned on before ARouter.init so they apply from
        // initialization.
        if (mAppConfig.IS_DEVELOP_MODE) { // 打印日志
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);

        // KLog follows the same LOG_CONFIG flag that HttpUtils checks for each request log line.
        KLog.init(mAppConfig.LOG_CONFIG);
        DesktopCornerUtil.init(getPackagename(), "com.vellator.doctor.activity.LaunchActivity", mContext);
    }


    /**
     * Returns the empty string when mContext is null or the lookup throws, so
     * DesktopCornerUtil.init still receives a non-null name.
     */
    private String getPackagename() {
        String packageName = "";
        if (mContext != null) {
            try {
                PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                packageName = info.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return packageName;
    }


    public static String getAppName() {
        return appName;
    }

    public static void setAppName(String appName) {
        BaseApplication.appName = appName;
    }


    /**
     * 配置 StrictMode 的虚拟机策略
     */
    private void initConfig() {
        // Skipped below Android N (API 24).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    public static Handler getMainHandler() {
        return mMainThreadHandler;
    }

    /**
     * 返回应用的上下文
     *
     * @return
     */
    public static Context getContext() {
        // Returns the same object as mContext and application, and null until onCreate runs.
        return application;
    }

    public static void setAppBuildConfig(AppBuildConfig appConfig) {
        mAppConfig = appConfig;
    }

    public static void setAppModuleConfig(AppModuleConfig appModuleConfig) {
        mAppModuleConfig = appModuleConfig;
    }

    /**
     * fontScale 加回保证大字号模式下布局不乱
     *
     * @return
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();    //防止某些机型修改了字体大小
        // Checked on every call, so a scale changed in system settings while running is reset
        // again; for example a scale of 1.3 is written back as 1.0 and applied with the current
        // display metrics.
        if (null != resources && resources.getConfiguration().fontScale != 1.0f) {
            Configuration newConfig = resources.getConfiguration();
            newConfig.fontScale = 1.0f;
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 判断当前进程是不是App进程
     */
    public boolean isAppProcess() {
        int pid = android.os.Process.myPid();
        // Compares the current process name with the package name ignoring case; a secondary
        // process named like package:remote, or a lookup that finds nothing, gives false.
        String processName = BaseApplication.getProcessName(BaseApplication.this, pid);
        if (processName != null && processName.equalsIgnoreCase(getPackageName())) {
            return true;
        }
        return false;
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null list from getRunningAppProcesses is passed on as a null name, as is a pid that is
        // not in the list.
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public static void addDestroyActivity(Activity activity, String activityName) {
        destroyMap.put(activityName, activity);
    }

    public static void removeDestroyActivity(String activityName) {
        destroyMap.remove(activityName);

    }

    /**
     * Finishes every registered activity but leaves the map entries in place, so a later call
     * reaches the same activities again unless each was removed.
     */
    public static void destroyAllActivitys() {
        Set<String> keySet = destroyMap.keySet();
        for (String key : keySet) {
            destroyMap.get(key).finish();
        }
    }

    /**
     * 适配9.0上的问题
     */
    private void disableAPIDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setNotification(boolean open) {
        // Only stores the flag for isOpenNotification, which reads false until this is called.
        openNotification = open;
    }

    public static boolean isOpenNotification() {
        return openNotification;
    }

    public static JPushInfo getJPushInfo() {
        return jPushInfo;
    }

    public static void setJPushInfo(JPushInfo jpushInfo) {
        // Keeps the latest push message for later reading; a new call replaces the previous one
        // and null clears it.
        BaseApplication.jPushInfo = jpushInfo;
    }

}
