/*
 * Starts a service by class from the application context, choosing the start call by Android
 * version.
 */
package com.vellator.doctor.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.vellator.doctor.base.DoctorApplication;

/**
 * 服务工具类
 */
public class BFWServiceUtil {

    /**
     * 用应用上下文启动服务。8.0 及以上以前台服务启动，服务需在启动后调用 startForeground
     */
    public static void startService(Class<?> serviceClass) {
        // Using the application context keeps no activity referenced by the intent.
        Context context = DoctorApplication.getContext();
        Intent intent = new Intent(context, serviceClass);
        // From Android 8.0 on, startForegroundService is used, so the service must call
        // startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
