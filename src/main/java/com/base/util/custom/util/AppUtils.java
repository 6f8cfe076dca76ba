/*
 * Returns the app's version name by passing the call to the utilcode library's AppUtils.
 */
package com.base.util.custom.util;

/**
 * @desc App 信息工具类
 */
public class AppUtils {

    /**
     * 获取本应用的 versionName
     */
    public static String getAppVersionName() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }
}
