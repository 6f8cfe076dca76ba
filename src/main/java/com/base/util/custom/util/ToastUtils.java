/*
 * Shows short and long toasts by handing the text to the utilcode library's ToastUtils.
 */
package com.base.util.custom.util;

/**
 * @desc Toast 工具类，可在任意线程调用
 */
public class ToastUtils {

    public static void showShort(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    public static void showLong(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showLong(text);
    }
}
