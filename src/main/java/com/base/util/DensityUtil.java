/*
 * Converts dp and sp values to pixels and reads the screen and status-bar sizes from the display
 * metrics.
 */
package com.base.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * @desc 屏幕尺寸、单位转换工具类
 */
public class DensityUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds half up for positive values. For example, 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp 转 px，四舍五入
     *
     * @param fontScale 字体缩放比例（scaledDensity）
     */
    public static int sp2px(float spValue, float fontScale) {
        // The caller supplies the scale, so no lookup is done here; the rounding is the same as in
        // dip2px.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度（px），取系统资源 status_bar_height，取不到时为 0
     */
    public static int getStatusBarHeight() {
        // System resources need no Context. getIdentifier returns 0 when the dimen is not defined,
        // and then 0 is returned as the height.
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
