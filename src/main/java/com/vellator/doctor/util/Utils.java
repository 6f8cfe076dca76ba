/*
 * Keeps the application context rather than the one passed in, so an activity given to init is not
 * held.
 */
package com.vellator.doctor.util;

import android.content.Context;

/**
 * 工具类初始化：保存应用上下文
 */
public class Utils {

    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }
}
