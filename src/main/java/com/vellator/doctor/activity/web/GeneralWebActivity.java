/*
 * Hosts a web page in a WebView under a native title bar, as an abstract activity whose subclasses
 * supply the URL, title text, right-button look and whether back stays inside the page. The
 * WebViewClient sends non-web links to outside apps and PDF and self-test report links to native
 * screens, and it tracks loading with the loadingFinished and redirect flags. EventBus messages
 * from the page hide or show the title bar and choose whether the hardware back key is passed to
 * the page's script. Page file inputs open a camera-or-gallery chooser. The result comes back
 * through onActivityResult and is handed to whichever WebView upload callback is pending.
 */
package com.vellator.doctor.activity.web;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.util.DensityUtil;
import com.base.util.JsonUtil;
import com.base.util.KLog;
import com.base.util.NetUtils;
import com.base.util.custom.util.GsonUtils;
import com.vellator.doctor.Constants;
import com.vellator.doctor.DoctorFileProvider;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.PdfReportActivity;
import com.vellator.doctor.activity.SelfTestReportDetailActivity;
import com.vellator.doctor.activity.photo.ChooseImageActivity;
import com.vellator.doctor.base.BaseWebActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.base.IVideo;
import com.vellator.doctor.base.VideoImpl;
import com.vellator.doctor.cache.AppCache;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.PictureReportImageItem;
import com.vellator.doctor.util.BarUtils;
import com.vellator.doctor.util.StringUtils;
import com.vellator.doctor.view.ListenerWebView;
import com.githang.statusbar.StatusBarCompat;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base activity for web screens; the abstract getters are read during onCreate, so they must
 * already work before any subclass field set up later is needed.
 */
public abstract class GeneralWebActivity extends BaseWebActivity implements View.OnClickListener {
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.webView)
    ListenerWebView webView;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.btn_title_back)
    TextView btnTitleBack;
    @BindView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    @BindView(R.id.btn_title_right2)
    TextView btnTitleRight2;
    @BindView(R.id.btn_title_close)
    TextView btnTitleClose;
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;

    private Context context;

    /**
     * True when no navigation is in progress. It goes false in shouldOverrideUrlLoading and
     * onPageStarted, and back to true only in onPageFinished while redirect is still false.
     */
    private boolean loadingFinished = true;
    /**
     * Set when a new URL is overridden before the previous load has finished. While it is true,
     * onPageFinished stops resetting loadingFinished.
     */
    private boolean redirect = false;
    private String finishUrl = "";
    /**
     * Set from the page's "_back" event. The value 1 sends the hardware back key to the page's
     * onBackPressed() script; any other value uses native back().
     */
    private int back = 0;//是否走客户端的物理返回键

    /**
     * Request code that links the chooser started in openImageChooserActivity to its result in
     * onActivityResult.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Pending single-URI upload callback from openFileChooser. It must get exactly one
     * onReceiveValue and is then cleared.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-URI upload callback from onShowFileChooser. It is cleared after
     * onActivityResultAboveL or cancelUpload hands it a value.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Computed once when the activity is constructed, so every camera capture in this instance
     * reuses the same file name; the file is deleted and recreated before each capture.
     */
    String photoName = getPhotoFileName();

    /**
     * Used as the camera's EXTRA_OUTPUT and returned as the fallback result when the chooser
     * reports success without its own data.
     */
    private Uri imgUri;//拍摄的url

    private File tempFile;

    /**
     * Reused for every loadUrl call; it is cleared first so headers from an earlier load do not
     * carry over.
     */
    private Map<String, String> extraHeaders = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and binding must happen before initView,
        // because initView touches every bound view.
        super.onCreate(savedInstanceState);
        KLog.a("onCreate");
        setContentView(getActivityLayout());
        ButterKnife.bind(this);
        registerEventBus();
        // Kept so the WebViewClient and permission callbacks can start activities and show toasts.
        context = this;
        initView();
    }

    void initView() {
        // Title bar visibility and right-button setup come from the subclass getters. The title
        // text is only set when non-empty, so the layout's default text stays otherwise.
        if (getShowTitleBar()) {
            mTitleLayout.setVisibility(View.VISIBLE);
        } else
            mTitleLayout.setVisibility(View.GONE);
        if (showRightBtn()) {
            btnTitleRight.setVisibility(View.VISIBLE);
            btnTitleRight.setBackgroundResource(getRightBtnBack());
        } else {
            btnTitleRight.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(getTheTitle())){
            textTitleCenter.setText(getTheTitle());
        }

        btnTitleRight.setOnClickListener(this);
        btnTitleLeft.setOnClickListener(this);
        btnTitleClose.setOnClickListener(this);
        btnTitleBack.setOnClickListener(this);

        // Any focus change anywhere in the window resets the title width for a 40dp margin. A
        // later showCloseBtn sets it wider again, for a 120dp margin.
        textTitleCenter.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                //两个关闭按钮显示的情况下,维持住文字宽度
                initTitleWid(40);
            }
        });

        setUpWebView();
    }

    /**
     * Centre title width = screen width minus the larger of 2×dp and 2×(right button width +
     * 15dp), minus 20dp. For example, with a 1080px screen at density 3, dp=40 and a 90px right
     * button: max(240, 2×(90+45)=270) = 270, so 1080−270−60 = 750px.
     */
    private void initTitleWid(int dp) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textTitleCenter.getLayoutParams();
        params.width = DensityUtil.getScreenWidth(GeneralWebActivity.this) - Math.max(DensityUtil.dip2px(GeneralWebActivity.this, dp * 2), (btnTitleRight.getWidth() + DensityUtil.dip2px(GeneralWebActivity.this, 15.0F)) * 2) - DensityUtil.dip2px(GeneralWebActivity.this, 20.0F);
        textTitleCenter.setLayoutParams(params);
    }

    void setUpWebView() {
        // The base class configures the WebView first; the client set here then replaces any
        // WebViewClient it installed.
        super.setupWebView(webView);

        KLog.a("setUpWebView-loadUrl");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                // getRequestHeaders exists only from Lollipop on. Each request's headers are
                // serialized to JSON and overwrite the previous value in AppCache, so it holds
                // only the latest request's headers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String headers = JsonUtil.bean2String(request.getRequestHeaders());
                    AppCache.getInstance().setCommonWebviewHeaders(headers);
                }
                // Returning the default response lets the WebView load the request normally.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                KLog.e("onReceivedSslError: " + view);
                // cancel() stops the load of any page whose certificate fails checks; nothing is
                // shown to the user apart from the log line.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                KLog.a("shouldOverrideUrlLoading:" + url);
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                // A new override that arrives while a load is still running is treated as a
                // redirect. This is recorded before loadingFinished is cleared for the new URL.
                if (!loadingFinished) {
                    redirect = true;
                }
                loadingFinished = false;
                try {
                    if (url == null) {
                        return false;
                    }
                    // Any scheme other than http or https is sent to an outside app through a
                    // browsable VIEW intent. If no app can handle it, only a log line is written,
                    // and the URL is still consumed so the WebView never tries to load it.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        KLog.a("Uri.parse(url)=" + Uri.parse(url));
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setData(Uri.parse(url));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            KLog.a("暂无应用打开此链接=");
                        }
                        return true;
                    }
                    // Links ending in ".pdf" open PdfReportActivity with the full URL instead of
                    // loading in the page.
                    if (url.endsWith(".pdf")) {
                        Intent intent = new Intent(GeneralWebActivity.this, PdfReportActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        return true;
                    }
                    // Self-test report links open the native detail screen, passing the "id" query
                    // value read from the URL.
                    if (url.contains("user/selfRptdetail")) {
                        String reportId = StringUtils.getValueByName(url, "id");
                        Intent intent = new Intent(GeneralWebActivity.this, SelfTestReportDetailActivity.class);
                        intent.putExtra("id", reportId);
                        startActivity(intent);
                        return true;
                    }

                    // When there is no hit-test result, the URL is loaded in this same view and
                    // the override is consumed. Otherwise the default handling decides.
                    if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                        KLog.a("url=" + url);
                        view.loadUrl(url);
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                KLog.d("onPageStarted:" + url);
                loadingFinished = false;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The last finished URL is recorded, the progress bar is forced hidden, and the
                // subclass loadScript hook runs after each page finishes.
                finishUrl = url;
                KLog.a("finishUrl:" + finishUrl);
                updateProgress(100);
                loadScript();

                if (!redirect) {
                    loadingFinished = true;
                }
            }
        });

        loadUrl();
    }


    protected void loadUrl() {
        KLog.a("loadUrl");
        if (webView != null) {
            // X-Requested-With is sent as an empty value, next to the device headers added by
            // addHeaders, on the first load only. Later navigations inside the page do not get
            // these headers.
            extraHeaders.clear();
            extraHeaders.put("X-Requested-With", "");
            webView.loadUrl(getTheUrl(), addHeaders(extraHeaders));
        }
    }

    /**
     * Adds entries to the passed map and returns that same map, not a copy. The fingerprint value
     * is the cached user token.
     */
    private Map<String, String> addHeaders(Map<String, String> headers) {
        headers.put("DeviceType", "3");
        headers.put("DeviceFingerprint", DoctorApplication.userCache.getToken());
        return headers;
    }

    /**
     * 更新进度显示
     */
    protected void updateProgress(int progress) {
        // Any value below 100 shows the bar; exactly 100 hides it. onPageFinished calls this with
        // 100 and the chrome client with each progress update.
        pbLoading.setProgress(progress);
        if (progress != 100) {
            pbLoading.setVisibility(View.VISIBLE);
        } else {
            pbLoading.setVisibility(View.GONE);
        }
    }


    /**
     * 显示关闭按钮
     */
    protected void showCloseBtn() {
        // Both the close and back buttons are shown after an in-page back step. The title is then
        // narrowed using a 120dp margin, so the text does not overlap the extra button.
        KLog.a("showCloseBtn");

        btnTitleClose.setVisibility(View.VISIBLE);
        btnTitleBack.setVisibility(View.VISIBLE);

        initTitleWid(120);
    }

    /**
     * 登录失败
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // A "no_token" action closes this screen; other BaseEvent actions are ignored here.
        if (event.getAction().equals("no_token")) {
            finish();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(NetUtils.MessageEvent message) {
        super.onEventReceiveMsg(message);
        KLog.a("message.ctrl=" + message.ctrl);
        // Page events arrive with ctrl made of the interface name and an event suffix. Every
        // sticky event on the default bus is removed when a show event arrives, even if its
        // payload is not an Integer.
        if (("AndroidJavaScriptInterface" + "event_show").equals(message.ctrl)) {
            EventBus.getDefault().removeAllStickyEvents();
            if (message.message instanceof Integer) {
                int show = (int) message.message;
                KLog.a("show=" + show);
                KLog.a("isResume=" + isResume);
                // Changes apply only while resumed, so a backgrounded web screen does not change
                // its title bar. Values 1 and 3 hide the title bar, 3 also makes the status bar
                // transparent above API 19, and any other integer shows it again.
                if (isResume) {
                    if (show == 1 || show == 3) {
                        //全屏
                        if (show == 3 && Build.VERSION.SDK_INT > 19) {
                            BarUtils.setStatusBarAlpha(this, 0);
                            StatusBarCompat.setStatusBarColor(this, 0, true);
                        }
                        mTitleLayout.setVisibility(View.GONE);
                    } else {
                        mTitleLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (("AndroidJavaScriptInterface" + "_back").equals(message.ctrl)) {
            // Non-Integer payloads leave the current back mode unchanged.
            if (message.message instanceof Integer) {
                back = (int) message.message;
            }

        }
    }

    /**
     * 物理返回键
     */
    @Override
    public void onBackPressed() {

        KLog.a("onBackPressed 物理返回键 back=" + back);
        // With back == 1 the page decides what back means through its script; otherwise back()
        // walks WebView history or closes.
        if (back == 1) {
            sendCallH5();
        } else {
            back();
        }
    }

    private void backTo() {
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        if (mWebBackForwardList != null && mWebBackForwardList.getSize() != 0) {
            for (int i = 0; i < mWebBackForwardList.getSize(); i++) {
                KLog.a( i + "+getItemAtIndex=" + GsonUtils.toJson(mWebBackForwardList.getItemAtIndex(i)));
            }

            int currentIndex = mWebBackForwardList.getCurrentIndex(); // 当前页面的index
            KLog.a("currentIndex=" + currentIndex);
            WebHistoryItem currentItem = mWebBackForwardList.getItemAtIndex(currentIndex - 1); // 上一步的url
            if (currentItem != null) {
                String backPageUrl = currentItem.getUrl();
                KLog.a("backPageUrl=" + backPageUrl);
                if (backPageUrl.equals("首页地址")) {
                    KLog.a("记录点：", backPageUrl);
                    webView.loadUrl("首页地址");
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.clearHistory();
                        }
                    }, 1000);
                } else {
                    String f_url = webView.getUrl();
                    KLog.a("f_url=" + f_url);
                    webView.goBack();
                    String b_url = webView.getUrl();
                    KLog.a("b_url=" + b_url);
                    if (f_url.equals(b_url)) {
                        webView.goBackOrForward(-1);
                    }
                }
            }
        }
    }

    /**
     * Turns each encoded double quote back into a literal quote, e.g. %22id%22 becomes "id". The
     * pattern has no regex metacharacters, so replaceAll matches it literally.
     */
    protected String reductStr(String ctrl) {
        return ctrl.replaceAll("%22", "\"");
    }

    private void back() {
        // Subclasses that return false from canBack always close on back. Otherwise the WebView
        // steps back through its history and the activity closes only when no history is left.
        if (!canBack()) {
            finish();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
                showCloseBtn();
            } else {
                finish();
            }
        }
    }

    private void sendCallH5() {
        KLog.a("sendCallH5");
        // Posted to the WebView's queue so the javascript: URL is loaded on the view's thread,
        // calling the page's own onBackPressed function.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:onBackPressed()");
            }
        });
    }

    public abstract boolean canBack();

    @Override
    public void onClick(View view) {
        // The left and back title buttons both do a history-aware back; the close button always
        // finishes, whatever the history.
        switch (view.getId()) {
            case R.id.btn_title_left:
            case R.id.btn_title_back: {
                back();
            }
            break;
            case R.id.btn_title_close: {
                finish();
            }
            break;

        }
    }

    protected int getActivityLayout() {
        return R.layout.activity_web;
    }

    protected void loadScript() {
    }

    public abstract boolean getShowTitleBar();

    public abstract boolean showRightBtn();

    public abstract int getRightBtnBack();

    public abstract String getTheTitle();

    public abstract String getTheUrl();

    public abstract boolean getTheTitleFromHtml();

    /**
     * Called from every onResume, so each resume installs a fresh chrome client with a new
     * VideoImpl. The progress bar is hidden until the next progress update arrives.
     */
    protected void setWebChromeClient() {
        pbLoading.setVisibility(View.GONE);

        webView.setWebChromeClient(new WebChromeClient() {

            // Fullscreen video from the page is handed to this helper, which shows and hides the
            // custom view.
            private IVideo mIVideo = new VideoImpl(GeneralWebActivity.this, webView);

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (mIVideo != null)
                    mIVideo.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                if (mIVideo != null)
                    mIVideo.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                KLog.a("onReceivedTitle=" + title);
                KLog.a("onReceivedTitle getTheTitleFromHtml=" + getTheTitleFromHtml());
                // The page's own title replaces the fixed one only when the subclass asks for it.
                if (getTheTitleFromHtml()) {
                    textTitleCenter.setText(title);
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                KLog.a("openFileChooser");
                // Older WebViews use this single-URI entry point; the callback is stored until the
                // chooser returns.
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                KLog.a("onShowFileChooser");
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                // Returning true means this activity now owns filePathCallback and must call it
                // exactly once. cancelUpload and onActivityResultAboveL both do so, otherwise
                // later file inputs stop working.
                return true;
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Portrait forces the window out of fullscreen and landscape into fullscreen, for example
        // when page video is rotated. Other orientations leave the flags unchanged.
        switch (newConfig.orientation){
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Produces the literal IMG, an underscore, then date and time to the second, with ".jpg"
        // appended. Uses the device default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    private void openImageChooserActivity() {
        KLog.a("openImageChooserActivity");
        //检查SDcard是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            TedPermission.with(this)
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // The temp file lives in the upload directory under the fixed
                            // photoName. It is deleted and recreated so the camera writes into an
                            // empty file; a failed create is only logged.
                            tempFile = new File(Constants.FILE_PATH_UPLOAD, photoName);
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                            try {
                                tempFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            tempFile.setWritable(true);

                            Intent mMyIntent = new Intent(Intent.ACTION_CHOOSER);
                            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                //第二个参数要和androidManifest.xml中的authorities保持一致
                                imgUri = DoctorFileProvider.getUriForFile(GeneralWebActivity.this, getApplicationInfo().packageName + ".doctor.fileprovider", tempFile);
                            } else {
                                imgUri = Uri.fromFile(tempFile);
                            }
                            camera.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                            // The camera is added as an initial chooser entry. The main entry is
                            // the custom image picker on Lollipop and later, limited to one image,
                            // and the system ACTION_PICK gallery on older versions.
                            mMyIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
                            Intent picIntent;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                KLog.a("ChooseImageActivity");
                                picIntent = new Intent("doctor.ChooseImageActivity");
                                picIntent.putExtra("size", 1);// 获取数量为1
                            } else {
                                KLog.a("ACTION_PICK");
                                picIntent = new Intent(Intent.ACTION_PICK, null);
                                picIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            }
                            mMyIntent.putExtra(Intent.EXTRA_INTENT, picIntent);

                            startActivityForResult(Intent.createChooser(mMyIntent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                            // A denied permission still completes the pending upload with null.
                            cancelUpload();
                        }
                    })
                    .setDeniedMessage(context.getString(R.string.permission_tips))
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .check();
        } else {
            Toast.makeText(context, R.string.memory_card_not_exist, Toast.LENGTH_LONG).show();
            cancelUpload();
        }

    }


    /**
     * Completes whichever upload callbacks are pending with null and clears them. This tells the
     * WebView the pick was cancelled; calling it twice is harmless because the fields are nulled.
     */
    private void cancelUpload() {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    private Uri[] getUploadMessage(Intent data) {
        ArrayList<PictureReportImageItem> resultList = (ArrayList<PictureReportImageItem>) data.getExtras().getSerializable("items");
        Uri[] tempuri = null;
        if (resultList != null && resultList.size() > 0) {

            tempuri = new Uri[resultList.size()];
            for (int i = 0; i < resultList.size(); i++) {
                String path = resultList.get(i).getPath();
                File file = new File(path);
                tempuri[i] = Uri.fromFile(file);
            }
        }
        return tempuri;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        KLog.a("resultCode=" + resultCode);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Results that arrive with no pending callback are dropped. The multi-URI callback
            // takes priority when both are set.
            if (uploadMessage == null && uploadMessageAboveL == null) {
                return;
            }
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                // The legacy callback gets the intent's data URI, or null when the picker returned
                // no intent, for example on cancel.
                Uri result = intent == null ? null : intent.getData();
                KLog.a("results=" + String.valueOf(result));
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }
        KLog.a("resultCode=" + resultCode);
        Uri[] results = null;
        // On RESULT_OK the result starts as the camera URI, is replaced by all ClipData URIs if
        // present, and finally by the single data URI if present, so a data URI wins over
        // ClipData. A null intent, as from a camera that wrote to EXTRA_OUTPUT, also yields the
        // camera URI.
        if (resultCode == Activity.RESULT_OK) {
            KLog.a("RESULT_OK=");
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                results = new Uri[]{imgUri};
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            } else {
                results = new Uri[]{imgUri};
            }
        } else if (resultCode == ChooseImageActivity.RESULT_CODE) {
            KLog.a("100 getUploadMessage");
            results = getUploadMessage(intent);
        }

        KLog.a("results=" + (results == null ? "null" : Arrays.toString(results)));

        // The callback is always completed here, with null for no selection, and then cleared so
        // the next file input can open a chooser.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    public Uri getUri(Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                // When several rows match, the _ID of the last row wins; zero means no usable row.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    // set _id value
                    index = cur.getInt(index);
                }
                if (index != 0) {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/"
                            + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }

    @Override
    protected void onResume() {
        super.onResume();
        KLog.a("onResume");
        // isResume gates the title-bar changes in onEventReceiveMsg. It is set before the chrome
        // client is reinstalled.
        isResume = true;
        if (webView != null)
            webView.onResume();
        setWebChromeClient();
    }

    private boolean isResume = false;

    @Override
    protected void onPause() {
        super.onPause();
        KLog.a("onPause");
        // Pausing the WebView here pairs with onResume; isResume goes false first so later page
        // events no longer change the title bar.
        isResume = false;
        if (webView != null)
            webView.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        KLog.a("onStart");

    }

    @Override
    protected void onStop() {
        super.onStop();
        KLog.a("onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The WebView is destroyed and the bus unregistered, so no further page or bus callbacks
        // reach this closed activity.
        if (webView != null)
            webView.destroy();
        unRegisterEventBus();

    }
}
