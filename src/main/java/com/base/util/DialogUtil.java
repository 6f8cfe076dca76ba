/*
 * Shows and hides one shared loading dialog holding a text message. showLoadDialog builds or
 * reuses the static dialog, fills its content view, sizes it to its content with a transparent
 * background, optionally schedules a timed dismiss and then shows it. loadDismiss hides it if it
 * is visible. The two listener interfaces give callers OK and cancel callbacks that carry the
 * dialog.
 */
package com.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.base.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description:dialog工具类
 */

public class DialogUtil {

    private static AlertDialog progressDialog;

    public DialogUtil(AlertDialog instance) {
        // Writes the shared static field, so constructing an instance replaces the dialog used by
        // the static methods.
        this.progressDialog = instance;
    }

    public interface DialogOKInterface {
        void onDialogOKListener(AlertDialog alertDialog, String input);

        void onDialogCancelListener(AlertDialog alertDialog);
    }

    public interface DialogChooseInterface {
        void onDialogOKListener(AlertDialog alertDialog, List<byte[]> data);

        void onDialogCancelListener(AlertDialog alertDialog);
    }


    /**
     * @param message         提示内容
     * @param isAutomaticDiss 是否自动隐藏
     * @param time            自动隐藏时间
     */
    public static void showLoadDialog(Activity act, String message, boolean isAutomaticDiss, int time) {
        // Created on the first call and tied to that activity. Later calls reuse it only when
        // passed the same activity.
        if (progressDialog == null || progressDialog.getOwnerActivity() != act) {
            progressDialog = new AlertDialog.Builder(act, R.style.CustomDialog).create();
            progressDialog.setOwnerActivity(act);
        }

        // Touches outside the dialog do not dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        final Window window = progressDialog.getWindow();
        final View root = View.inflate(act, R.layout.dialog_base_loading_hint, null);
        TextView content = root.findViewById(R.id.content);
        content.setText(message);
        // The new content view replaces the one from an earlier call, so a reused dialog shows
        // only the latest message.
        window.setContentView(root);
        setWindowParam2(window);
        // Fully transparent background so only the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置dialog自动隐藏
        if (isAutomaticDiss) {
            // A new Timer for each call; its single task dismisses the dialog and then cancels the
            // timer so its thread ends.
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    timer.cancel();
                }
            };
            // time is in milliseconds; for example 3000 dismisses the dialog about three seconds
            // later.
            timer.schedule(task, time);
        }

        // Shows only while the activity is not finishing and the dialog is not already up, so
        // repeated calls on a visible dialog just update its message.
        if (!act.isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏load框
     */
    public static void loadDismiss() {
        // Does nothing when no dialog has been created yet or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private static void setWindowParam(Window window) {
        Display mDisplay = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams mParams = window.getAttributes();
        mParams.width = mDisplay.getWidth();
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(mParams);
    }

    private static void setWindowParam1(Window window) {
        WindowManager wm = (WindowManager) window.getWindowManager();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (d.getWidth() * 0.75);
        params.height = (int) (d.getHeight() * 0.5);
        window.setAttributes(params);
    }

    private static void setWindowParam2(Window window) {
        WindowManager wm = (WindowManager) window.getWindowManager();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sizes the window to wrap its content in both directions.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private static void setWindowParam3(Window window) {
        WindowManager wm = (WindowManager) window.getWindowManager();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (d.getWidth() * 0.8);
        window.setAttributes(params);
    }

}
