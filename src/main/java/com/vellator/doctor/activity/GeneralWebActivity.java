/*
 * Shows a web page in a WebView under a configurable title bar, with subclasses supplying the URL,
 * title and bar options through the abstract hooks. onCreate inflates and binds the views, then
 * initView applies those hooks and calls setUpWebView, which installs the chrome and navigation
 * clients and loads the URL with extra request headers. The back key and the back/left title
 * buttons all go through back(), which walks the WebView history when canBack() allows and reveals
 * the close button. The activity's resume, pause and destroy are forwarded to the WebView.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.DoctorConfig;
import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseWebActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.base.IVideo;
import com.vellator.doctor.base.VideoImpl;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.util.DensityUtil;
import com.vellator.doctor.view.ListenerWebView;
import com.githang.statusbar.StatusBarCompat;

import java.util.HashMap;
import java.util.Map;

public abstract class GeneralWebActivity extends BaseWebActivity implements View.OnClickListener {

    @BindView(R.id.btn_title_close)
    TextView btnTitleClose;
    @BindView(R.id.btn_title_back)
    TextView btnTitleBack;
    @BindView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    @BindView(R.id.btn_title_right2)
    TextView btnTitleRight2;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.webView)
    ListenerWebView webView;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * 是否需要返回出栈式后退
     */
    public abstract boolean canBack();

    public abstract boolean showRightBtn();

    public abstract int getRightBtnBack();

    public abstract boolean getShowTitleBar();


    public abstract boolean getTheTitleFromHtml();

    public abstract String getTheTitle();


    public abstract String getTheUrl();

    private Map<String, String> extraHeaders = new HashMap<>();
    private Context context;

    protected int getActivityLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the views up in it,
        // and binding must come before initView, which uses the bound fields.
        setContentView(getActivityLayout());
        ButterKnife.bind(this);
        context = this;

        if (Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }

        initView();
    }

    /**
     * Applies the subclass hooks once: title bar visibility, the right button and its background,
     * and the fixed title; a null or empty title leaves the layout's own text in place.
     */
    void initView() {
        if (getShowTitleBar()) {
            mTitleLayout.setVisibility(View.VISIBLE);
        } else {
            mTitleLayout.setVisibility(View.GONE);
        }

        if (showRightBtn()) {
            btnTitleRight.setVisibility(View.VISIBLE);
            btnTitleRight.setBackgroundResource(getRightBtnBack());
        } else {
            btnTitleRight.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(getTheTitle())) {
            textTitleCenter.setText(getTheTitle());
        }

        //焦点变化时重新计算标题宽度
        textTitleCenter.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                // Recomputes the title width reserving 40 dp per side, the narrower setting used
                // before the close button appears.
                initTitleWid(40);
            }
        });

        btnTitleRight.setOnClickListener(this);
        btnTitleLeft.setOnClickListener(this);
        btnTitleClose.setOnClickListener(this);
        btnTitleBack.setOnClickListener(this);

        setUpWebView();
    }

    /**
     * Sizes the centred title so it cannot run under the side buttons, reserving the larger of
     * 2*left dp and twice (right button width + 15 dp), plus 20 dp more. Example at 2 px per dp on
     * a 1080 px screen with a 100 px right button: margin 160, right 130, width = 1080 - max(160,
     * 260) - 40 = 780 px; with left 120 the margin is 480 and width = 560 px. A hidden right
     * button counts as 0 px.
     */
    private void initTitleWid(int left) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textTitleCenter.getLayoutParams();
        int margin = DensityUtil.dip2px(this, left * 2);
        int width = DensityUtil.getScreenWidth(this);
        int right = btnTitleRight.getWidth() + DensityUtil.dip2px(this, 15);
        lp.width = width - Math.max(margin, right * 2) - DensityUtil.dip2px(this, 20);
        textTitleCenter.setLayoutParams(lp);
    }

    void setUpWebView() {
        // The base class's WebView setup runs before this method installs its own clients and
        // loads the page.
        super.setupWebView(webView);


        webView.setWebChromeClient(new WebChromeClient() {

            // Created with the client and bound to this activity and WebView; the fullscreen video
            // callbacks below are forwarded to it.
            private IVideo mIVideo = new VideoImpl(GeneralWebActivity.this, webView);

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (mIVideo != null) {
                    mIVideo.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (mIVideo != null) {
                    mIVideo.onHideCustomView();
                }
            }

            //获取到网页的title
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // The page's title replaces the fixed one only when the subclass asks for it, and
                // does so again for every title the page reports.
                if (getTheTitleFromHtml()) {
                    textTitleCenter.setText(title);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url == null) {
                    return false;
                }
                // http and https links stay in this WebView; any other scheme is handed to the
                // system as an ACTION_VIEW intent.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    webView.loadUrl(url);
                    return false;
                }
                // If no app can open the URI, the exception is swallowed, and true is still
                // returned so the WebView never tries to load that scheme itself.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    // do nothing
                }
                return true;
            }

        });

        extraHeaders.put("X-Requested-With", "");

        // addHeaders fills the shared extraHeaders map in place and returns it, so these headers
        // go only with this first load; links followed later are loaded with loadUrl(url), which
        // passes no extra headers.
        webView.loadUrl(getTheUrl(), addHeaders(extraHeaders));
    }

    /**
     * The bar is shown for any value other than 100 and hidden at exactly 100.
     */
    protected void updateProgress(int progress) {
        pbLoading.setProgress(progress);
        if (progress != 100) {
            pbLoading.setVisibility(View.VISIBLE);
        } else {
            pbLoading.setVisibility(View.GONE);
        }
    }

    protected void loadScript() {

    }

    /**
     * Mutates and returns the map it is given. DeviceType takes one of two values depending on
     * whether the current server name equals "vellator", and DeviceFingerprint carries the cached
     * user token.
     */
    private Map addHeaders(Map extraHeaders) {
        if ("vellator".equals(DoctorConfig.getCurServerName())) {
            extraHeaders.put("DeviceType", "13");
        } else {
            extraHeaders.put("DeviceType", "3");
        }
        extraHeaders.put("DeviceFingerprint", DoctorApplication.mUserCache.getToken());

        return extraHeaders;
    }

    /**
     * 返回时显示关闭按钮
     */
    protected void showCloseBtn() {
        // Called after a history step back; the wider 120 dp reservation leaves room for the two
        // left-side buttons.
        btnTitleClose.setVisibility(View.VISIBLE);
        btnTitleBack.setVisibility(View.VISIBLE);
        initTitleWid(120);
    }


    @Override
    public void onEventMainThread(BaseEvent bean) {
        // A "no_token" event closes the screen; every other action is ignored.
        if (bean.getAction().equals("no_token")) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so back() alone decides between history navigation
        // and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * When canBack() is false, the screen closes at once. Otherwise it steps back through WebView
     * history and finishes only when no history is left.
     */
    private void back() {
        if (!canBack()) {
            finish();
            return;
        }

        if (webView.canGoBack()) {
            webView.goBack();
            showCloseBtn();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The right button is registered with this listener but falls through to the default
        // branch.
        switch (v.getId()) {
            case R.id.btn_title_back:
            case R.id.btn_title_left:
                back();
                break;

            case R.id.btn_title_close:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The WebView is destroyed after super.onDestroy, so nothing may use it afterwards.
        if (webView != null) {
            webView.destroy();
        }
    }
}
