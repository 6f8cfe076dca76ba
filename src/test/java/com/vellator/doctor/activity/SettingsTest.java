/*
 * Walks the settings reached from the personal tab's gear: notification switches, About with its
 * version, QR code and terms links, the password change and account cancellation. Each test logs
 * in afresh through openSettings. It taps with click so the looper runs between taps, and flips
 * switches with tap so their slide ends and the change is reported. What reaches the server is
 * checked through PersonalCenterTest.storedDoctor. Stored changes are undone in finally, because
 * the stub server keeps its data across the class's tests.
 */
package com.vellator.doctor.activity;

import static com.vellator.doctor.activity.PersonalCenterTest.openPersonalTab;
import static com.vellator.doctor.activity.PersonalCenterTest.storedDoctor;
import static com.vellator.doctor.activity.StartTest.logInFromFirstRun;
import static com.vellator.doctor.activity.StartTest.next;
import static com.vellator.doctor.activity.StartTest.shows;
import static com.vellator.doctor.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.logic.ModifyPasswordLogic;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: notification preferences, About, the password change and account cancellation. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServerProcess.start();
    }

    @Before
    public void setUp() {
        new StartTest().setUp();
    }

    @After
    public void tearDown() {
        PersonalCenterTest.idle();
    }

    /** Logs in, opens the personal tab and its settings. */
    static SettingActivity openSettings() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        click(openPersonalTab(main).findViewById(R.id.iv_setting));
        return next(main, SettingActivity.class);
    }

    @Test
    public void notificationPreferencesAreKeptAndTheDetailSettingIsStored() throws Exception {
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.ll_notice));
        SettingsNotificationActivity notice = next(settings, SettingsNotificationActivity.class);
        SwitchButton showDetail = notice.findViewById(R.id.btn_show_detail);
        // Show-detail starts on. The two waits show its stored pushShowType is 1 when off and 2
        // when on.
        assertTrue(showDetail.isChecked());
        try {
            tap(showDetail);
            waitFor(() -> storedDoctor().get("pushShowType").getAsInt() == 1);
            // The app's cache must follow the switch too, not just the server.
            waitFor(() -> !DoctorApplication.appCache.getShowDetailMsg());
        } finally {
            // Turned back on in finally, so the stored value is 2 again for later tests.
            tap(showDetail);
            waitFor(() -> storedDoctor().get("pushShowType").getAsInt() == 2);
        }

        // the sound and vibration row leads to the system's notification settings of the app
        click(notice.findViewById(R.id.rl_voice_vib));
        // The row starts the system's notification-settings action, not a screen of the app.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(notice).getNextStartedActivity().getAction());

        // receiving off hides the other settings, and the screen opens so again
        tap(notice.findViewById(R.id.btn_rec_info));
        assertEquals(View.GONE, notice.findViewById(R.id.ll_detail).getVisibility());
        click(notice.findViewById(R.id.btn_title_left));
        // The back button finishes the screen. Reopened from settings, the receiving switch is
        // still off and the rows it hides are still gone, while show-detail is on again after the
        // finally.
        assertTrue(notice.isFinishing());
        click(settings.findViewById(R.id.ll_notice));
        SettingsNotificationActivity again = next(settings, SettingsNotificationActivity.class);
        assertFalse(((SwitchButton) again.findViewById(R.id.btn_rec_info)).isChecked());
        assertEquals(View.GONE, again.findViewById(R.id.rl_voice_vib).getVisibility());
        assertTrue(((SwitchButton) again.findViewById(R.id.btn_show_detail)).isChecked());
    }

    /** A tap, and the main looper run once after it, as between a user's taps. */
    static void click(View view) {
        view.performClick();
        PersonalCenterTest.idle();
    }

    /** A tap on a switch: it slides over and then reports the change. */
    private static void tap(SwitchButton button) {
        button.toggle();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheTerms() throws Exception {
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.ll_about));
        AboutActivity about = next(settings, AboutActivity.class);
        assertTrue(shows(about.getWindow().getDecorView(), "Doctor v2.6.0"));
        // the download QR code, from the address the server's parameters give
        ImageView qr = about.findViewById(R.id.iv_about_code);
        // The QR image is polled, because it is set only after the server's parameters arrive.
        waitFor(() -> qr.getDrawable() != null);

        TextView tips = about.findViewById(R.id.about_tips);
        Spanned text = (Spanned) tips.getText();
        // A span has no view of its own to tap, so each link's onClick is called directly. The
        // first span covers the agreement title, and each link's target is told apart by the title
        // it opens.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《服务协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(tips);
        next(about, CommonWebActivity.class);
        // mTitle is a static field of CommonWebActivity, read after next to see which page each
        // link opened.
        assertEquals("服务条款", CommonWebActivity.mTitle);
        links[1].onClick(tips);
        next(about, CommonWebActivity.class);
        assertEquals("隐私条款", CommonWebActivity.mTitle);
    }

    @Test
    public void passwordChangeNeedsTheOldOneAndTheNewOneLogsIn() throws Exception {
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.ll_drawer_password));
        ModifyPassWordActivity modify = next(settings, ModifyPassWordActivity.class);
        try {
            // the two new entries must match before anything is sent
            fill(modify, "Test@1234", "New@5678", "New@5679");
            assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
            fill(modify, "", "New@5678", "New@5678");
            assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
            // the server refuses a wrong old one
            fill(modify, "Wrong@1234", "New@5678", "New@5678");
            waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
            // A refusal from the server keeps the screen open for another try.
            assertFalse(modify.isFinishing());

            fill(modify, "Test@1234", "New@5678", "New@5678");
            waitFor(modify::isFinishing);
            assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals("New@5678", storedDoctor().get("password").getAsString());

            // the login screen, as the app opens it when the login ends, offers the new one and it logs in
            LoginActivity.launchLoginActivity(settings);
            LoginActivity login = next(settings, LoginActivity.class);
            // The password field is already filled with the new password, and the submit below
            // must accept it.
            assertEquals("New@5678", ((EditText) login.findViewById(R.id.user_password)).getText().toString());
            PersonalCenterTest.submitLogin(login, "doctor01");
        } finally {
            // Sets the password back from the new one to Test@1234 through the logic class,
            // without the screen, so later logins with the seed password keep working.
            new ModifyPasswordLogic().modifyPassword("New@5678", "Test@1234", "Test@1234");
            waitFor(() -> storedDoctor().get("password").getAsString().equals("Test@1234"));
        }
    }

    /**
     * Each call overwrites the old, new and repeated fields before confirming, so each check does
     * not depend on earlier entries.
     */
    private static void fill(ModifyPassWordActivity modify, String old, String password, String again) {
        ((EditText) modify.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) modify.findViewById(R.id.et_new_password)).setText(password);
        ((EditText) modify.findViewById(R.id.et_confirm_password)).setText(again);
        click(modify.findViewById(R.id.btn_confirm));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void accountCancellationCallsTheHotline() throws Exception {
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.ll_account_security));
        AccountSecurityActivity security = next(settings, AccountSecurityActivity.class);
        click(security.findViewById(R.id.ll_cancel_account));
        CancelAccountActivity cancel = next(security, CancelAccountActivity.class);
        // The screen shows the account's phone number masked.
        assertTrue(shows(cancel.getWindow().getDecorView(), "注销138****0001所绑定的账号"));

        click(cancel.findViewById(R.id.txt_apply_cancel));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "注销账号，请拨打客服电话400-000-0000，申请注销账号。"));
        // CALL_PHONE is granted before OK, because an ACTION_CALL intent needs that permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(dialog.findViewById(R.id.btn_ok));
        Intent call = shadowOf(cancel).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number dialed is the hotline the dialog names.
        assertEquals("tel:400-000-0000", call.getDataString());
    }
}
