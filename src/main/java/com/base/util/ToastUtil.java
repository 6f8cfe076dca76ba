/*
 * Shows a short toast; Toast.makeText needs a thread with a Looper, normally the main thread.
 */
package com.base.util;

import android.content.Context;
import android.widget.Toast;

/**
 * @desc Toast 工具类
 */
public class ToastUtil {

    /**
     * 显示短时间的 Toast
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
