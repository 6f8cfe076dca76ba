/*
 * Makes the status bar see-through with a black overlay of a chosen alpha, and reports its height.
 * The window is first set so that content draws under the status bar. A tagged View the height of
 * the status bar is then added to the decor view, or reused, and its background alpha is set.
 * Calling it repeatedly only changes the overlay color.
 */
package com.vellator.doctor.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class BarUtils {

    /**
     * Marks the overlay view, so a later call finds it in the decor view instead of adding
     * another.
     */
    private static final String TAG_ALPHA = "TAG_STATUS_BAR_ALPHA";

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight() {
        // Delegates to the utilcode library's BarUtils of the same simple name, which is why the
        // fully qualified name is used.
        return com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
    }

    /**
     * 设置状态栏透明度：内容延伸到状态栏下，状态栏处盖一层黑色，alpha 为 0 时完全透明，255 时全黑。4.4 以下不处理
     */
    public static void setStatusBarAlpha(Activity activity, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Android 5.0 on, the translucent flag is replaced by drawing the bar background
            // ourselves with a transparent color. The layout flags let content extend under the
            // bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // On 4.4 only the translucent status flag is available.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // 状态栏位置的半透明遮罩，重复调用时复用同一个
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        View alphaView = decorView.findViewWithTag(TAG_ALPHA);
        if (alphaView == null) {
            alphaView = new View(activity);
            alphaView.setTag(TAG_ALPHA);
            // The overlay has the status bar's height and the full width, and it is placed at the
            // top of the decor view.
            decorView.addView(alphaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
        }
        // alpha is used directly as the ARGB alpha, so 128 gives a half-black overlay.
        alphaView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }
}
