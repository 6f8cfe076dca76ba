/*
 * Drives the app's start screens in order from one test method and prints the visible text of
 * each. fromLauncher resolves the launcher activity through the package manager and builds it up
 * to the resumed state. Each later screen is obtained with StartTest.next from the screen before
 * it. print flattens a window's visible TextViews into a single line. The server is started once
 * before the test, and the account's SMS code is read back from it instead of being typed by hand.
 */
package com.vellator.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.vellator.doctor.activity.GuideActivity;
import com.vellator.doctor.activity.LoginActivity;
import com.vellator.doctor.activity.MainActivity;
import com.vellator.doctor.activity.StartTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command: starts stubs/server, then launches the app as Android's launcher
 * does (the manifest's MAIN/LAUNCHER activity under its application class), goes through the
 * screens as a user (privacy dialog, guide, login with the seeded account) and prints what each
 * screen shows; then launches it again, logged in. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @BeforeClass
    public static void startServer() throws Exception {
        // Prints the address the server reports, so the run shows where the app is pointed.
        System.out.println("stub server: " + StubServerProcess.start());
    }

    private static Activity fromLauncher() {
        // Limiting the intent to the app's own package makes only its launcher entry resolve.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // The explicit class name makes the intent match what a launcher sends; the built activity
        // receives it as its starting intent.
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        try {
            Class<? extends Activity> activity = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, so work it
            // posts during onCreate is already queued.
            return Robolectric.buildActivity(activity, main).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void texts(View view, List<String> out) {
        // An invisible or gone view is skipped together with all its children, so hidden text is
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // For example, "Line one\nLine two" is printed as "Line one Line two", which keeps
            // each screen on one output line.
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void print(String title, View view) {
        List<String> shown = new ArrayList<>();
        texts(view, shown);
        // The output is a line like "== GuideActivity" followed by an indented line such as "A |
        // B".
        System.out.println("== " + title + "\n   " + String.join(" | ", shown));
    }

    @Test
    public void startAsTheLauncherDoes() throws Exception {
        // Gives the app a fixed ANDROID_ID, so it reads the same device id on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");

        Activity splash = fromLauncher();
        // The privacy dialog is taken as the most recent dialog shown during setup.
        Dialog privacy = ShadowDialog.getLatestDialog();
        print(splash.getLocalClassName() + " (first run): privacy dialog", privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.btn_ok).performClick();
        // Advances the main looper by one second so tasks delayed after the click get to run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        GuideActivity guide = StartTest.next(splash, GuideActivity.class);
        print("GuideActivity", guide.getWindow().getDecorView());
        guide.findViewById(R.id.start).performClick();

        LoginActivity login = StartTest.next(guide, LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_name)).setText("doctor01");
        ((EditText) login.findViewById(R.id.user_password)).setText("Test@1234");
        // Requests the SMS code; the tip only becomes visible once the request has completed, so
        // the code is read from the server after that.
        login.findViewById(R.id.tv_verification_code).performClick();
        StartTest.waitFor(() -> login.findViewById(R.id.tv_code_sent_tip).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.user_code)).setText(StubServerProcess.smsCode("doctor01"));
        ((CheckBox) login.findViewById(R.id.login_checkbox)).setChecked(true);
        print("LoginActivity", login.getWindow().getDecorView());
        login.findViewById(R.id.btn_login_login).performClick();
        // A successful login finishes this activity, which is the sign that the next screen has
        // been started.
        StartTest.waitFor(login::isFinishing);

        MainActivity main = StartTest.next(login, MainActivity.class);
        // Waits for content that the main screen loads from the server, not just for the activity
        // to be created.
        StartTest.waitFor(() -> StartTest.shows(main.getWindow().getDecorView(), "其他用户咨询"));
        print("MainActivity", main.getWindow().getDecorView());

        // The same launcher intent now finds the user already logged in, so the start screen moves
        // straight on to MainActivity.
        Activity again = fromLauncher();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        MainActivity mainAgain = StartTest.next(again, MainActivity.class);
        StartTest.waitFor(() -> StartTest.shows(mainAgain.getWindow().getDecorView(), "其他用户咨询"));
        print(again.getLocalClassName() + " (logged in) -> MainActivity", mainAgain.getWindow().getDecorView());
    }
}
