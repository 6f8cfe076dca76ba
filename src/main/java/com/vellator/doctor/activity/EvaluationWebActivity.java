/*
 * Hosts an evaluation web page in the shared web screen and lets the page decide what the back key
 * does. Callers start it through actionToEvaluationWeb, which puts the URL, title and lazy-show
 * flag both into static fields and into the intent. onCreate re-reads them from the intent before
 * the base setup runs. The page calls evaBegin or evaFinish through the "evaluation" bridge, which
 * makes loadScript read hidden fields from the page and report them back through setBackTo,
 * setBackTips and setTitle. The back key and both title back buttons go to back2, which picks an
 * action from the reported back mode.
 */
package com.vellator.doctor.activity;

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
 * 测评页面相关
 */
public class EvaluationWebActivity extends GeneralWebActivity {

    /**
     * These are static, so the title, URL and lazy flag are shared by every instance, and the
     * getters read the values from the last launch.
     */
    private static String mTitle;
    private static String mUrl;
    private static boolean mLazyShow;// 加载完成后显示
    private static final String EXTRA_URL = "evaluation_url";
    private static final String EXTRA_TITLE = "evaluation_title";
    private static final String EXTRA_LAZY_SHOW = "evaluation_lazy_show";
    /**
     * Back mode reported by the page. The start value "3" makes back simply close, and back2
     * resets the mode to "3" after finishing in modes "1" and "2".
     */
    private String backToFlag = "3";
    /**
     * Message shown in the confirm dialog for back modes "2", "4" and "5".
     */
    private String backTipsStr = "";// 提示语

    @Override
    protected String getBaiduCountPageName() {
        return "健康评测页面";
    }

    public static void actionToEvaluationWeb(Context context, String tempUrl, String title) {
        actionToEvaluationWeb(context, tempUrl, title, false);
    }

    /**
     * When lazyShow is true, the web view stays hidden until loading reaches 100 percent.
     */
    public static void actionToEvaluationWeb(Context context, String tempUrl, String title, boolean lazyShow) {
        mUrl = tempUrl;
        mTitle = title;
        mLazyShow = lazyShow;
        Intent intent = new Intent(context, EvaluationWebActivity.class);
        intent.putExtra(EXTRA_URL, tempUrl);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_LAZY_SHOW, lazyShow);
        context.startActivity(intent);
    }

    @Override
    protected void setUpWebView() {
        super.setUpWebView();
        // Exposes this activity's JavascriptInterface methods to page scripts as
        // window.evaluation.
        webView.addJavascriptInterface(this, "evaluation");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so the fields hold this launch's values when the
        // base class sets up. An intent without the URL extra keeps whatever the static fields
        // already hold.
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EXTRA_URL)) {
            mUrl = intent.getStringExtra(EXTRA_URL);
            mTitle = intent.getStringExtra(EXTRA_TITLE);
            mLazyShow = intent.getBooleanExtra(EXTRA_LAZY_SHOW, false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_title_back:
            case R.id.btn_title_left:
                back2();
                break;
            case R.id.btn_title_close:
                finish();
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    protected void updateProgress(int progress) {
        super.updateProgress(progress);
        // For a lazy page, every progress value below 100 hides the view; for example, 40 gives
        // GONE and 100 gives VISIBLE, so the page appears only once it is fully loaded.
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back2();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void loadScript() {
        // Resets the mode to "0" (step back through web history) until the page reports its own
        // value.
        backToFlag = "0";
        if (webView == null) {
            return;
        }
        // The 600 ms delay gives the page time before its hidden inputs backTo, backTips and title
        // are read. Each javascript: URL passes one input's value back through the matching bridge
        // setter.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("javascript:window.evaluation.setBackTo(document.getElementById('backTo').value)");
                    webView.loadUrl("javascript:window.evaluation.setBackTips(document.getElementById('backTips').value)");
                    webView.loadUrl("javascript:window.evaluation.setTitle(document.getElementById('title').value)");
                }
            }
        }, 600);
    }

    @JavascriptInterface
    public void evaBegin() {
        loadScript();
    }

    @JavascriptInterface
    public void evaFinish() {
        loadScript();
    }

    @Override
    public boolean getShowTitleBar() {
        return true;
    }

    @Override
    public String getTheTitle() {
        return mTitle;
    }

    @Override
    public boolean getTheTitleFromHtml() {
        // A null or empty title makes the base class take the title from the HTML instead.
        if (TextUtils.isEmpty(mTitle)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    public boolean showRightBtn() {
        return false;
    }

    @Override
    public int getRightBtnBack() {
        return 0;
    }

    @Override
    public String getTheUrl() {
        return mUrl;
    }

    // html 调用这些 js 方法

    @JavascriptInterface
    public void setBackTo(String backTo) {
        // Called from page script, which WebView runs on a background thread rather than the UI
        // thread; back2 reads the value later.
        backToFlag = backTo;
    }

    @JavascriptInterface
    public void setBackTips(String backTips) {
        backTipsStr = backTips;
    }

    @JavascriptInterface
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * 返回逻辑
     */
    private void back2() {
        // Mode "0" with web history steps back one page and shows the close button. Mode "0"
        // without history falls through every check to the final finish.
        if ("0".equals(backToFlag) && webView.canGoBack()) {
            if (webView.canGoBack()) {
                webView.goBack();
                showCloseBtn();// 显示关闭按钮
            } else {
                finish();
            }
            return;
        }

        if ("1".equals(backToFlag)) {
            finish();
            backToFlag = "3";
            return;
        }

        // Modes "2" and "4" both ask for confirmation with the page's tips and close on OK, while
        // cancel only dismisses the dialog. Only mode "2" resets the mode to "3".
        if ("2".equals(backToFlag)) {
            DialogUtils.getInstance().showDialog(this, mTitle, backTipsStr,
                    getString(R.string.sure), getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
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
            return;
        }
        if ("3".equals(backToFlag)) {
            finish();
            return;
        }
        if ("4".equals(backToFlag)) {
            DialogUtils.getInstance().showDialog(this, mTitle, backTipsStr,
                    getString(R.string.sure), getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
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
            return;
        }
        // Mode "5" asks for confirmation, then steps back in web history instead of closing.
        if ("5".equals(backToFlag)) {
            DialogUtils.getInstance().showDialog(this, mTitle, backTipsStr,
                    getString(R.string.sure), getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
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
            return;
        }
        // Any unrecognised mode, including null, closes the screen.
        finish();
    }
}
