/*
 * Keeps the package name, the launcher class name and a Context in static fields, for later use in
 * setting the icon badge.
 */
package com.base.util;

import android.content.Context;

/**
 * @desc 桌面图标角标工具类
 */
public class DesktopCornerUtil {

    private static String packageName;//应用包名
    private static String launcherClassName;//启动页的完整类名
    private static Context mContext;

    /**
     * 保存设置角标所需的包名、启动页类名和上下文
     */
    public static void init(String packageName, String launcherClassName, Context context) {
        // Each call overwrites all three values, and the Context is kept exactly as passed.
        DesktopCornerUtil.packageName = packageName;
        DesktopCornerUtil.launcherClassName = launcherClassName;
        DesktopCornerUtil.mContext = context;
    }
}
