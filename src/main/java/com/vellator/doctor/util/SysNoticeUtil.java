/*
 * Opens the system settings screen where the user can change this app's notifications, choosing
 * which screen by platform level.
 */
package com.vellator.doctor.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 系统通知设置工具类
 */
public class SysNoticeUtil {

    /**
     * 打开本应用的系统通知设置页；8.0 以下没有该页面，打开应用详情页
     */
    public static void openNotifySetting(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // The package extra tells the notification page which app to show.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI names the app whose details page the settings app opens.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        context.startActivity(intent);
    }
}
