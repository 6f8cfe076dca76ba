package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Tencent Bugly's CrashReport (crash reporting service): the served SDK reports to
 * its own servers, which this machine must not call. It keeps the app id it is started with and
 * reports nothing.
 */
public class CrashReport {

    private static String appId;
    private static boolean debug;

    public static void initCrashReport(Context context, String crashReportAppID, boolean isDebug) {
        appId = crashReportAppID;
        debug = isDebug;
    }
}
