package com.vellator.doctor.push;

import static com.vellator.doctor.activity.StartTest.logIn;
import static com.vellator.doctor.activity.StartTest.logInFromFirstRun;
import static com.vellator.doctor.activity.StartTest.next;
import static com.vellator.doctor.activity.StartTest.shows;
import static com.vellator.doctor.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import com.base.model.Consult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hms.push.RemoteMessage;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;
import com.vellator.doctor.activity.AssistActivity;
import com.vellator.doctor.activity.GuideActivity;
import com.vellator.doctor.activity.InformationDetailActivity;
import com.vellator.doctor.activity.LaunchActivity;
import com.vellator.doctor.activity.LoginActivity;
import com.vellator.doctor.activity.MainActivity;
import com.vellator.doctor.activity.ServiceActivity;
import com.vellator.doctor.activity.StatisticRankActivity;
import com.vellator.doctor.activity.explain.ExplainReportDetailActivity;
import com.vellator.doctor.activity.patient.PatientWaringListActivity;
import com.vellator.doctor.activity.repair.RepairListActivity;
import com.vellator.doctor.push.huawei.HwPushActivity2;
import com.vellator.doctor.push.huawei.HwPushService;
import com.vellator.doctor.push.jpush.JPushReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    static final String DEVICE_ID = "a1b2c3d4e5f60718";
    static final String MIUI = "ro.miui.ui.version.name=V14\n";
    static final String EMUI = "ro.build.version.emui=EmotionUI_12.0.0\n";

    @BeforeClass
    public static void startServer() throws Exception {
        StubServerProcess.start();
    }

    @Before
    public void setUp() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE_ID);
        freshProcess();
    }

    @After
    public void tearDown() throws Exception {
        device(null);
        freshProcess();
    }

    /** The device's make, as its system properties tell (null: a plain Android device). */
    static void device(String props) throws IOException {
        Path file = Paths.get(System.getenv("DEVICE_PROPS"));
        if (props == null) {
            Files.deleteIfExists(file);
        } else {
            Files.write(file, props.getBytes());
        }
    }

    /** A new process has chosen no push vendor and holds no HMS token yet. */
    static void freshProcess() throws ReflectiveOperationException {
        Field vendor = PushLogic.class.getDeclaredField("instance");
        vendor.setAccessible(true);
        vendor.set(null, null);
        Field singletons = android.xutil.Singlton.class.getDeclaredField("instances");
        singletons.setAccessible(true);
        ((Map<?, ?>) singletons.get(null)).clear();
    }

    static Object field(Class<?> owner, String name) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    static JsonObject doctor() throws IOException {
        return StubServerProcess.state("doctors").getAsJsonArray().get(0).getAsJsonObject();
    }

    // ------------------------------------------------------------------ the device's state

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's task as Android lists it: the main screen at its root, top on top (none: no task). */
    static void task(Class<? extends Activity> top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app(), MainActivity.class);
        task.topActivity = new ComponentName(app(), top == null ? MainActivity.class : top);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(top == null ? Collections.emptyList() : Collections.singletonList(task));
    }

    /** The app's process in front (the user is in the app) or not. */
    static void inFront(boolean front) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), android.os.Process.myPid(), null);
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    static void forget() {
        while (started() != null) {
            // the screens started before this point
        }
    }

    static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    // ------------------------------------------------------------------ pushes as the SDKs hand them

    /** A push's extras: its type and content, then name/value pairs. */
    static String push(int type, String content, Object... more) {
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
        new JPushReceiver().onNotifyMessageArrived(app(), jpush(extras));
    }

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
        return com.google.gson.JsonParser.parseString(extras).getAsJsonObject().get("content").getAsString();
    }

    // ------------------------------------------------------------------ registration

    @Test
    public void jpushRegistersAfterConsentAndItsAliasIsTheDeviceId() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        String registrationId = JPushInterface.getRegistrationID(launch);
        assertFalse(registrationId.isEmpty());
        assertTrue(PushLogic.getInstance() instanceof com.vellator.doctor.push.jpush.JPushLogic);
        // the SDK reports the registration: the alias is the device's id
        new JPushReceiver().onRegister(app(), registrationId);
        assertEquals(DEVICE_ID, field(JPushInterface.class, "sAlias"));
    }

    @Test
    public void onMiuiMiPushRegistersAndTakesTheAliasWhileTheJPushIdReachesTheServer() throws Exception {
        device(MIUI);
        MainActivity main = logInFromFirstRun("Test@1234");
        assertEquals("YOUR_MI_APP_ID", field(com.xiaomi.mipush.sdk.MiPushClient.class, "sAppId"));
        assertTrue(((Set<?>) field(com.xiaomi.mipush.sdk.MiPushClient.class, "sAliases")).contains(DEVICE_ID));
        String registrationId = JPushInterface.getRegistrationID(main);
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
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertNull(field(PushLogic.class, "instance"));
        GuideActivity guide = next(launch, GuideActivity.class);
        guide.findViewById(R.id.start).performClick();
        LoginActivity login = next(guide, LoginActivity.class);
        // the login screen asked HMS for a token; HMS hands it over
        Robolectric.buildService(HwPushService.class).create().get().onNewToken("hms-token-7");
        MainActivity main = logIn(login, "Test@1234");
        JsonObject doctor = doctor();
        assertEquals(3, doctor.get("pushType").getAsInt());
        assertEquals("hms-token-7", doctor.get("pushToken").getAsString());

        // the keep-alive service: started in the foreground, its notification removed at once
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(com.vellator.doctor.service.BFWPedometerService.class.getName(), service.getComponent().getClassName());
        com.vellator.doctor.service.BFWPedometerService running =
                Robolectric.buildService(com.vellator.doctor.service.BFWPedometerService.class, service).create().get();
        assertEquals(105, shadowOf(running).getLastForegroundNotificationId());
        assertTrue(shadowOf(running).isForegroundStopped());
        assertTrue(notifications().isEmpty());
    }

    // ------------------------------------------------------------------ routing

    @Test
    public void inTheForegroundAPushAsksInADialogWhoseOkOpensItsScreen() throws Exception {
        logInFromFirstRun("Test@1234");
        task(MainActivity.class);
        forget();
        for (Object[] route : ROUTES) {
            arrives((String) route[0]);
            Intent dialog = started();
            assertEquals(PushActivity.class.getName(), dialog.getComponent().getClassName());
            PushActivity asks = Robolectric.buildActivity(PushActivity.class, dialog).setup().get();
            assertTrue(shows(asks.getWindow().getDecorView(), content((String) route[0])));
            asks.findViewById(R.id.btn_ok).performClick();
            assertTrue(asks.isFinishing());
            assertOpens(route, shadowOf(asks).getNextStartedActivity());
        }
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void inTheBackgroundAPushPostsANotificationWhoseTapOpensItsScreen() throws Exception {
        logInFromFirstRun("Test@1234");
        inFront(false);
        task(MainActivity.class);
        forget();
        for (Object[] route : ROUTES) {
            arrives((String) route[0]);
            assertNull(started());
            Notification notification = notifications().get(0);
            assertEquals(content((String) route[0]), shadowOf(notification).getContentText().toString());
            notification.contentIntent.send();
            assertOpens(route, started());
            ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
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
        HwPushActivity2 relay = Robolectric.buildActivity(HwPushActivity2.class, tapped).setup().get();
        assertTrue(relay.isFinishing());
        assertOpens(ROUTES[1], started());

        // a data message without a call: the app's notification opens the video reservations
        Bundle data = new Bundle();
        data.putString("data", "{\"pushData\":\"{\\\"repairId\\\":7002}\"}");
        data.putString("notifyTitle", "预约视频");
        data.putString("notifyBody", "您有新的预约视频");
        Robolectric.buildService(HwPushService.class).create().get().onMessageReceived(new RemoteMessage(data));
        Notification notification = notifications().get(0);
        assertEquals("您有新的预约视频", shadowOf(notification).getContentText().toString());
        notification.contentIntent.send();
        assertEquals(RepairListActivity.class.getName(), started().getComponent().getClassName());
    }
}
