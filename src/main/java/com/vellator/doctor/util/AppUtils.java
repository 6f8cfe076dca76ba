/*
 * Static helpers that query the running app and the device: process, task and foreground checks
 * through ActivityManager, package version and signature lookups, vendor detection from system
 * properties, location settings, and version-string arithmetic. The version code and name are
 * cached in static fields after the first successful read. getApiVersion and getNewAppVersion
 * shift the major number in opposite directions, so one undoes the other. No other state is shared
 * between the helpers.
 */
package com.vellator.doctor.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.base.common.BaseApplication;
import com.base.util.KLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class AppUtils {

    /**
     * Cached after the first successful lookup. Zero or empty means not yet read, so a failed read
     * is tried again on the next call.
     */
    private static int versionCode;
    private static String versionName;

    public static boolean isAppRunning(Context context) {
        boolean isAppAlive;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 tasks. The app counts as running only when a task with one of its
        // activities on top holds at least three running activities.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
        String packageName = context.getPackageName();

        isAppAlive = false;

        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(packageName) && info.numRunning >= 3) {
                isAppAlive = true;
                break;
            }
        }
        return isAppAlive;
    }

    public static boolean isAppOnForeground(Context context) {
        /**
         * 获取Activity管理类
         */
        ActivityManager activityManager =
                (ActivityManager) context.
                        getSystemService(Context.ACTIVITY_SERVICE);

        /**
         * 获取包名
         */
        String packageName = context.getApplicationContext().getPackageName();

        /**
         * 所有运行的进程列表
         */
        List<ActivityManager.RunningAppProcessInfo>
                appProcesses = activityManager.getRunningAppProcesses();
        /**
         * 判断一下这个appProcesses
         */
        if (appProcesses == null) {
            // A null process list counts as not in the foreground.
            return false;
        }
        // Only the process named exactly after the package is checked, so the app's other
        // processes do not count.
        for (ActivityManager.RunningAppProcessInfo appProcess :
                appProcesses) {
            /**
             * 判断包名
             */
            if (appProcess.processName.equals(packageName) &&
                    /**
                     * 则说明找到了程序应用
                     */
                    appProcess.importance ==
                            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static int getVersionCode(Context context) {
        // A positive cached value skips the lookup. On failure 0 is returned and nothing is
        // cached.
        if (versionCode > 0) {
            return versionCode;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return versionCode;
    }

    /**
     * 获取本app versionName
     */
    public static String getVersion(Context context) {
        // Same caching as getVersionCode, keyed on a non-empty name. On failure an empty string is
        // returned.
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return versionName;
    }

    public static boolean isWXAppInstalledAndSupported(Context context, IWXAPI wxapi) {
        // Both conditions must hold: being installed is not enough when the reported API level is
        // below the threshold.
        return wxapi.isWXAppInstalled() && wxapi.getWXAppSupportAPI() >= 0x22000001;
    }

    public static boolean isActivityVisible(@NonNull Context context, @NonNull String activityName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Takes the top activity of the most recent task and compares its full class name with
        // activityName, so the name passed in must be fully qualified.
        ComponentName topActivity = activityManager.getRunningTasks(1).get(0).topActivity;
        return topActivity.getClassName().toString().equals(activityName);
    }

    public static String getSign(Context context) {
        PackageManager manager = context.getPackageManager();
        // Scans every installed package for this one and returns its first signature as a char
        // string, or null when the package is not found.
        List<PackageInfo> packageInfo = manager.getInstalledPackages(PackageManager.GET_SIGNATURES);
        String sign = null;
        for (PackageInfo info : packageInfo) {
            if (info.packageName.equals(context.getPackageName())) {
                sign = info.signatures[0].toCharsString();
                break;
            }
        }
        return sign;
    }

    public static String getApiVersion() {
        String appVersion = AppUtils.getVersion(BaseApplication.getContext());
        String[] split = appVersion.split("\\.");
        // Adds 3 to the numeric major part and keeps the rest, so 1.2.3 becomes 4.2.3. A
        // non-numeric or empty major part makes Integer.valueOf throw NumberFormatException.
        String mainVersion = String.valueOf(Integer.valueOf(split[0]) + 3);
        StringBuilder sb = new StringBuilder();
        sb.append(mainVersion);
        for (int i = 1; i < split.length; i++) {
            sb.append(".");
            sb.append(split[i]);
        }
        return sb.toString();
    }

    /**
     * Compares two versions part by part on the leading digits of each dot-separated part, so
     * 2.10.0 is above 2.9.0 and a missing part counts as 0. Negative, zero or positive as a is
     * below, equal to or above b.
     */
    public static int compareVersion(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // The regex drops leading zeros and anything after the leading digits. So 010b gives
            // 10, while 0 and beta both give the empty string, which is how 1.0 and 1 compare
            // equal.
            String x = i < pa.length ? pa[i].replaceAll("(?s)^0*(\\d*).*$", "$1") : "";
            String y = i < pb.length ? pb[i].replaceAll("(?s)^0*(\\d*).*$", "$1") : "";
            // Digit strings without leading zeros order numerically by length first, then
            // lexicographically: 10 against 9 gives 2 - 1 = 1. Comparing text also avoids int
            // overflow on very long parts.
            int c = x.length() != y.length() ? x.length() - y.length() : x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public static String getApkName(String version) {
        // For example, version 4.2.3 gives the package name followed by -1.2.3.apk.
        return BaseApplication.getContext().getPackageName() + "-" + getNewAppVersion(version) + ".apk";
    }

    public static String getNewAppVersion(String version) {
        String[] split = version.split("\\.");
        // Inverse of getApiVersion: subtracts 3 from the major part, so 4.2.3 becomes 1.2.3.
        String mainVersion = String.valueOf(Integer.valueOf(split[0]) - 3);
        StringBuilder sb = new StringBuilder();
        sb.append(mainVersion);
        for (int i = 1; i < split.length; i++) {
            sb.append(".");
            sb.append(split[i]);
        }
        return sb.toString();
    }

    /**
     * 判断当前进程是否是主进程
     */
    public static boolean isInMainProcess(Context context) {
        KLog.e("isInMainProces");
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            KLog.e("" + info.processName);
            KLog.e("" + info.pid);
            KLog.e("" + myPid);
            // The main process is the one named after the package; the pid check ties the match to
            // the calling process.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否MIUI系统
     */
    public static boolean isMiUi() {
        // True when any one of the three MIUI properties is non-empty; a null from
        // getSystemProperty counts as absent.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))
                || !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.code"))
                || !TextUtils.isEmpty(getSystemProperty("ro.miui.internal.storage"));
    }

    /**
     * 判断是否HUAWEI系统
     */
    public static boolean isHuawei() {
        // Any one of the three properties being non-empty counts as Huawei.
        return !TextUtils.isEmpty(getSystemProperty("ro.build.hw_emui_api_level"))
                || !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))
                || !TextUtils.isEmpty(getSystemProperty("ro.confg.hw_systemversion"));
    }

    /**
     * 获取推送类型
     */
    public static int getPushType(Context context) {
        // MIUI is tested first, so a device matching both vendor checks gets 2; every other device
        // gets 1.
        if (isMiUi()) {
            return 2;
        } else if (isHuawei()) {
            return 3;
        } else {
            return 1;
        }
    }

    /**
     * 读取系统属性
     */
    private static String getSystemProperty(String key) {
        String line;
        BufferedReader input = null;
        try {
            // Runs the getprop shell command for the key and reads only the first line of its
            // output. An IOException returns null.
            Process p = Runtime.getRuntime().exec("getprop " + key);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    /**
     * 检查GPS是否打开
     */
    public static boolean isGpsEnable(Context ctx) {
        String str = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if (str != null) {
            // Either GPS or network location being allowed counts as enabled; a null setting
            // counts as off.
            return str.contains(LocationManager.GPS_PROVIDER) || str.contains(LocationManager.NETWORK_PROVIDER);
        } else {
            return false;
        }
    }

    /**
     * 去打开gps设置页面
     */
    public static void go2GPSSetting(Context ctx) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets a context that is not an Activity start the settings screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }


    /**
     * 页面是否在栈中
     */
    public static boolean isInTask(Context context, Class<?> targetClass) {
        final Intent intent = new Intent(context, targetClass);
        // Resolves the class to its component; if it doesn't resolve, the method returns false
        // without checking any tasks.
        ComponentName cn = intent.resolveActivity(context.getPackageManager());
        if (cn != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningTaskInfo appTask : activityManager.getRunningTasks(10)) {
                // Only each task's base activity is compared, so the class counts only when it
                // started one of the ten most recent tasks.
                if (appTask.baseActivity.equals(cn)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 页面是否在栈中
     */
    public static boolean isInTask(Context context, String targetClass) {
        Class clazz = null;
        try {
            // Class.forName needs the fully qualified name; a failed load is only printed.
            clazz = Class.forName(targetClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        final Intent intent = new Intent(context, clazz);
        ComponentName cn = intent.resolveActivity(context.getPackageManager());
        if (cn != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningTaskInfo appTask : activityManager.getRunningTasks(10)) {
                if (appTask.baseActivity.equals(cn)) {
                    return true;
                }
            }
        }
        return false;
    }

}
