/*
 * Robolectric tests of the doctor app's push handling: which vendor SDK registers for the device's
 * make, how a push that arrives is turned into a dialog, a notification, a relaunch or nothing,
 * the call ring, the notification settings and the notification listener. The tests share
 * process-wide state, so setUp and tearDown reset the static push vendor and the singleton map by
 * reflection, and tearDown deletes the device properties file named by an environment variable. A
 * stub server process starts once for the class; tests read its "doctors" state and restore
 * whatever they change. Most routing tests log in through the first run, fake the task with
 * task(...), then call forget() so that only the intents the push starts are left to check.
 */
package com.vellator.doctor.push;

import static com.vellator.doctor.activity.StartTest.logIn;
import static com.vellator.doctor.activity.StartTest.logInFromFirstRun;
import static com.vellator.doctor.activity.StartTest.next;
import static com.vellator.doctor.activity.StartTest.shows;
import static com.vellator.doctor.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import com.base.model.Consult;
import com.base.model.JPushInfo;
import com.base.util.MyUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.push.RemoteMessage;
import com.suke.widget.SwitchButton;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;
import com.vellator.doctor.activity.AssistActivity;
import com.vellator.doctor.activity.GuideActivity;
import com.vellator.doctor.activity.InformationDetailActivity;
import com.vellator.doctor.activity.LaunchActivity;
import com.vellator.doctor.activity.LoginActivity;
import com.vellator.doctor.activity.MainActivity;
import com.vellator.doctor.activity.ServiceActivity;
import com.vellator.doctor.activity.SettingActivity;
import com.vellator.doctor.activity.SettingsNotificationActivity;
import com.vellator.doctor.activity.StatisticRankActivity;
import com.vellator.doctor.activity.explain.ExplainReportDetailActivity;
import com.vellator.doctor.activity.patient.PatientWaringListActivity;
import com.vellator.doctor.activity.repair.RepairListActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.push.huawei.HwPushActivity2;
import com.vellator.doctor.push.huawei.HwPushService;
import com.vellator.doctor.push.jpush.JPushLogic;
import com.vellator.doctor.push.jpush.JPushReceiver;
import com.vellator.doctor.push.other.MusicReceiver;
import com.vellator.doctor.push.other.NotifyService;
import com.vellator.doctor.service.BFWPedometerService;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** Pushes: registration per vendor, reception, routing to each push's screen, notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Written into Settings.Secure ANDROID_ID before each test, so the JPush and MiPush alias
     * assertions can compare against a known value.
     */
    static final String DEVICE_ID = "a1b2c3d4e5f60718";
    /**
     * System property lines that device() writes into the properties file; the MIUI line puts the
     * app on the MiPush path, the EMUI line on the HMS path, as the tests expect.
     */
    static final String MIUI = "ro.miui.ui.version.name=V14\n";
    static final String EMUI = "ro.build.version.emui=EmotionUI_12.0.0\n";

    /**
     * The stub server lives for the whole class, so state a test posts to it persists into later
     * tests unless that test restores it, as the settings test does in its finally block.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServerProcess.start();
    }

    @Before
    public void setUp() throws Exception {
        // Set before any screen starts, so whatever reads the device id during launch already sees
        // DEVICE_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE_ID);
        freshProcess();
    }

    @After
    public void tearDown() throws Exception {
        // Deleting the properties file returns the next test to a plain Android device; without it
        // a MIUI or EMUI test would leak its make.
        device(null);
        freshProcess();
    }

    /** The device's make, as its system properties tell (null: a plain Android device). */
    static void device(String props) throws IOException {
        // Paths.get throws a NullPointerException when DEVICE_PROPS is unset, so every test needs
        // that variable.
        Path file = Paths.get(System.getenv("DEVICE_PROPS"));
        if (props == null) {
            Files.deleteIfExists(file);
        } else {
            // Files.write creates or truncates the file, so each call replaces the earlier
            // properties instead of adding to them.
            Files.write(file, props.getBytes());
        }
    }

    /** A new process has chosen no push vendor and holds no HMS token yet. */
    static void freshProcess() throws ReflectiveOperationException {
        // Nulling the static instance makes the next push call pick a vendor again instead of
        // reusing the previous test's choice.
        Field vendor = PushLogic.class.getDeclaredField("instance");
        vendor.setAccessible(true);
        vendor.set(null, null);
        // Clearing this static map drops every instance it held, including any HMS token, so a
        // token handed over in one test is not seen in the next.
        Field singletons = android.xutil.Singlton.class.getDeclaredField("instances");
        singletons.setAccessible(true);
        ((Map<?, ?>) singletons.get(null)).clear();
    }

    /**
     * Passes null as the receiver, so it reads static fields only; a non-static field makes
     * Field.get throw a NullPointerException.
     */
    static Object field(Class<?> owner, String name) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /**
     * Takes entry 0 of the stub's doctor array as the logged-in doctor; an empty array makes
     * get(0) throw.
     */
    static JsonObject doctor() throws IOException {
        return StubServerProcess.state("doctors").getAsJsonArray().get(0).getAsJsonObject();
    }

    // ------------------------------------------------------------------ the device's state

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's task as Android lists it: the main screen at its root, top on top (none: no task). */
    static void task(Class<? extends Activity> top) {
        // The base is always MainActivity, so the app looks like a running task rooted at its main
        // screen with the given top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app(), MainActivity.class);
        task.topActivity = new ComponentName(app(), top == null ? MainActivity.class : top);
        // An empty task list stands for the app's task being gone, which the background test uses
        // to force a relaunch through the launch screen.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(top == null ? Collections.emptyList() : Collections.singletonList(task));
    }

    /** The app's process in front (the user is in the app) or not. */
    static void inFront(boolean front) {
        // A single process entry with the app's package and pid; its importance (foreground or
        // cached) is what the app sees as in front or behind.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), android.os.Process.myPid(), null);
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    static Intent started() {
        // Running the main looper first lets posted work start its activities before the queue is
        // read; getNextStartedActivity also removes the intent it returns.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    static void forget() {
        // Each call idles and pops one intent, so the loop ends with an empty queue and later
        // checks see only new screens.
        while (started() != null) {
            // the screens started before this point
        }
    }

    static List<Notification> notifications() {
        // Lists every notification still posted, so tests cancel all of them between pushes to
        // keep the newest at index 0.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    // ------------------------------------------------------------------ pushes as the SDKs hand them

    /** A push's extras: its type and content, then name/value pairs. */
    static String push(int type, String content, Object... more) {
        // Values from the pairs are stored as strings through String.valueOf, while type stays a
        // number: push(104, "x", "id", 31) gives {"type":104,"content":"x","id":"31"}. An odd
        // number of extra arguments throws ArrayIndexOutOfBoundsException.
        JsonObject push = new JsonObject();
        push.addProperty("type", type);
        push.addProperty("content", content);
        for (int i = 0; i < more.length; i += 2) {
            push.addProperty((String) more[i], String.valueOf(more[i + 1]));
        }
        return push.toString();
    }

    static NotificationMessage jpush(String extras) {
        NotificationMessage message = new NotificationMessage();
        // the SDK's own ids for the notifications it shows; the app's lie in 0–9999
        message.notificationId = 20000 + extras.length();
        message.notificationExtras = extras;
        return message;
    }

    /** JPush's notification arrives. */
    static void arrives(String extras) {
        // Calls the receiver's callback directly, as the SDK would when its notification arrives,
        // with the given extras.
        new JPushReceiver().onNotifyMessageArrived(app(), jpush(extras));
    }

    /**
     * Each constant is a push's extras as JPush delivers them; ROUTES refers to them by position,
     * CONSULT at 0, WARNING at 1 and RESERVATION at 7.
     */
    static final String CONSULT = push(101, "张三：晚上还需要再测一次吗？", "consultId", 5001, "groupId", 101,
            "groupType", 2, "patientId", "P2001", "serviceRecordId", 9001, "userInfoLink", "/user/P2001");
    static final String WARNING = push(103, "患者张三血压异常");
    static final String REPORT = push(104, "新的报告待解读", "id", 31, "title", "体检报告",
            "hospitalName", "示例医院", "date", "2026-01-02");
    static final String FAVORABLE = push(106, "好评率第一名已更换");
    static final String RESPONSE = push(107, "回复率第一名已更换");
    static final String ASSISTANT = push(108, "小慈助理有新消息");
    static final String H5 = push(109, "新的活动页面", "id", "http://127.0.0.1/admin/activity?id=3");
    static final String RESERVATION = push(65, "新的预约视频");
    static final String REFERRAL = push(105, "分诊已取消");

    /** Each push and the screen it opens: class, then an extra's name and value (if any). */
    static final Object[][] ROUTES = {
            {CONSULT, ServiceActivity.class, "index", 1},
            {WARNING, PatientWaringListActivity.class, "operateType", 1},
            {REPORT, ExplainReportDetailActivity.class, "id", 31},
            {FAVORABLE, StatisticRankActivity.class, "type", 2},
            {RESPONSE, StatisticRankActivity.class, "type", 3},
            {ASSISTANT, AssistActivity.class},
            {H5, InformationDetailActivity.class, "url", "http://127.0.0.1/admin/activity?id=3"},
            {RESERVATION, RepairListActivity.class},
    };

    /**
     * route[1] is the expected screen class; routes longer than two carry an extra name in
     * route[2] and its value in route[3], compared as objects, so an Integer 31 does not equal a
     * String "31". A consult route also checks that the serialized Consult carries consultId 5001
     * from CONSULT.
     */
    static void assertOpens(Object[] route, Intent opened) {
        assertEquals(((Class<?>) route[1]).getName(), opened.getComponent().getClassName());
        if (route.length > 2) {
            assertEquals(route[3], opened.getExtras().get((String) route[2]));
        }
        if (route[1] == ServiceActivity.class) {
            assertEquals(5001, ((Consult) opened.getSerializableExtra("consult")).consultId);
        }
    }

    static String content(String extras) {
        // Recovers the push's content text so dialog and notification text can be compared with
        // what was sent.
        return JsonParser.parseString(extras).getAsJsonObject().get("content").getAsString();
    }

    /** Consent and guide of the first run; returns the login screen. */
    static LoginActivity loginScreenOfTheFirstRun() {
        // OK on the consent dialog, then a second of looper time for the launch screen's delayed
        // move to the guide, whose start button leads to the login screen.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        GuideActivity guide = next(launch, GuideActivity.class);
        guide.findViewById(R.id.start).performClick();
        return next(guide, LoginActivity.class);
    }

    // ------------------------------------------------------------------ registration

    @Test
    public void jpushRegistersAfterConsentAndItsAliasIsTheDeviceId() throws Exception {
        // The consent dialog's OK is what starts JPush registration on a plain device, so a
        // registration id exists right after the click.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        String registrationId = JPushInterface.getRegistrationID(launch);
        assertFalse(registrationId.isEmpty());
        // With no MIUI or EMUI properties the chosen vendor is the JPush one.
        assertTrue(field(PushLogic.class, "instance") instanceof JPushLogic);
        // the SDK reports the registration: the alias is the device's id
        new JPushReceiver().onRegister(app(), registrationId);
        assertEquals(DEVICE_ID, field(JPushInterface.class, "sAlias"));
    }

    @Test
    public void onMiuiMiPushRegistersAndTakesTheAliasWhileTheJPushIdReachesTheServer() throws Exception {
        // Must be written before login so the vendor is chosen while the device reads as MIUI.
        device(MIUI);
        MainActivity main = logInFromFirstRun("Test@1234");
        assertEquals("YOUR_MI_APP_ID", field(MiPushClient.class, "sAppId"));
        assertTrue(((Set<?>) field(MiPushClient.class, "sAliases")).contains(DEVICE_ID));
        String registrationId = JPushInterface.getRegistrationID(main);
        // Polls until the server's doctor record holds the JPush id; a missing field throws inside
        // the lambda, which counts as not yet.
        waitFor(() -> {
            try {
                return registrationId.equals(doctor().get("registrationId").getAsString());
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void onEmuiTheHmsTokenGoesWithTheLoginAndTheKeepAliveServiceRuns() throws Exception {
        device(EMUI);
        LoginActivity login = loginScreenOfTheFirstRun();
        // On EMUI nothing chooses a vendor before login, unlike the JPush case where consent
        // already does.
        assertNull(field(PushLogic.class, "instance"));
        // the login screen asked HMS for a token; HMS hands it over
        Robolectric.buildService(HwPushService.class).create().get().onNewToken("hms-token-7");
        MainActivity main = logIn(login, "Test@1234");
        JsonObject doctor = doctor();
        // The server record must show push type 3 and the HMS token after an EMUI login.
        assertEquals(3, doctor.get("pushType").getAsInt());
        assertEquals("hms-token-7", doctor.get("pushToken").getAsString());

        // the keep-alive service: started in the foreground, its notification removed at once
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(BFWPedometerService.class.getName(), service.getComponent().getClassName());
        BFWPedometerService running =
                Robolectric.buildService(BFWPedometerService.class, service).create().get();
        // Recreating the service from the recorded intent runs its onCreate, which must enter the
        // foreground with id 105 and then stop the foreground state, leaving no notification.
        assertEquals(105, shadowOf(running).getLastForegroundNotificationId());
        assertTrue(shadowOf(running).isForegroundStopped());
        assertTrue(notifications().isEmpty());
    }

    // ------------------------------------------------------------------ routing

    @Test
    public void inTheForegroundAPushAsksInADialogWhoseOkOpensItsScreen() throws Exception {
        logInFromFirstRun("Test@1234");
        // A task topped by the main screen, with the app not set to the background, is the case
        // where a push shows a dialog instead of a notification.
        task(MainActivity.class);
        forget();
        for (Object[] route : ROUTES) {
            arrives((String) route[0]);
            // Each push yields one PushActivity intent; building the activity from it shows the
            // dialog with the push's content.
            Intent dialog = started();
            assertEquals(PushActivity.class.getName(), dialog.getComponent().getClassName());
            PushActivity asks = Robolectric.buildActivity(PushActivity.class, dialog).setup().get();
            assertTrue(shows(asks.getWindow().getDecorView(), content((String) route[0])));
            asks.findViewById(R.id.btn_ok).performClick();
            assertTrue(asks.isFinishing());
            // The screen after OK is read from the dialog activity's own shadow, since that
            // activity started it.
            assertOpens(route, shadowOf(asks).getNextStartedActivity());
        }
        // Pushes shown as dialogs in front must post no notifications.
        assertTrue(notifications().isEmpty());

        // JPush's own notification of a reservation, tapped: its screen opens at once
        new JPushReceiver().onNotifyMessageOpened(app(), jpush(RESERVATION));
        assertOpens(ROUTES[7], started());
    }

    @Test
    public void inTheBackgroundAPushPostsANotificationWhoseTapOpensItsScreen() throws Exception {
        logInFromFirstRun("Test@1234");
        // Only the process importance changes; the task stays, so pushes take the notification
        // path and not the relaunch path.
        inFront(false);
        task(MainActivity.class);
        forget();
        for (Object[] route : ROUTES) {
            arrives((String) route[0]);
            // In the background no dialog or screen may start on arrival, only a notification.
            assertNull(started());
            Notification notification = notifications().get(0);
            assertEquals(content((String) route[0]), shadowOf(notification).getContentText().toString());
            // Sending the PendingIntent records the started activity, which is then routed like
            // the dialog's OK would be.
            notification.contentIntent.send();
            assertOpens(route, started());
            ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }

        // the app's task is gone: a consult push starts the app through its launch screen to the consult
        task(null);
        arrives(CONSULT);
        assertTrue(notifications().isEmpty());
        Intent relaunch = started();
        assertEquals(LaunchActivity.class.getName(), relaunch.getComponent().getClassName());
        Robolectric.buildActivity(LaunchActivity.class, relaunch).setup();
        // One second lets the launch screen's delayed start of the main screen run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Intent main = started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // The main screen starts several intents as it opens; startedOf drains them all and keeps
        // the consult screen.
        assertOpens(ROUTES[0], startedOf(ServiceActivity.class));
    }

    @Test
    public void pushRules() throws Exception {
        logInFromFirstRun("Test@1234");
        task(MainActivity.class);
        forget();
        // a message that mentions a video reservation is one, whatever its type
        assertOpens(ROUTES[7], okOn(push(0, "您有新的预约视频")));
        // a report push without an id opens report 0
        assertEquals(0, okOn(push(104, "新的报告待解读", "id", "null")).getIntExtra("id", -1));
        // a cancelled referral has no screen: OK only closes the dialog
        assertNull(okOn(REFERRAL));
        // an unknown type is dropped
        arrives(push(42, "未知消息"));
        assertNull(started());

        // the screen the push would open is in front: nothing more
        task(StatisticRankActivity.class);
        arrives(FAVORABLE);
        assertNull(started());
        // the launch screen in front counts as the background: a notification, no dialog
        task(LaunchActivity.class);
        arrives(WARNING);
        assertNull(started());
        assertEquals(content(WARNING), shadowOf(notifications().get(0)).getContentText().toString());
    }

    @Test
    public void loggedOutPushesAreIgnored() throws Exception {
        // The login screen is reached but no one logs in, so all three deliveries below happen
        // logged out.
        loginScreenOfTheFirstRun();
        task(LoginActivity.class);
        forget();
        // Covers arrival in front, a tapped JPush notification and arrival behind; none may start
        // a screen or post anything.
        arrives(WARNING);
        new JPushReceiver().onNotifyMessageOpened(app(), jpush(WARNING));
        inFront(false);
        arrives(WARNING);
        assertNull(started());
        assertTrue(notifications().isEmpty());
    }

    /** Delivers the push in front; returns what the dialog's OK opens (null: nothing). */
    static Intent okOn(String extras) {
        // Asserts that a dialog started, presses its OK and returns the next started intent, null
        // when OK only closes the dialog.
        arrives(extras);
        Intent dialog = started();
        assertEquals(PushActivity.class.getName(), dialog.getComponent().getClassName());
        PushActivity asks = Robolectric.buildActivity(PushActivity.class, dialog).setup().get();
        asks.findViewById(R.id.btn_ok).performClick();
        assertTrue(asks.isFinishing());
        return started();
    }

    /** The screen of this class among those started since the last look. */
    static Intent startedOf(Class<? extends Activity> screen) {
        Intent found = null;
        // Drains the whole queue, skips intents without a component and keeps the last match, so
        // later matches win and earlier ones are lost.
        for (Intent intent = started(); intent != null; intent = started()) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                found = intent;
            }
        }
        return found;
    }

    // ------------------------------------------------------------------ calls and the ring

    @Test
    public void aVideoPushStartsTheCallFlowInFrontAndRingsForAMinuteBehind() throws Exception {
        // Every data source reports a 5000 ms length and no preparation delay, so the ring can
        // prepare and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        logInFromFirstRun("Test@1234");
        // Login binds the device by storing a registrationId; the test waits for that before
        // undoing it.
        waitFor(() -> bound());
        JsonElement doctors = StubServerProcess.state("doctors");
        // Removing registrationId on the server means that bound() turning true again later shows
        // that the call flow bound the device once more.
        doctors.getAsJsonArray().get(0).getAsJsonObject().remove("registrationId");
        StubServerProcess.post("/stub/state?key=doctors", doctors.toString());
        task(MainActivity.class);
        forget();
        // a video consult's call: no dialog; the call flow starts by binding the device again
        String call = push(1, "视频咨询来电", "repairId", 7105, "roomNum", "81005", "repairSource", "视频咨询");
        arrives(call);
        // A call push must start no dialog; startedOf also drains everything the call flow
        // started.
        assertNull(startedOf(PushActivity.class));
        waitFor(PushTest::bound);

        // behind the doctor's back it rings, for a minute, and posts nothing of its own
        inFront(false);
        arrives(call);
        waitFor(() -> ringing() != null && ringing().isPlaying());
        MediaPlayer ring = ringing();
        assertTrue(ring.isLooping());
        assertTrue(notifications().isEmpty());
        // Sixty seconds of looper time is the ring's limit; the player must have stopped by then.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        assertFalse(ring.isPlaying());
    }

    /**
     * Reads the receiver's static player, null until something rings; reflection failures become
     * unchecked so the method fits inside waitFor's lambdas.
     */
    static MediaPlayer ringing() {
        try {
            return (MediaPlayer) field(MusicReceiver.class, "mediaPlayer");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Wraps IOException so this can serve as a method reference in waitFor.
     */
    static boolean bound() {
        try {
            return doctor().has("registrationId");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theRingRingsAMinuteUnlessItsTimerIsCancelledAndStopsOnRequest() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Code 0 with a URL starts the ring from that source; per the test's name, code 1 cancels
        // the minute timer, so the ring still plays after 61 seconds, and code 2 stops it.
        MyUtil.sendBroadcast(0, "http://127.0.0.1/ring.mp3", app());
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer ring = (MediaPlayer) field(MusicReceiver.class, "mediaPlayer");
        assertTrue(ring.isPlaying());
        assertEquals(DataSource.toDataSource("http://127.0.0.1/ring.mp3"), shadowOf(ring).getDataSource());
        MyUtil.sendBroadcast(1, null, app());
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertTrue(ring.isPlaying());
        MyUtil.sendBroadcast(2, null, app());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ring.isPlaying());
    }

    // ------------------------------------------------------------------ settings and services

    @Test
    public void notificationSettingsFollowTheServerAndKeepTheDoctorsChoices() throws Exception {
        JsonElement doctors = StubServerProcess.state("doctors");
        // The copy is edited and posted while the original is kept for the finally block, since
        // the stub's state outlives this test.
        JsonElement hidden = doctors.deepCopy();
        hidden.getAsJsonArray().get(0).getAsJsonObject().addProperty("pushShowType", 1);
        StubServerProcess.post("/stub/state?key=doctors", hidden.toString());
        try {
            // the main screen reads the doctor's choice on the server: no details
            MainActivity main = logInFromFirstRun("Test@1234");
            // The main screen loads pushShowType 1 from the server into the cache as details
            // hidden.
            waitFor(() -> !DoctorApplication.appCache.getShowDetailMsg());
            SettingsNotificationActivity notice = openNotificationSettings(main);
            SwitchButton detail = notice.findViewById(R.id.btn_show_detail);
            assertFalse(detail.isChecked());
            // details on: the server keeps the choice
            tap(detail);
            // After the tap the server must hold pushShowType 2 and the cache must show details
            // on.
            waitFor(() -> {
                try {
                    return doctor().get("pushShowType").getAsInt() == 2 && DoctorApplication.appCache.getShowDetailMsg();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            });
            // receiving off: the detail rows go, and stay gone when the screen opens again
            SwitchButton receive = notice.findViewById(R.id.btn_rec_info);
            assertTrue(receive.isChecked());
            // Turning receiving off must hide the detail row and its text at once.
            tap(receive);
            assertFalse(notice.findViewById(R.id.ll_detail).isShown());
            assertFalse(notice.findViewById(R.id.tv_detail_msg).isShown());
            // A new settings screen must read the saved state: receiving off, detail rows hidden,
            // and the detail switch still on from the earlier tap.
            SettingsNotificationActivity again = Robolectric.buildActivity(SettingsNotificationActivity.class).setup().get();
            assertFalse(((SwitchButton) again.findViewById(R.id.btn_rec_info)).isChecked());
            assertFalse(again.findViewById(R.id.ll_detail).isShown());
            assertTrue(((SwitchButton) again.findViewById(R.id.btn_show_detail)).isChecked());
        } finally {
            StubServerProcess.post("/stub/state?key=doctors", doctors.toString());
        }
    }

    static SettingsNotificationActivity openNotificationSettings(MainActivity main) {
        // Path to the screen: the person tab, its settings icon, then the notice row in the
        // settings screen.
        main.findViewById(R.id.layout_person).performClick();
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        settings.findViewById(R.id.ll_notice).performClick();
        return next(settings, SettingsNotificationActivity.class);
    }

    /** A finger's tap on the view. */
    static void tap(View view) {
        // Down and up share the view's centre and come 50 ms apart; the second of idling lets the
        // switch and any request it sends finish.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void theMainScreenEnablesTheNotificationListenerOrAsksOnceForAccess() throws Exception {
        ComponentName listener = new ComponentName(app(), NotifyService.class);
        // The listener component is listed in the secure setting, which the main screen reads as
        // access granted.
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        MainActivity main = logInFromFirstRun("Test@1234");
        // With access granted the main screen enables the listener component and opens no settings
        // screen.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app().getPackageManager().getComponentEnabledSetting(listener));
        assertNull(accessAsked(main));

        // access withdrawn in the system's settings: the next start sends the doctor there
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners", "");
        // A new start through the launch screen reaches a main screen that now finds access
        // withdrawn.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        MainActivity again = next(launch, MainActivity.class);
        ShadowActivity.IntentForResult ask = accessAsked(again);
        assertEquals(app().getPackageName(), ask.intent.getStringExtra("android.provider.extra.APP_PACKAGE"));
        // granted there: back in the app it says so and starts the main screen anew, which asks no more
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        // The result comes back after access is granted again; the main screen shows a toast,
        // finishes and starts itself again.
        shadowOf(again).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertEquals("通知服务已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
        MainActivity restarted = next(again, MainActivity.class);
        assertNull(accessAsked(restarted));
        // asked once: with access withdrawn again, no main screen asks any more
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners", "");
        // Even with access withdrawn once more, a new main screen no longer asks, because it has
        // asked once already.
        assertNull(accessAsked(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    /** The request for the notification-access settings among the screens started since the last look. */
    static ShadowActivity.IntentForResult accessAsked(Activity from) {
        ShadowActivity.IntentForResult found = null;
        // Drains every for-result start of this activity and keeps the last one aimed at the
        // notification-listener settings.
        for (ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult(); started != null;
                started = shadowOf(from).getNextStartedActivityForResult()) {
            if ("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS".equals(started.intent.getAction())) {
                found = started;
            }
        }
        return found;
    }

    // ------------------------------------------------------------------ Huawei messages

    @Test
    public void aHuaweiMessageOpensItsScreen() throws Exception {
        device(EMUI);
        logInFromFirstRun("Test@1234");
        task(MainActivity.class);
        forget();
        // tapped in HMS's tray, its click action hands the push to the app, which opens the screen at once
        Intent tapped = new Intent(app(), HwPushActivity2.class).putExtra("pushData", WARNING);
        // The relay screen hands the push on and finishes at once; a warning push opens the
        // warning list.
        HwPushActivity2 relay = Robolectric.buildActivity(HwPushActivity2.class, tapped).setup().get();
        assertTrue(relay.isFinishing());
        assertOpens(ROUTES[1], started());
        // a cancelled referral has no screen: nothing opens
        Robolectric.buildActivity(HwPushActivity2.class, new Intent(app(), HwPushActivity2.class).putExtra("pushData", REFERRAL)).setup();
        assertNull(started());

        // a data message without a call: the app's notification opens the video reservations
        Bundle data = new Bundle();
        // The data holds JSON whose pushData is itself JSON text, here with only a repairId.
        data.putString("data", "{\"pushData\":\"{\\\"repairId\\\":7002}\"}");
        data.putString("notifyTitle", "预约视频");
        data.putString("notifyBody", "您有新的预约视频");
        // The service posts the app's own notification from the title and body given in the data.
        Robolectric.buildService(HwPushService.class).create().get().onMessageReceived(new RemoteMessage(data));
        Notification notification = notifications().get(0);
        assertEquals("您有新的预约视频", shadowOf(notification).getContentText().toString());
        notification.contentIntent.send();
        assertEquals(RepairListActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aHuaweiCallMessageWithoutANotificationPartPostsOneWhoseTapOpensTheHuaweiRelay() throws Exception {
        device(EMUI);
        logInFromFirstRun("Test@1234");
        task(MainActivity.class);
        forget();
        // a data-only message of a call that has since been hung up: HMS shows nothing, the app posts it
        Bundle data = new Bundle();
        // The inner JSON adds a flag beside the repairId; with no title or body given, the
        // notification takes the app's name as its title.
        data.putString("data", "{\"pushData\":\"{\\\"repairId\\\":7006,\\\"flag\\\":\\\"1\\\"}\"}");
        Robolectric.buildService(HwPushService.class).create().get().onMessageReceived(new RemoteMessage(data));
        Notification notification = notifications().get(0);
        assertEquals(app().getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        // The app checks the call, shows the hung-up toast, and the current count is saved so a
        // later toast can be told apart.
        waitFor(() -> "通话已挂断".equals(ShadowToast.getTextOfLatestToast()));
        int toasts = ShadowToast.shownToastCount();
        // tapped, it hands the call to the Huawei relay screen, which checks the call again
        notification.contentIntent.send();
        // The tap starts the Huawei relay with a JPushInfo carrying repairId 7006.
        Intent relay = startedOf(HwPushActivity2.class);
        assertNotNull(relay);
        assertEquals(7006, ((JPushInfo) relay.getSerializableExtra("jPushInfo")).getRepairId());
        Robolectric.buildActivity(HwPushActivity2.class, relay).setup();
        // Building the relay must check the call again, which shows the same toast a second time.
        waitFor(() -> ShadowToast.shownToastCount() > toasts && "通话已挂断".equals(ShadowToast.getTextOfLatestToast()));
    }
}
