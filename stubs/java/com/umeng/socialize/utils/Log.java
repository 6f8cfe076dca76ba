package com.umeng.socialize.utils;

/**
 * Stand-in for the UMeng social SDK's Log helper (the old 4.x API, which no registry here serves):
 * writes to the Android log.
 */
public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
