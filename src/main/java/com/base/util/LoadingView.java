package com.base.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.base.R;

/**
 * Description:添加在其他窗口之上的loading
 */

public class LoadingView {
    /**
     * This flag makes repeated show calls, and stop calls without a show, do nothing.
     */
    private static boolean show; // 是否显示
    private static WindowManager windowManager;
    private static View view;
    private static WindowManager.LayoutParams params;

    /**
     * 显示加载窗体
     *
     * @param context 上下文
     */
    public static void show(Context context) {
        if (show) {
            return;
        }
        // The window manager, params and view are created on the first show and again whenever
        // a different context is passed. Later calls with the same context reuse them.
        init(context);
        windowManager.addView(view, params);
        show = true;
    }

    /**
     * 隐藏加载窗体
     */
    public static void stop() {
        if (show) {
            windowManager.removeView(view);
            show = false;
        }
    }

    private static void init(Context context) {
        if (windowManager == null || view.getContext() != context) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            params = getWindowParams();
            // Overrides the WRAP_CONTENT from getWindowParams. The overlay then covers the whole
            // screen, so there is no outside area and touches land on it.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;// 全屏显示
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;// 全屏显示
            view = View.inflate(context, R.layout.loading_view, null);
        }
    }

    /**
     * 初始化窗体信息
     *
     * @return 窗体信息
     */
    private static WindowManager.LayoutParams getWindowParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;// 窗口宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;// 窗口高度
        // 不能获得焦点，窗口外的触摸传给后面的窗口
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.format = PixelFormat.TRANSLUCENT;// 半透明窗口
        params.gravity = Gravity.LEFT | Gravity.TOP;// 左上角对齐
        return params;
    }
}
