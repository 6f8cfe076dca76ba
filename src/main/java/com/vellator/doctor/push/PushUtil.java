/*
 * Tells whether the app's main process is in the foreground by scanning the running processes
 * reported by ActivityManager.
 */
package com.vellator.doctor.push;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 推送工具类
 */
public class PushUtil {

    /**
     * 判断应用是否在后台：本应用进程不是前台进程时返回 true
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // When the system returns no list, the app is treated as being in the background.
        if (appProcesses == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process whose name equals the package name is checked, so other processes
            // of the app are not considered.
            if (appProcess.processName.equals(context.getPackageName())) {
                return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // If no process matches, the result is also "background".
        return true;
    }
}
