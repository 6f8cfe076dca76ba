/*
 * Shows a web article in a `WebView` with a share button, opened from the `url`, `title`,
 * `shareDesc` and `imageUrl` extras. The page loads with a shared header map, and every later
 * navigation is sent back through the same `WebView` with the same headers. The page's progress
 * drives the bar, and the page's own title fills the title bar. EventBus messages from the page's
 * script interface toggle the title bar, but only while the screen is resumed, and can arm the
 * back key to close at once. The back key and the left title button step back through web history
 * or else finish, first opening `MainActivity` when the page came from a push. Registration in
 * `onCreate` is paired with unregistration in `onDestroy`.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.util.KLog;
import com.base.util.NetUtils;
import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseWebActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.util.BarUtils;
import com.vellator.doctor.view.ShareBoardPicker;
import com.githang.statusbar.StatusBarCompat;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InformationDetailActivity extends BaseWebActivity implements View.OnClickListener {

    /**
     * These fields are filled by `ButterKnife.bind` in `onCreate`, which runs after
     * `setContentView`.
     */
    @BindView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.btn_title_right2)
    TextView btnTitleRight2;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Kept so `backToMain` can build its intent.
     */
    private Context context;
    /**
     * These hold the extras of this instance, and its share button reads them.
     */
    private String mUrl;
    private String mShareDesc;
    private String mImageUrl;
    private String mShareTitleStr;
    /**
     * Read from the intent; `action2InformationDetail` never sets it, so starting through that
     * helper leaves it false.
     */
    private boolean isFromPush = false;
    /**
     * Filled in `setUpWebView` before the first load and reused on every navigation in
     * `shouldOverrideUrlLoading`.
     */
    Map<String, String> extraHeaders = new HashMap<String, String>();
    private int back = 0; // 为1时按返回键直接关闭页面
    /**
     * A new picker is built on each share click from the stored extras.
     */
    public ShareBoardPicker shareBoardPicker = null;
    /**
     * True between `onResume` and `onPause`; title-bar show/hide messages are ignored while it is
     * false.
     */
    private boolean isResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Subscribes both `@Subscribe` methods; `onDestroy` unregisters.
        registerEventBus();
        context = this;
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");

        mShareDesc = intent.getStringExtra("shareDesc");

        mImageUrl = intent.getStringExtra("imageUrl");
        mShareTitleStr = intent.getStringExtra("title");

        intent.getStringExtra("id");
        isFromPush = intent.getBooleanExtra("isFromPush", false);

        // Runs before the URL default below, so it logs the `title` extra and wires the share
        // button whatever `url` was.
        initView();
        // A null or empty `url` extra is replaced by a fixed default, so `loadUrl` always gets a
        // non-empty string.
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = "http://www.doctorapp.example";
        }
        setUpWebView();

        btnTitleLeft.setOnClickListener(this);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "资讯详情页面";
    }

    void initView() {
        Logger.t("mShareTitleStr").e(mShareTitleStr);
        btnTitleRight.setBackgroundResource(R.drawable.share_selector);
        btnTitleRight.setOnClickListener(this);
    }

    void setUpWebView() {
        // The base class's setup runs first. A `WebView` holds one client of each kind, so the
        // clients set below replace any it installed.
        super.setupWebView(webView);

        webView.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps every link inside this `WebView` and
            // resends `extraHeaders` each time.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url, extraHeaders);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.t("onPageFinished").e(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs 0 to 100. Only 100 hides the bar, and any lower value shows it
                // again, for example during a later navigation.
                pbLoading.setProgress(newProgress);
                if (newProgress == 100) {
                    pbLoading.setVisibility(View.GONE);
                } else {
                    pbLoading.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title bar shows the page's own title; the `title` extra is used only for
                // sharing.
                textTitleCenter.setText(title);
            }
        });

        // The header is put into the map before `loadUrl`, so the very first request already
        // carries it.
        extraHeaders.put("X-Requested-With", "");
        webView.loadUrl(mUrl, extraHeaders);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        KLog.a("onEventMainThread");
        // A `no_token` action closes this page; any other action is ignored here.
        if (event.getAction().equals("no_token")) {
            finish();
        }
    }

    /**
     * 功能：接收messageevent消息
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(NetUtils.MessageEvent message) {
        // The base class's handling runs first, then this screen's two script messages are
        // checked.
        super.onEventReceiveMsg(message);
        KLog.a("message.ctrl=" + message.ctrl);

        // 显示标题栏等
        if (("AndroidJavaScriptInterface" + "event_show").equals(message.ctrl)) {
            // For the `event_show` control, only Integer payloads act. Values 1 and 3 hide the
            // title bar, and 3 also makes the status bar transparent; any other integer shows the
            // bar. When not resumed, the message is dropped. The return skips the back check.
            if (message.message instanceof Integer) {
                int isShow = (Integer) message.message;
                KLog.a("isResume="+isResume);
                if(isResume){
                    if (isShow == 1 || isShow==3) {
                        if(isShow==3){
                            // `KITKAT` is API 19, so this runs on API 20 and above only.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                                BarUtils.setStatusBarAlpha(this,0);
                                StatusBarCompat.setStatusBarColor(this,0,true);
                            }
                        }

                        mTitleLayout.setVisibility(View.GONE);
                    } else {
                        mTitleLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            return;
        }

        // 禁止返回
        if (("AndroidJavaScriptInterface" + "_back").equals(message.ctrl)) {
            // For the `_back` control, stores the integer. The next back-key press then closes the
            // page directly if the value is 1.
            if (message.message instanceof Integer) {
                back = (Integer) message.message;
            }
            return;
        }

    }


    /**
     * Static starter; it puts `id` in the intent but does not set `isFromPush`.
     */
    public static void action2InformationDetail(Context context, String url, String shareDesc, String imageUrl, String title, String id) {
        Intent intent = new Intent(context, InformationDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("shareDesc", shareDesc);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with `back` set to 1, the first back press resets it to 0 and finishes without
        // touching web history. With `back` 0 and history present, the `WebView` steps back and
        // the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下回退键
            KLog.a("物理返回键 KEYCODE_BACK back=" + back);
            if (back == 1) {
                back = 0;
                finish();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    if (isFromPush) {
                        backToMain();
                    }
                    finish();
                }
            }
        }
        // Reached for every non-back key and for the back paths that finish, so the base class
        // still sees those presses.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens `MainActivity` with a plain intent and no flags, before `finish` closes this page.
     */
    void backToMain() {
        startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (isFromPush) {
                        backToMain();
                    }
                    finish();
                }
                break;

            case R.id.btn_title_right:
                // The share description is passed in both of the last two argument positions.
                shareBoardPicker = new ShareBoardPicker(this, mShareTitleStr,
                        mUrl, mImageUrl, mShareDesc, mShareDesc);
                shareBoardPicker.show();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        KLog.a("onResume");
        isResume=true;
        // Keeps the `WebView`'s own pause/resume in step with the activity.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        KLog.a("onPause");
        isResume=false;
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches `registerEventBus` in `onCreate`, so no events reach this instance after it is
        // destroyed.
        unRegisterEventBus();
    }
}
