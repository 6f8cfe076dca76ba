/*
 * Drives CommonWebActivity end to end against a stub server: each test logs in, taps the first
 * workbench banner, then replays by hand what a real WebView would do, since Robolectric's
 * ShadowWebView does not fetch pages. open fetches a page over HTTP and feeds the screen's
 * WebViewClient and WebChromeClient their callbacks in page order; fromPage calls bridge methods
 * off the main thread and then drains the main looper. Results are read from the shadow's last
 * loaded URL (the javascript: callbacks the bridges load), from started intents and from toasts.
 */
package com.vellator.doctor.activity.web;

import static com.vellator.doctor.activity.StartTest.logInFromFirstRun;
import static com.vellator.doctor.activity.StartTest.next;
import static com.vellator.doctor.activity.StartTest.shows;
import static com.vellator.doctor.activity.StartTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewpager.widget.ViewPager;

import com.base.model.Consult;
import com.vellator.doctor.Constants;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;
import com.vellator.doctor.activity.MainActivity;
import com.vellator.doctor.activity.PdfReportActivity;
import com.vellator.doctor.activity.SelfTestReportDetailActivity;
import com.vellator.doctor.activity.StartTest;
import com.vellator.doctor.activity.photo.ChooseImageActivity;
import com.vellator.doctor.activity.ServiceActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.PictureReportImageItem;
import com.vellator.doctor.receiver.AndroidJavaScriptInterface;
import com.vellator.doctor.receiver.DoctorJavaScriptInterface;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/** H5 pages in the common web screen (A60) and the JavaScript bridges they call (B35). */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * The server is started once for the class, so all tests here share it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServerProcess.start();
    }

    @Before
    public void setUp() {
        // Reuses StartTest's per-test preparation so every test here begins the way the login
        // tests do.
        new StartTest().setUp();
    }

    /** Logs in, opens the workbench and taps its first banner; returns the web screen. */
    public static CommonWebActivity openBanner() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        main.findViewById(R.id.layout_platform).performClick();
        ViewPager banners = main.findViewById(R.id.viewpager);
        // The banners arrive asynchronously, so this waits until the pager has an adapter and at
        // least one page view before clicking.
        waitFor(() -> banners.getAdapter() != null && banners.getChildCount() > 0);
        View current = banners.getChildAt(0);
        current.performClick();
        // next returns the CommonWebActivity that the banner's click started from the main screen.
        return next(main, CommonWebActivity.class);
    }

    /**
     * What the WebView does with the URL the screen loaded last (with the headers it gave), or with
     * a link it follows (with none): fetches the page, then reports it to the screen's clients.
     */
    public static String open(WebView web, String url, Map<String, String> headers) throws IOException {
        ShadowWebView shadow = shadowOf(web);
        // A real connection is used so the stub server receives the same headers the screen passed
        // to loadUrl, and answers accordingly.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (headers != null) {
            // headers is null when following a link, and then the request carries no extra
            // headers.
            headers.forEach(connection::setRequestProperty);
        }
        String html;
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The "\A" delimiter makes the Scanner return the whole stream as one token; an empty
            // body would make next() throw NoSuchElementException.
            html = scanner.useDelimiter("\\A").next();
        }
        // Pushing the URL into the shadow's history is what lets webView.getUrl() and back
        // navigation see this page.
        shadow.pushEntryToHistory(url);
        WebViewClient client = shadow.getWebViewClient();
        // A link carries no headers, so an empty map is passed rather than null, giving clients
        // that read the request headers a map either way.
        client.shouldInterceptRequest(web, request(url, headers == null ? Map.of() : headers));
        client.onPageStarted(web, url, null);
        // (?s) lets .* cross line breaks, and the capture takes the text between the title tags; a
        // page without a title would pass its whole HTML as the title, because replaceAll then
        // leaves it unchanged.
        shadow.getWebChromeClient().onReceivedTitle(web, html.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
        client.onPageFinished(web, url);
        // The clients may post work to the main thread, so it is drained before the caller asserts
        // on the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return html;
    }

    public static String open(WebView web) throws IOException {
        // Replays the screen's own last load, with the headers it attached.
        return open(web, shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastAdditionalHttpHeaders());
    }

    /** Calls the page's bridge on a thread of its own, as the WebView does, and runs what it posts. */
    static void fromPage(Runnable call) throws InterruptedException {
        // The thread takes the name of the WebView's bridge thread, so bridge code that posts to
        // the main thread runs here as it would in the app.
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        // Joining before idling guarantees everything the call posted is already queued when the
        // looper is drained.
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A minimal main-frame GET without a gesture or redirect; only the URL and the headers vary
     * between calls.
     */
    private static WebResourceRequest request(String url, Map<String, String> headers) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return headers;
            }
        };
    }

    @Test
    public void aBannerPageLoadsWithTheAppsHeadersShowsItsTitleGoesBackAndTakesAPhoto() throws Exception {
        CommonWebActivity web = openBanner();
        View screen = web.getWindow().getDecorView();
        WebView webView = web.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        // The first URL is kept so the test can later check that back returned to it.
        String first = shadow.getLastLoadedUrl();
        assertEquals("3", shadow.getLastAdditionalHttpHeaders().get("DeviceType"));
        String html = open(webView);
        // the page knew the doctor by the token in the headers; its title shows in the title bar
        assertTrue(html.contains("测试医生，您好"));
        assertTrue(shows(screen, "家庭医生签约服务季"));

        // a link in the page: the WebView follows it; back returns and offers to close, back again closes
        String link = first.replaceAll("(https?://[^/]+).*", "$1") + html.replaceAll("(?s).*<a href=\"([^\"]*)\".*", "$1");
        // The hit-test result tells the client that the URL came from tapping an anchor.
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
        // false means the WebView loads the link itself, which the next line replays.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, link));
        open(webView, link, null);
        assertTrue(shows(screen, "随访任务更新通知"));
        web.findViewById(R.id.btn_title_back).performClick();
        // Back with history steps back to the first page instead of leaving, and reveals the close
        // button.
        assertEquals(first, webView.getUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.btn_title_close).getVisibility());

        // the page's file input: the user allows storage and camera, takes a photo, and the page gets it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A one-element array lets the callback lambda store the Uris it receives.
        Uri[][] chosen = new Uri[1][];
        shadow.getWebChromeClient().onShowFileChooser(webView, uris -> chosen[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
        // The chooser wraps the picker intent, and the camera is its first initial intent.
        Intent choices = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        Intent camera = (Intent) choices.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes its photo to the file the app's provider names, and returns no data
        assertEquals(web.getPackageName() + ".doctor.fileprovider", output.getAuthority());
        // Puts bytes at the path the output Uri names, since the camera's result intent carries no
        // data and the photo must be found on disk.
        Files.write(new File(Constants.FILE_PATH_UPLOAD, output.getLastPathSegment()).toPath(), new byte[]{(byte) 0xff, (byte) 0xd8});
        // null data stands for a camera that returns only RESULT_OK.
        shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{output}, chosen[0]);

        // With history back at the first page, back now finishes the screen.
        web.findViewById(R.id.btn_title_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void thePageCallsTheAppsBridgesAndGetsWhatTheyReturnOrOpen() throws Exception {
        CommonWebActivity web = openBanner();
        WebView webView = web.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        open(webView);
        String token = DoctorApplication.userCache.getToken();
        AndroidJavaScriptInterface app = (AndroidJavaScriptInterface) shadow.getJavascriptInterface("AndroidJavaScriptInterface");

        // isInApp answers by loading a javascript: URL, so its result is read from the last loaded
        // URL.
        fromPage(app::isInApp);
        assertEquals("javascript:getIsInAppCallback('true')", shadow.getLastLoadedUrl());
        assertEquals(token, app.getToken());
        // methodName selects the app action and callback_methodName names the JavaScript function
        // that receives the answer.
        fromPage(() -> app.jsCallAPP("{\"methodName\":\"getClientHTTPHeader\",\"callback_methodName\":\"getClientHTTPHeader\",\"data\":{}}"));
        String headers = shadow.getLastLoadedUrl();
        // the headers of the page's last request, and the app's own
        assertTrue(headers, headers.startsWith("javascript:APP_Callback_JS('getClientHTTPHeader',1,'{"));
        // The token is sent as DeviceFingerprint; the quotes are backslash-escaped because the
        // JSON sits inside a quoted JavaScript string.
        assertTrue(headers, headers.contains("\\\"DeviceFingerprint\\\":\\\"" + token + "\\\""));
        assertTrue(headers, headers.contains("\\\"DeviceType\\\":\\\"3\\\"") && headers.contains("X-Requested-With"));
        fromPage(app::getTitleHeight);
        // \d+ accepts any title height in pixels, since the exact value depends on the layout.
        assertTrue(shadow.getLastLoadedUrl().matches("javascript:setTitleHeight\\(\\d+\\)"));

        // the page hides and shows the title bar, and takes over the back key
        View titleBar = web.findViewById(R.id.title_layout);
        // 1 hides the title bar and 0 shows it again.
        fromPage(() -> app.isShowTitle(1));
        assertEquals(View.GONE, titleBar.getVisibility());
        fromPage(() -> app.isShowTitle(0));
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        // isBack(1) hands the back key to the page: the next back press calls the page's
        // onBackPressed instead of finishing the screen.
        fromPage(() -> app.isBack(1));
        web.onBackPressed();
        // The javascript: load is posted, so the looper must be drained before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onBackPressed()", shadow.getLastLoadedUrl());
        assertFalse(web.isFinishing());

        // a call, once the user allows it
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        fromPage(() -> app.callPhone("13900000001"));
        Intent call = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());

        // the patient's consultation opens in the chat screen
        fromPage(() -> app.openConsultChat("{\"consultId\":5001,\"personId\":\"P2001\",\"groupId\":101,\"serviceRecordId\":9001,\"groupType\":2}"));
        Intent chat = shadowOf(web).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(1, chat.getIntExtra("index", 0));
        assertEquals(5001, ((Consult) chat.getSerializableExtra("consult")).consultId);

        // the other bridge answers the same way
        DoctorJavaScriptInterface doctor = (DoctorJavaScriptInterface) shadow.getJavascriptInterface("DoctorJavaScriptInterface");
        assertEquals(token, doctor.getToken());
        fromPage(doctor::isInApp);
        assertEquals("javascript:getIsInAppCallback('true')", shadow.getLastLoadedUrl());

        // back closes the screen even though the page took over the back key earlier.
        fromPage(app::back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void theBridgesAnswerACallWhoseDataIsANumber() throws Exception {
        CommonWebActivity web = openBanner();
        WebView webView = web.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        open(webView);
        AndroidJavaScriptInterface app = (AndroidJavaScriptInterface) shadow.getJavascriptInterface("AndroidJavaScriptInterface");
        DoctorJavaScriptInterface doctor = (DoctorJavaScriptInterface) shadow.getJavascriptInterface("DoctorJavaScriptInterface");

        // the page's headers call with a number as its data still gets the headers back, from either bridge
        String call = "{\"methodName\":\"getClientHTTPHeader\",\"callback_methodName\":\"getClientHTTPHeader\",\"data\":1}";
        // Here data is a number instead of an object; both bridges must still answer with the
        // headers.
        for (Runnable bridge : new Runnable[]{() -> app.jsCallAPP(call), () -> doctor.jsCallAPP(call)}) {
            // Loading a different callback first ensures the check below sees this bridge's own
            // answer rather than the previous iteration's.
            fromPage(app::isInApp);
            fromPage(bridge);
            String headers = shadow.getLastLoadedUrl();
            assertTrue(headers, headers.startsWith("javascript:APP_Callback_JS('getClientHTTPHeader',1,'{"));
        }
    }

    @Test
    public void linksOpenTheirScreensTheFileInputIsAlwaysAnsweredAndBadCallsAreRefused() throws Exception {
        CommonWebActivity web = openBanner();
        WebView webView = web.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        open(webView);
        WebViewClient client = shadow.getWebViewClient();
        // Keeps scheme, host and port of the current page, so the links below point at the same
        // server.
        String base = webView.getUrl().replaceAll("(https?://[^/]+).*", "$1");

        // links the page does not load itself: another app's, a PDF report, a self-test report
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:13900000001"));
        Intent other = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("tel:13900000001", other.getDataString());
        // A .pdf link opens PdfReportActivity with the full URL as its "url" extra.
        assertTrue(client.shouldOverrideUrlLoading(webView, base + "/files/report.pdf"));
        Intent pdf = shadowOf(web).getNextStartedActivity();
        assertEquals(PdfReportActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(base + "/files/report.pdf", pdf.getStringExtra("url"));
        // A self-test report link opens SelfTestReportDetailActivity with the id query parameter,
        // here "77", as a string extra.
        assertTrue(client.shouldOverrideUrlLoading(webView, base + "/admin/user/selfRptdetail?id=77"));
        Intent report = shadowOf(web).getNextStartedActivity();
        assertEquals(SelfTestReportDetailActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("77", report.getStringExtra("id"));

        // the file input: without storage the user is told and the page gets nothing; cancelled,
        // the page gets nothing; a picture from the app's own picker reaches the page as its file
        List<Uri[]> answers = new ArrayList<>();
        // With storage removed the chooser shows a toast and answers the page with null, which is
        // answers.get(0).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        shadow.getWebChromeClient().onShowFileChooser(webView, answers::add, null);
        assertEquals(web.getString(R.string.memory_card_not_exist), ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        shadow.getWebChromeClient().onShowFileChooser(webView, answers::add, null);
        // A cancelled picker also answers null, which is answers.get(1).
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadow.getWebChromeClient().onShowFileChooser(webView, answers::add, null);
        PictureReportImageItem picture = new PictureReportImageItem();
        picture.setPath("/sdcard/DCIM/ecg.jpg");
        // ChooseImageActivity's result code with an "items" list is turned into a file: Uri of the
        // picture's path.
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, ChooseImageActivity.RESULT_CODE,
                new Intent().putExtra("items", new ArrayList<>(List.of(picture))));
        // Three answers for three chooser calls show that each call is answered exactly once, even
        // when it fails.
        assertEquals(3, answers.size());
        assertNull(answers.get(0));
        assertNull(answers.get(1));
        assertArrayEquals(new Uri[]{Uri.parse("file:///sdcard/DCIM/ecg.jpg")}, answers.get(2));

        // calls the bridge refuses: a consultation without data, a method the app does not offer
        AndroidJavaScriptInterface app = (AndroidJavaScriptInterface) shadow.getJavascriptInterface("AndroidJavaScriptInterface");
        // Clearing the started activities lets the assertNull below prove that the bridge started
        // nothing.
        shadowOf(web).clearNextStartedActivities();
        fromPage(() -> app.openConsultChat(""));
        assertEquals(web.getString(R.string.consult_web_parameter_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web).getNextStartedActivity());
        // For a method the app does not offer, an unchanged last loaded URL proves that no
        // callback was loaded.
        String last = shadow.getLastLoadedUrl();
        fromPage(() -> app.jsCallAPP("{\"methodName\":\"getUserLocation\",\"callback_methodName\":\"where\",\"data\":\"\"}"));
        assertEquals(last, shadow.getLastLoadedUrl());
    }
}
