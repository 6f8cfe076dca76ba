package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for Baidu Mobile Statistics (mtj-sdk) StatService: the served jar does not load under
 * Robolectric here (its bytecode fails verification once instrumented). It keeps the settings and
 * the page that is open, and sends nothing.
 */
public class StatService {

    private static String appKey;
    private static String appChannel;
    private static int exceptionLogFlags;
    private static boolean started;
    private static String currentPage;

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
        appChannel = channel;
    }

    public static void setOn(Context context, int flags) {
        exceptionLogFlags = flags;
    }

    public static void start(Context context) {
        started = true;
    }

    public static void onPageStart(Context context, String pageName) {
        currentPage = pageName;
    }

    public static void onPageEnd(Context context, String pageName) {
        if (pageName != null && pageName.equals(currentPage)) {
            currentPage = null;
        }
    }
}
