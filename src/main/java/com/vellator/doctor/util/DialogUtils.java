/*
 * Builds and shows the app's custom dialogs from inflated layouts and keeps the open ones in one
 * shared instance. Each show method builds an AlertDialog, wires its buttons to the caller's
 * listener and records it in progressDialog or dialog, which the matching dismiss method later
 * closes and clears. The download dialog also keeps its progress views so that
 * updateProgressDialog can change them while it is open. showPrivacyDialog is static and records
 * nothing, so only its own listener can close it.
 */
package com.vellator.doctor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vellator.doctor.R;

/**
 * 弹框工具类：加载框、确认框、提示框、版本更新框、下载进度框和启动页的隐私条款框
 * <p>
 * The loading dialog and the other dialogs are kept apart: dismissProgressDialog closes only the
 * loading dialog, dismissDialog only the last confirm, info, update or download dialog. Showing a
 * new one of either kind first closes the previous one of that kind. The buttons never close a
 * dialog by themselves: the listener gets the dialog and dismisses it.
 */
public class DialogUtils {

    /**
     * One instance serves the whole app, so the stored dialogs stay reachable from any screen
     * until they are dismissed.
     */
    private static DialogUtils dialogUtils;

    /**
     * 加载框
     */
    private AlertDialog progressDialog;
    /**
     * 确认框、提示框、更新框或下载进度框，同一时间只保留一个
     */
    private AlertDialog dialog;
    /**
     * 下载进度框中的进度条和百分比
     */
    private ProgressBar downloadProgressBar;
    /**
     * Set and cleared together with downloadProgressBar. updateProgressDialog checks only the bar
     * and relies on the text being set along with it.
     */
    private TextView downloadProgressText;

    public static synchronized DialogUtils getInstance() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        return dialogUtils;
    }

    /**
     * 确认框、提示框的按钮回调。返回键或点击外部取消时也回调 onDialogCancelListener
     */
    public interface DialogOKInterface {
        void onDialogListener(AlertDialog dialog);

        void onDialogCancelListener(AlertDialog dialog);
    }

    /**
     * 隐私条款框的回调：同意、不同意，以及点击服务条款、隐私条款
     */
    public interface DialogPrivacyInterface {
        void onDialogListener(AlertDialog dialog);

        void onDialogCancelListener(AlertDialog dialog);

        void onServicListener();

        void onPrivacyListener();
    }

    /**
     * 显示加载框
     *
     * @param text       提示文字，为空时只显示加载动画
     * @param cancelable 能否用返回键取消
     */
    public void showProgressDialog(Context context, String text, boolean cancelable) {
        // Closes any loading dialog that is still open, so a second call does not leave one
        // showing that nothing can reach.
        dismissProgressDialog();
        View root = View.inflate(context, R.layout.dialog_base_loading_hint, null);
        TextView content = root.findViewById(R.id.content);
        content.setText(text);
        content.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        progressDialog = new AlertDialog.Builder(context, R.style.CustomDialog)
                .setView(root)
                .setCancelable(cancelable)
                .create();
        // Touching outside never closes it; with cancelable true, only the back key does.
        progressDialog.setCanceledOnTouchOutside(false);
        // If the activity is finishing, the dialog is never shown but is still stored; a later
        // dismissProgressDialog just clears it.
        show(context, progressDialog);
    }

    /**
     * 关闭加载框
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * 显示确认框（标题、内容居中，确定、取消两个按钮）
     */
    public void showDialog(Context context, String title, String message, String okText, String cancelText,
                           DialogOKInterface listener) {
        showCommonDialog(context, title, message, Gravity.CENTER, okText, cancelText, listener, true);
    }

    /**
     * 显示确认框，内容左对齐，用于较长的提示
     */
    public void showDialogtextAliLeft(Context context, String title, String message, String okText, String cancelText,
                                      DialogOKInterface listener) {
        showCommonDialog(context, title, message, Gravity.START | Gravity.CENTER_VERTICAL, okText, cancelText, listener, true);
    }

    /**
     * 显示只有一个按钮的提示框
     *
     * @param cancelable 能否用返回键取消
     */
    public void showInfoDialog(Context context, String title, String message, String okText,
                               DialogOKInterface listener, boolean cancelable) {
        showCommonDialog(context, title, message, Gravity.CENTER, okText, null, listener, cancelable);
    }

    /**
     * 显示强制更新框：只有“马上更新”按钮
     *
     * @param cancelable 能否用返回键取消
     */
    public void showUpdateForceDialog(Context context, String title, String message,
                                      DialogOKInterface listener, boolean cancelable) {
        showCommonDialog(context, title, message, Gravity.START | Gravity.CENTER_VERTICAL, "马上更新", null, listener, cancelable);
    }

    /**
     * 显示下载进度框，进度由 updateProgressDialog 更新，下载结束后用 dismissDialog 关闭
     *
     * @param cancelable 能否用返回键取消
     */
    public void showDownLoadProgressDialog(Context context, boolean cancelable) {
        // Must run before the progress views are assigned, since dismissDialog clears them.
        dismissDialog();
        View root = View.inflate(context, R.layout.dialog_download_progress, null);
        downloadProgressBar = root.findViewById(R.id.pb_download);
        downloadProgressText = root.findViewById(R.id.tv_download_progress);
        // Starts at 0 of 100, so the dialog shows an empty bar until the first update sets the
        // real max.
        downloadProgressBar.setMax(100);
        downloadProgressBar.setProgress(0);
        downloadProgressText.setText("0%");
        dialog = new AlertDialog.Builder(context, R.style.CustomDialog)
                .setView(root)
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        show(context, dialog);
    }

    /**
     * 更新下载进度框的进度，例如 max 为 200、progress 为 50 时显示 25%。下载进度框没有显示时不处理
     */
    public void updateProgressDialog(int max, int progress) {
        // With no dialog open, or with max 0 or less, the call is ignored. The max check also
        // keeps the division below from dividing by zero.
        if (downloadProgressBar == null || max <= 0) {
            return;
        }
        // Changes views, so a caller on a download thread has to post this to the main thread.
        downloadProgressBar.setMax(max);
        downloadProgressBar.setProgress(progress);
        // Multiplies as long so that large byte counts do not overflow int; 30,000,000 * 100
        // would. Integer division rounds down, so progress 2 of max 3 shows 66%.
        downloadProgressText.setText((int) (progress * 100L / max) + "%");
    }

    /**
     * 关闭确认框、提示框、更新框或下载进度框
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even if the dialog was already gone, so updateProgressDialog stops touching the
        // views of a closed download dialog.
        dialog = null;
        downloadProgressBar = null;
        downloadProgressText = null;
    }

    /**
     * 显示启动页的隐私条款框：不能取消，只能同意或不同意；服务条款、隐私条款可点击查看
     */
    public static void showPrivacyDialog(Context context, final DialogPrivacyInterface listener) {
        View root = View.inflate(context, R.layout.dialog_privacy, null);
        // Not cancelable and given no cancel listener, so the back key does nothing and the user
        // must press one of the two buttons.
        final AlertDialog privacyDialog = new AlertDialog.Builder(context, R.style.CustomDialog)
                .setView(root)
                .setCancelable(false)
                .create();
        root.findViewById(R.id.tv_service_terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // None of the four clicks dismisses the dialog; the listener decides, and it gets
                // the dialog only through the agree and disagree buttons.
                listener.onServicListener();
            }
        });
        root.findViewById(R.id.tv_privacy_terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPrivacyListener();
            }
        });
        root.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDialogListener(privacyDialog);
            }
        });
        root.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDialogCancelListener(privacyDialog);
            }
        });
        show(context, privacyDialog);
    }

    /**
     * 确认框、提示框共用的布局：标题、内容、确定按钮，cancelText 为 null 时不显示取消按钮
     */
    private void showCommonDialog(Context context, String title, String message, int messageGravity,
                                  String okText, String cancelText, final DialogOKInterface listener,
                                  boolean cancelable) {
        // dismiss does not fire the cancel listener, so the dialog being replaced closes without
        // telling its listener.
        dismissDialog();
        View root = View.inflate(context, R.layout.dialog_common, null);
        TextView titleView = root.findViewById(R.id.title);
        TextView contentView = root.findViewById(R.id.content);
        TextView okButton = root.findViewById(R.id.btn_ok);
        TextView cancelButton = root.findViewById(R.id.btn_cancel);
        titleView.setText(title);
        // Only the title hides when empty; the message view always shows.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(message);
        // Centered for showDialog and showInfoDialog, start-aligned for the long-text and update
        // variants.
        contentView.setGravity(messageGravity);
        okButton.setText(okText);
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.CustomDialog)
                .setView(root)
                .setCancelable(cancelable)
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        // Fires when the back key cancels the dialog (touch outside is off) or when a listener
        // calls cancel() on it, so onDialogCancelListener may come from either source.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // The listener must be non-null; a null one throws only when a button is clicked
                // or the dialog is cancelled.
                listener.onDialogCancelListener(alertDialog);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open until the listener dismisses or cancels it; calling
                // cancel() here would also fire onDialogCancelListener.
                listener.onDialogListener(alertDialog);
            }
        });
        // Only null hides the button; an empty string leaves a blank button that still calls the
        // cancel callback.
        if (cancelText == null) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogCancelListener(alertDialog);
                }
            });
        }
        // Stored before show, so dismissDialog reaches it even when show was skipped.
        dialog = alertDialog;
        show(context, alertDialog);
    }

    /**
     * 页面正在关闭时不显示，否则 show 会因窗口已失效而抛出异常
     */
    private static void show(Context context, AlertDialog alertDialog) {
        // Only an Activity context is checked; for any other context the dialog is shown as is.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        alertDialog.show();
    }
}
