/*
 * Drives the app as a user would, from the launch screen through the privacy dialog, the guide and
 * the login form to the main screen, against StubServerProcess. It also holds the shared helpers
 * that ShellTest and WorkbenchTest import: waitFor polls a condition while running the main
 * looper, next builds the activity another one started, and shows searches visible TextViews.
 * logInFromFirstRun chains the launch, the guide and logIn, and every step hands its activity to
 * the next through next.
 */
package com.vellator.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The start as a user goes: privacy dialog, guide, login against the stand-in server, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // before the application is created, which reads the doctor.server setting
        StubServerProcess.start();
    }

    /**
     * ShellTest and WorkbenchTest call this through new StartTest().setUp(), so every test class
     * sends the same ANDROID_ID.
     */
    @Before
    public void setUp() {
        // A device has an ANDROID_ID (the requests' uuid); Robolectric's starts empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 400 rounds of idle plus a 50 ms sleep, so it gives up after about
        // 20 s; the condition is checked before each round, so one that already holds costs no
        // sleep.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A timeout ends in this assertion failing instead of the method returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second next for
        // the same start finds nothing and fails at assertNotNull.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The new activity is built with the recorded intent, so it receives that intent's extras,
        // and setup takes it through create, start and resume.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Whether a visible TextView under the view shows this text. */
    public static boolean shows(View view, String text) {
        // A view that is not VISIBLE ends the search for its whole subtree, so text inside a
        // hidden container never counts.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The whole text must match, not a substring; contentEquals compares the characters of any
        // CharSequence, including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Privacy, guide and login as a user goes through them; returns the main screen. */
    public static MainActivity logInFromFirstRun(String password) throws Exception {
        // setup runs the launch screen up to resume, which shows the privacy dialog that
        // ShadowDialog then returns as the latest one.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(privacy.findViewById(R.id.tv_privacy_terms));
        privacy.findViewById(R.id.btn_ok).performClick();
        // One second of main-looper time lets the launch screen's delayed work run, so the guide
        // has been started before next looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        GuideActivity guide = next(launch, GuideActivity.class);
        // performClick fires the listener whatever the button's visibility, so the guide's pages
        // are not swiped here.
        guide.findViewById(R.id.start).performClick();
        return logIn(next(guide, LoginActivity.class), password);
    }

    /** Logs in on the login screen, first with the given password when it is not the right one. */
    public static MainActivity logIn(LoginActivity login, String password) throws Exception {
        ((EditText) login.findViewById(R.id.user_name)).setText("doctor01");
        ((EditText) login.findViewById(R.id.user_password)).setText("Test@1234");
        // The code is always requested with the right password, so the server sends one; a wrong
        // password is tried only at login.
        login.findViewById(R.id.tv_verification_code).performClick();
        // The sent tip shows only after the reply arrives, so the code exists on the server before
        // smsCode reads it.
        waitFor(() -> login.findViewById(R.id.tv_code_sent_tip).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.user_code)).setText(StubServerProcess.smsCode("doctor01"));
        ((CheckBox) login.findViewById(R.id.login_checkbox)).setChecked(true);

        // Example: with "wrong", login is tried once, the error toast and the still-open screen
        // are checked, and the right password is restored; with "Test@1234" this block is skipped.
        if (!password.equals("Test@1234")) {
            ((EditText) login.findViewById(R.id.user_password)).setText(password);
            login.findViewById(R.id.btn_login_login).performClick();
            waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(!login.isFinishing());
            ((EditText) login.findViewById(R.id.user_password)).setText("Test@1234");
        }
        login.findViewById(R.id.btn_login_login).performClick();
        // The login screen finishes only after a successful login, so waiting for this waits for
        // the session before the started MainActivity is read.
        waitFor(login::isFinishing);
        return next(login, MainActivity.class);
    }

    @Test
    public void firstRunGoesThroughPrivacyGuideAndLoginToTheMainScreen() throws Exception {
        // A wrong password makes logIn go through its rejected-login block before the real login.
        MainActivity main = logInFromFirstRun("wrong");
        View screen = main.getWindow().getDecorView();
        // The tab labels are checked at once, while the consultation rows below come from the
        // server and need waitFor.
        for (String tab : new String[]{"咨询", "资讯", "工作台", "统计", "我的"}) {
            assertTrue(tab, shows(screen, tab));
        }
        // the assistant's row, the seeded consultations of the doctor's own groups, and the other groups' one
        waitFor(() -> shows(screen, "小慈助理") && shows(screen, "张三") && shows(screen, "其他用户咨询"));

        // started again, logged in: straight to the main screen
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // This second launch in the same test keeps the stored login and consent, so after its
        // delay it starts MainActivity directly, with no dialog or guide.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        MainActivity mainAgain = next(again, MainActivity.class);
        waitFor(() -> shows(mainAgain.getWindow().getDecorView(), "张三"));
    }
}
