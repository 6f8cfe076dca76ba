/*
 * Routes each Logger level to the matching android.util.Log call with tag and message unchanged;
 * this adapter adds no filtering or formatting of its own.
 */
package com.vellator.doctor.logger;

import android.util.Log;

import com.orhanobut.logger.LogAdapter;

/**
 * Logger 的输出适配器，把日志交给 android.util.Log
 */
public class AndroidLogAdapter implements LogAdapter {

    @Override
    public void d(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void e(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void w(String tag, String message) {
        Log.w(tag, message);
    }

    @Override
    public void i(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void v(String tag, String message) {
        Log.v(tag, message);
    }

    @Override
    public void wtf(String tag, String message) {
        // Depending on system settings, Android may treat Log.wtf as a fatal error.
        Log.wtf(tag, message);
    }
}
