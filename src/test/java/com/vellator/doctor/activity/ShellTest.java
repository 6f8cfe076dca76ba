package com.vellator.doctor.activity;

import static com.vellator.doctor.activity.StartTest.next;
import static com.vellator.doctor.activity.StartTest.shows;
import static com.vellator.doctor.activity.StartTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.util.BaseCache;
import com.google.gson.JsonObject;
import com.vellator.doctor.Constants;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.base.DoctorApplication;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.concurrent.TimeUnit;

/** The shell's jobs: consent, guide, login, the session, its expiry, log out and the update check. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServerProcess.start();
    }

    @Before
    public void setUp() {
        new StartTest().setUp();
    }

    private static LaunchActivity launch() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return launch;
    }

    private static JsonObject doctor() {
        try {
            return StubServerProcess.state("doctors").getAsJsonArray().get(0).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The pages of the guide up to its last, where the start button shows; returns that button. */
    private static View swipeToLastPage(GuideActivity guide) {
        View start = guide.findViewById(R.id.start);
        assertEquals(View.GONE, start.getVisibility());
        ViewPager pager = guide.findViewById(R.id.vp_splash);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, start.getVisibility());
        return start;
    }

    @Test
    public void privacyLinksOpenTheTermsCancelLeavesAndAcceptStartsTheSdks() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_service_terms).performClick();
        CommonWebActivity terms = next(launch, CommonWebActivity.class);
        assertTrue(shows(terms.getWindow().getDecorView(), "服务条款"));
        privacy.findViewById(R.id.tv_privacy_terms).performClick();
        assertTrue(shows(next(launch, CommonWebActivity.class).getWindow().getDecorView(), "隐私条款"));

        // cancel goes home and ends the process
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            privacy.findViewById(R.id.btn_cancel).performClick();
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(launch.isFinishing());
        assertTrue(shadowOf(launch).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertEquals("", JPushInterface.getRegistrationID(launch));

        // the next start asks again; accepting stores the consent and starts the SDKs
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotEquals(privacy, asked);
        asked.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(DoctorApplication.appCache.getIsPrivacy(true));
        assertFalse(JPushInterface.getRegistrationID(again).isEmpty());
        next(again, GuideActivity.class);
    }

    @Test
    public void theGuideShowsOncePerVersionAndItsLastPageGoesOn() throws Exception {
        // after the first run's guide (to login, logged out: see the login test), a new version code
        // shows it again, and for a logged-in user its end is the main screen
        MainActivity main = StartTest.logInFromFirstRun("Test@1234");
        DoctorApplication.appCache.setFirst(true,
                main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionCode);
        GuideActivity upgraded = next(launch(), GuideActivity.class);
        swipeToLastPage(upgraded).performClick();
        next(upgraded, MainActivity.class);
        // seen once: the next start goes straight on
        next(launch(), MainActivity.class);
    }

    @Test
    public void loginChecksItsFieldsInTheCodesOrderAndShowsTheServersMessages() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        GuideActivity guide = next(launch, GuideActivity.class);
        swipeToLastPage(guide).performClick();
        LoginActivity login = next(guide, LoginActivity.class);
        EditText name = login.findViewById(R.id.user_name);
        EditText password = login.findViewById(R.id.user_password);
        EditText code = login.findViewById(R.id.user_code);
        View loginButton = login.findViewById(R.id.btn_login_login);
        View codeButton = login.findViewById(R.id.tv_verification_code);

        loginButton.performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        name.setText("doctor01");
        codeButton.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        password.setText("wrong");
        codeButton.performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()) && codeButton.isEnabled());
        password.setText("Test@1234");
        codeButton.performClick();
        waitFor(() -> shows(login.getWindow().getDecorView(), "验证码已发送至138****0001"));
        assertFalse(codeButton.isEnabled());

        loginButton.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        code.setText("000000".equals(StubServerProcess.smsCode("doctor01")) ? "111111" : "000000");
        loginButton.performClick();
        assertEquals("请先阅读并同意服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.login_checkbox)).setChecked(true);
        loginButton.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(DoctorApplication.userCache.isLogin());

        code.setText(StubServerProcess.smsCode("doctor01"));
        loginButton.performClick();
        waitFor(login::isFinishing);
        assertTrue(DoctorApplication.userCache.isLogin());
        assertFalse(DoctorApplication.userCache.getToken().isEmpty());
        next(login, MainActivity.class);
    }

    @Test
    public void theSessionStartsWithDoctorTokenPushIdAndSocketAndBackAsksBeforeLeaving() throws Exception {
        MainActivity main = StartTest.logInFromFirstRun("Test@1234");
        waitFor(() -> "D1001".equals(DoctorApplication.userCache.getDoctorId()));
        waitFor(() -> !"notoken".equals(BaseCache.getInstance().getVideoToken()));
        String pushId = JPushInterface.getRegistrationID(main);
        waitFor(() -> doctor().has("registrationId") && pushId.equals(doctor().get("registrationId").getAsString()));
        // the call websocket is open: a message for the doctor reaches one connection
        waitFor(() -> {
            try {
                return StubServerProcess.post("/stub/push?doctorId=D1001", "{\"type\":0,\"repairId\":0,\"roomNum\":\"\"}").contains("\"delivered\":1");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // the seed holds unread patient messages: both tab dots show
        waitFor(() -> main.redDotConsult.getVisibility() == View.VISIBLE && main.redDotPlatform.getVisibility() == View.VISIBLE);
        // every tab's first requests went through without a failure shown
        waitFor(() -> shows(main.getWindow().getDecorView(), "视频工单") && shows(main.getWindow().getDecorView(), "测试医生"));
        assertNull(ShadowToast.getTextOfLatestToast());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(shows(exit.getWindow().getDecorView(), "退出"));
        assertFalse(main.isFinishing());
        exit.findViewById(R.id.btn_ok).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void anExpiredSessionAndLoggingOutReturnToLogin() throws Exception {
        MainActivity main = StartTest.logInFromFirstRun("Test@1234");
        waitFor(() -> !"notoken".equals(BaseCache.getInstance().getVideoToken()) && doctor().has("registrationId"));
        StubServerProcess.post("/stub/expire?doctorId=D1001", "{}");
        main.findViewById(R.id.layout_consult).performClick();
        waitFor(main::isFinishing);
        assertFalse(DoctorApplication.userCache.isLogin());
        // the app unbinds the device from call pushes
        waitFor(() -> !doctor().has("registrationId"));

        MainActivity again = StartTest.logIn(next(main, LoginActivity.class), "Test@1234");
        String token = DoctorApplication.userCache.getToken();
        again.findViewById(R.id.layout_person).performClick();
        waitFor(() -> shows(again.getWindow().getDecorView(), "测试医生"));
        again.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = next(again, SettingActivity.class);
        settings.findViewById(R.id.txt_logout).performClick();
        waitFor(settings::isFinishing);
        assertFalse(DoctorApplication.userCache.isLogin());
        assertEquals("notoken", DoctorApplication.userCache.getToken());
        next(settings, LoginActivity.class);
        // the server ended the session: its token is refused
        String reply = StubServerProcess.post("/api/doctorInfo", "{\"reqtime\":\"20260101000000\",\"token\":\"" + token + "\"}");
        assertTrue(reply, reply.contains("\"retcode\":1000"));
    }

    @Test
    public void aNewerVersionDownloadsToTheInstallRequestTheSameVersionHasNone() throws Exception {
        byte[] apk = "PK\u0003\u0004 release 2.7.0".getBytes(StandardCharsets.ISO_8859_1);
        String url = StubServerProcess.upload("doctor-2.7.0.apk", apk);
        String latest = StubServerProcess.state("appVersion").toString();
        StubServerProcess.post("/stub/state?key=appVersion", "{\"version\":\"2.7.0\",\"title\":\"2.7.0\","
                + "\"info\":\"新版本说明\",\"forced\":1,\"apkPath\":\"" + url + "\"}");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            MainActivity main = StartTest.logInFromFirstRun("Test@1234");
            waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新版本说明"));
            Dialog update = ShadowDialog.getLatestDialog();
            // forced: one button, and back does not close it
            assertEquals(View.GONE, update.findViewById(R.id.btn_cancel).getVisibility());
            update.onBackPressed();
            assertTrue(update.isShowing());
            ((TextView) update.findViewById(R.id.btn_ok)).performClick();

            File file = new File(Constants.FILE_PATH_UPLOAD, url.substring(url.lastIndexOf('/') + 1));
            waitFor(() -> {
                Intent request = shadowOf(main).peekNextStartedActivityForResult() == null ? null
                        : shadowOf(main).peekNextStartedActivityForResult().intent;
                return request != null && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(request.getAction());
            });
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            assertEquals(1002, shadowOf(main).getNextStartedActivityForResult().requestCode);
            // once the installed version is the latest again, settings says so
            StubServerProcess.post("/stub/state?key=appVersion", latest);
            main.findViewById(R.id.layout_person).performClick();
            waitFor(() -> shows(main.getWindow().getDecorView(), "测试医生"));
            main.findViewById(R.id.iv_setting).performClick();
            SettingActivity settings = next(main, SettingActivity.class);
            settings.findViewById(R.id.ll_update).performClick();
            waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

            // a release whose file the server no longer has: the download says that it failed
            StubServerProcess.post("/stub/state?key=appVersion", "{\"version\":\"2.7.0\",\"title\":\"2.7.0\","
                    + "\"info\":\"修复若干问题\",\"forced\":0,\"apkPath\":\"" + url + ".gone\"}");
            settings.findViewById(R.id.ll_update).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修复若干问题"));
            ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok)).performClick();
            waitFor(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StubServerProcess.post("/stub/state?key=appVersion", latest);
        }
    }
}
