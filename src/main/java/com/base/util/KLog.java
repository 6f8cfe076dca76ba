/*
 * Writes to Android logcat at assert, error or debug level, all gated by one static switch that
 * init sets. The one-argument forms use the tag KLog.
 */
package com.base.util;

import android.util.Log;

/**
 * @desc 日志工具类，init 打开开关后才输出
 */
public class KLog {

    private static final String DEFAULT_TAG = "KLog";
    /**
     * 日志开关，默认关闭
     */
    private static boolean isShowLog = false;

    public static void init(boolean showLog) {
        isShowLog = showLog;
    }

    public static void a(String msg) {
        a(DEFAULT_TAG, msg);
    }

    public static void a(String tag, String msg) {
        if (isShowLog) {
            // String.valueOf turns a null message into "null", because the platform log calls
            // throw on a null message.
            Log.println(Log.ASSERT, tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isShowLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isShowLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
