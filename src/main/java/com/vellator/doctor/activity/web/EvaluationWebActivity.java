/*
 * Shows an H5 health-evaluation page and lets the page decide what the back action does. The
 * launchers store the URL, title and lazy-show flag both in static fields and in Intent extras,
 * and onCreate copies the extras back into the statics before the base class starts. The activity
 * exposes itself to the page as the JavaScript object evaluation. When the page calls evaBegin or
 * evaFinish, loadScript reads the values of elements with ids backTo, backTips and title and sends
 * them back through setBackTo, setBackTips and setTitle. The title back buttons and the hardware
 * back key all go through back2, which acts on the stored flag.
 */
package com.vellator.doctor.activity.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.vellator.doctor.R;
import com.vellator.doctor.util.DialogUtils;

/**
 * h5健康评测页面、
 */
public class EvaluationWebActivity extends GeneralWebActivity {

    /**
     * h5页面url
     */
    private static String mUrl;
    /**
     * 标题
     */
    private static String mTitle;
    /**
     * 控制页面是否加载完成之后再展示
     */
    private static boolean mLazyShow;
    /**
     * onCreate prefers these extras over the statics, so an instance whose Intent carries them
     * gets its own launch values even after a later launch has changed the statics.
     */
    private static final String EXTRA_URL = "evaluation_url";
    private static final String EXTRA_TITLE = "evaluation_title";
    private static final String EXTRA_LAZY_SHOW = "evaluation_lazy_show";

    /**
     * Starts as 3, so back finishes the page until the page supplies a value; loadScript resets it
     * to 0 first.
     */
    private String backToFlag = "3";

    /**
     * Message shown in the confirmation dialogs of back2; it stays empty until the page supplies
     * backTips.
     */
    private String backTipsStr = "";

    @Override
    protected String getBaiduCountPageName() {
        return "健康评测页面";
    }

    /**
     * @param activity
     * @param url
     * @param title 可为空
     */
    public static void actionToEvaluationWeb(Context activity, String url, String title) {
        // Delegates with lazyShow false, so the page is visible while it loads.
        actionToEvaluationWeb(activity, url, title, false);
    }

    public static void actionToEvaluationWeb(Context activity, String url, String title, boolean lazyShow) {
        mUrl = url;
        mTitle = title;
        mLazyShow = lazyShow;
        Intent intent = new Intent(activity, EvaluationWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_LAZY_SHOW, lazyShow);
        activity.startActivity(intent);
    }

    @Override
    protected void setUpWebView() {
        super.setUpWebView();
        // Registers this activity under the name evaluation, so page script can call every
        // @JavascriptInterface method here; those calls arrive on the WebView's JavaScript bridge
        // thread, not the UI thread.
        webView.addJavascriptInterface(this, "evaluation");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without the URL extra, the statics keep whatever the last launcher stored.
        if (intent != null && intent.hasExtra(EXTRA_URL)) {
            mUrl = intent.getStringExtra(EXTRA_URL);
            mTitle = intent.getStringExtra(EXTRA_TITLE);
            mLazyShow = intent.getBooleanExtra(EXTRA_LAZY_SHOW, false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both title back buttons behave like the hardware back key, while the close button
            // always finishes at once.
            case R.id.btn_title_back:
            case R.id.btn_title_left:
                back2();
                break;
            case R.id.btn_title_close:
                this.finish();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void updateProgress(int progress) {
        super.updateProgress(progress);
        // With lazyShow on, the page stays hidden while loading, for example GONE at progress 60
        // and VISIBLE at 100; without it, visibility is left to the base class.
        if (!mLazyShow) {
            return;
        }
        if (progress != 100) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back2();
                // Returning true consumes the key, so the default back handling never finishes the
                // activity behind back2.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void loadScript() {
        // Resets the flag to history-back before reading new page values, so a flag left by an
        // earlier page does not carry over.
        backToFlag = "0";
        if (webView == null) {
            return;
        }

        // Posting to the view runs the loadUrl calls on the UI thread even when evaBegin or
        // evaFinish call loadScript from the bridge thread, and webView is checked again because
        // it is read 600 ms later.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    // Each javascript: URL runs on its own, so if an element is missing, its null
                    // lookup throws in that script only and the other two setters are still
                    // called.
                    webView.loadUrl("javascript:window.evaluation.setBackTo(document.getElementById('backTo').value)");
                    webView.loadUrl("javascript:window.evaluation.setBackTips(document.getElementById('backTips').value)");
                    webView.loadUrl("javascript:window.evaluation.setTitle(document.getElementById('title').value)");
                }
            }
        }, 600);
    }

    /**
     * evaBegin and evaFinish both just re-read the back settings and title from the current page.
     */
    @JavascriptInterface
    public void evaBegin() {
        loadScript();
    }

    @JavascriptInterface
    public void evaFinish() {
        loadScript();
    }



    @Override
    public String getTheTitle() {
        return mTitle;
    }

    @Override
    public boolean getTheTitleFromHtml() {
        // An empty or null title lets the page supply it; once setTitle stores a non-empty title,
        // this returns false.
        if (TextUtils.isEmpty(mTitle)) {
            return true;
        }
        return false;
    }

    @Override
    public String getTheUrl() {
        return mUrl;
    }

    @Override
    public boolean getShowTitleBar() {
        return true;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    public int getRightBtnBack() {
        return 0;
    }

    @Override
    public boolean showRightBtn() {
        return false;
    }

    @JavascriptInterface
    public void setBackTo(String backTo) {
        backToFlag = backTo;
    }

    @JavascriptInterface
    public void setBackTips(String backTips) {
        backTipsStr = backTips;
    }

    @JavascriptInterface
    public void setTitle(String title) {
        // Overwrites the shared static title, which back2 also uses as the dialog title.
        mTitle = title;
    }
    /**
     按 backToFlag 处理返回：0 返回上一页，1、3 结束当前页面，
     2、4 弹出对话框确认后结束当前页面，5 弹出对话框确认后返回上一页；
     backTipsStr 为对话框的提示文字
     */
    private void back2(){
        // With flag 0 and no history, none of the later branches match, so the final else finishes
        // the page.
        if("0".equals(backToFlag) && webView.canGoBack()){
            if (webView.canGoBack()) {
                webView.goBack();
                showCloseBtn();
            } else {
                this.finish();
            }
        }else if("1".equals(backToFlag)) {
            // Finishes, then restores the default flag 3.
            this.finish();
            backToFlag = "3";
        }else if("2".equals(backToFlag)) {
            // Flag 2: the confirm button finishes the page and restores flag 3, while cancel only
            // dismisses and the page stays open.
            DialogUtils.getInstance().showDialog(this, mTitle, backTipsStr, getString(R.string.sure), getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
                @Override
                public void onDialogListener(AlertDialog dialog) {
                    dialog.dismiss();
                    finish();
                    backToFlag = "3";
                }

                @Override
                public void onDialogCancelListener(AlertDialog dialog) {
                    dialog.dismiss();
                }
            });
        }else if("3".equals(backToFlag)){
            // Flag 3 is the default: back simply finishes the page.
            this.finish();
        }else if("4".equals(backToFlag)){
            // Flag 4: the same confirmation as flag 2, but without restoring the flag.
            DialogUtils.getInstance().showDialog(this, mTitle, backTipsStr, getString(R.string.sure), getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
                @Override
                public void onDialogListener(AlertDialog dialog) {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onDialogCancelListener(AlertDialog dialog) {
                    dialog.dismiss();
                }
            });
        }else if("5".equals(backToFlag)){
            // Flag 5: confirming steps back in the page history instead of closing the activity.
            DialogUtils.getInstance().showDialog(this, mTitle, backTipsStr, getString(R.string.sure), getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
                @Override
                public void onDialogListener(AlertDialog dialog) {
                    dialog.dismiss();
                    webView.goBack();
                }

                @Override
                public void onDialogCancelListener(AlertDialog dialog) {
                    dialog.dismiss();
                }
            });
        }else{
            // Any other value, including null sent by the page, finishes the page.
            this.finish();
        }
    }
}
