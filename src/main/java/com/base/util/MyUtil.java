/*
 * Collects small device and app helpers: a package-scoped broadcast for audio control, version
 * lookup, MAC and device id queries, and a click throttle. The helpers are independent; only the
 * click throttle keeps state, a static timestamp shared by all callers.
 */
package com.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.base.model.AppVersion;

/**
 * @desc 自定义的工具类
 */
public class MyUtil {

    /**
     * fastClick
     */
    private static long lastClickTime;
    /**
     * Two seconds, in milliseconds, between calls that isFastClick accepts.
     */
    private static final int MIN_CLICK_DELAY_TIME = 2 * 1000;

    /**
     * 发送音乐控制广播
     *
     * @param control
     * @param filePath
     * @param ctx
     */

    public static void sendBroadcast(int control, String filePath, Context ctx) {
        // The intent is limited to this app's package, so only receivers in the same app get it;
        // the music extra is added only for a non-empty path.
        Intent intent = new Intent("music.receiver");
        intent.putExtra("control", control);
        if (!TextUtils.isEmpty(filePath)) {
            intent.putExtra("music", filePath);
        }
        intent.setPackage(ctx.getPackageName());
        ctx.sendBroadcast(intent);
    }

    public static AppVersion getMyAppVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        // Starts as an empty PackageInfo so a failed lookup yields a null versionName and
        // versionCode 0 instead of an exception.
        PackageInfo pi = new PackageInfo();
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        AppVersion appVersion = new AppVersion();
        appVersion.setVersionName(pi.versionName);
        appVersion.setVersionCode(pi.versionCode);

        return appVersion;
    }

    // 获取mac地址
    @SuppressLint("MissingPermission")
    public static String getMacAddress(Context context) {
        // 获取mac地址：
        String macAddress = null;
        try {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
            // Any failure, including a null WifiManager, leaves the result null.
            macAddress = wifiInfo.getMacAddress();
        } catch (Exception e) {
        }
        return macAddress;
    }

    /**
     * 获取当前手机的IMEI码
     *
     * @param context
     * @return
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        TelephonyManager mTelephonyMgr;
        mTelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyMgr.getDeviceId();
    }


    /**
     * 判断距上次点击是否已超过间隔时间
     *
     * @return
     */
    public synchronized static boolean isFastClick() {
        // Returns true when at least 2000 ms have passed since the previous call, and updates the
        // timestamp on every call, even a rejected one. With calls at 10000, 11500 and 13000 ms
        // the later two are false, since each gap is 1500; a further call at 15500 is true. The
        // first call is true because the stored time starts at 0.
        long currentTime = System.currentTimeMillis();
        boolean isClick;
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            isClick = true;
        } else {
            isClick = false;
        }

        lastClickTime = currentTime;
        return isClick;
    }

}
