/*
 * Reads the screen height and the notch state from the system.
 */
package com.vellator.doctor.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowInsets;

/**
 * 屏幕工具类
 */
public class ScreenUtils {

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        // Taken from the current display metrics, so the value follows the current orientation.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 是否刘海屏：9.0 及以上按窗口的 DisplayCutout 判断，窗口尚未显示时为 false；9.0 以下为 false
     */
    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            // A non-null cutout counts as a notch, whatever its size or position.
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }
}
