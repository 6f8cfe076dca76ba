package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/**
 * Stand-in for SmartRefreshLayout 1.x's DensityUtil (not served by any registry here).
 */
public class DensityUtil {

    /** Converts dp to whole pixels with the system display density, rounded to nearest. */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
