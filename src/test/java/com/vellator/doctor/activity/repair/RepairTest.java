/*
 * Exercises video consultations under Robolectric against the stub server, checking both the
 * screens and the work orders the server stores. A call starts as a push handed straight to the
 * push receiver while the main screen is on top and the call socket is open. started() then builds
 * the activity the app launched from outside an activity, and the video engine's listener, read by
 * reflection, stands in for patients entering or leaving the room. Work orders are reached through
 * the workbench grid and searched by name. The server's record is read back through repair() and
 * field() after each action, and tests that change the doctors restore them in finally.
 */
package com.vellator.doctor.activity.repair;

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
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.MySocketClient;
import com.base.model.Consult;
import com.base.util.BaseCache;
import com.base.util.MyUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;
import com.vellator.doctor.activity.MainActivity;
import com.vellator.doctor.activity.StartTest;
import com.vellator.doctor.activity.web.ConsultWebActivity;
import com.vellator.doctor.activity.repair.dao.SearchRecordDao;
import com.vellator.doctor.adapter.FragmentPageAdapter;
import com.vellator.doctor.entity.model.RepairInfo;
import com.vellator.doctor.push.jpush.JPushReceiver;

import cn.jpush.android.api.NotificationMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import videocall.activity.VideoCallActivity;

/** Video consultations: the incoming call and its room, transfer and triage, work orders, products. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the stub server once, before any test in the class runs.
        StubServerProcess.start();
    }

    @Before
    public void setUp() throws Exception {
        // Shares StartTest's per-test preparation, so each test starts from the same app and
        // server state.
        new StartTest().setUp();
        // the device decodes the app's ring tone
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** The server's stored work order. */
    static JsonObject repair(int repairId) throws Exception {
        // Reads the whole stored list again on each call, so the result reflects the server's
        // latest writes.
        for (JsonElement e : StubServerProcess.state("repairs").getAsJsonArray()) {
            if (e.getAsJsonObject().get("repairId").getAsInt() == repairId) {
                return e.getAsJsonObject();
            }
        }
        // A missing id fails the test as an assertion rather than returning null.
        throw new AssertionError("no repair " + repairId);
    }

    static String field(int repairId, String key) {
        try {
            JsonElement value = repair(repairId).get(key);
            // Gives null when the key is absent, the plain text of a primitive (a stored number 3
            // comes back as "3") and JSON text for arrays or objects, such as "[2,3]".
            return value == null ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        } catch (Exception e) {
            // Checked exceptions are wrapped so the method can be called inside waitFor lambdas.
            throw new IllegalStateException(e);
        }
    }

    /** The view under root that shows this text. */
    static View find(View root, String text) {
        // Matches the whole text exactly; the search is depth-first, in child order, and the first
        // match wins, so the same text further on is never reached.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // No matching view in the subtree gives null, which callers such as openWorkOrders poll
        // for.
        return null;
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** A tap some time after the one before (the code ignores taps within two seconds of another). */
    static void tap(View view) throws Exception {
        // The app keeps the time of the last click in a static field and ignores clicks within two
        // seconds of it; setting it to 0 makes every tap here count as the first.
        Field last = MyUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        // performClick is true only when a click listener handled the tap, so a tap on a view that
        // does nothing fails here.
        assertTrue(view.performClick());
    }

    /** Taps the tag of a tag layout that holds this view. */
    static void tapTag(View inTag) {
        View tag = inTag;
        // Climbs to the tag view itself, the direct child of the TagFlowLayout, whose click
        // toggles the tag.
        while (!(tag.getParent() instanceof com.zhy.view.flowlayout.TagFlowLayout)) {
            tag = (View) tag.getParent();
        }
        assertTrue(tag.performClick());
    }

    /** Picks the row of an adapter view that holds this view, as a tap on it does. */
    static void tapRow(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        // A click on the row view would not reach the list's item listener; performItemClick does,
        // and needs the row's position and the adapter's id for it.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The activity that the app started last from outside an activity (a push, the router). */
    static <T extends Activity> T started(Class<T> expected) throws Exception {
        // Starts requested from outside an activity are queued on the application, and Robolectric
        // does not launch them by itself.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> {
            // others started meanwhile (e.g. the main screen's settings prompt) are passed over
            while (app.peekNextStartedActivity() != null && (app.peekNextStartedActivity().getComponent() == null
                    || !expected.getName().equals(app.peekNextStartedActivity().getComponent().getClassName()))) {
                // Each unrelated start at the head of the queue is dropped, including one with no
                // component, until the expected class is at the head.
                app.getNextStartedActivity();
            }
            return app.peekNextStartedActivity() != null;
        });
        // Builds and sets up the activity from the very intent the app sent, so its extras arrive
        // as the app put them.
        return Robolectric.buildActivity(expected, app.getNextStartedActivity()).setup().get();
    }

    /** The text of the toast shown last (a plain one, or the utility library's with its own view). */
    static String toast() {
        // Null means no toast has been shown since the last reset.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        View view = ShadowToast.getLatestToast().getView();
        // A toast that has a text gives it directly; a toast without one but with its own view
        // gives the text of that view's message child.
        return text != null || view == null ? text : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    // ------------------------------------------------------------------ the incoming call

    /** What the push service hands the app for a call (the server's push of a work order's call). */
    static String callPush(int repairId, String roomNum, String personId, String name) {
        // Type 63 and the fields after it form the call payload that the receiver reads; the room
        // number and ids are passed in so each test rings its own seeded order.
        return "{\"type\":63,\"content\":\"" + name + "发起视频咨询\",\"repairId\":" + repairId + ",\"roomNum\":\""
                + roomNum + "\",\"repairSource\":\"APP咨询\",\"doctorId\":\"D1001\",\"personId\":\"" + personId
                + "\",\"name\":\"" + name + "\",\"headImg\":\"\",\"music\":\"\",\"age\":\"58\",\"entName\":\"示例制造公司\","
                + "\"entPic\":\"\",\"entVip\":\"付费用户\",\"gender\":\"男\",\"vdNoticeFlag\":true}";
    }

    /** A call push arrives while the main screen is in front, as the push SDK delivers it. */
    static void push(MainActivity main, String payload) throws Exception {
        // the device's task list: the app's task with the main screen on top
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The app checks the running tasks to decide how to show the call, so the main screen is
        // reported as the top activity of the app's task.
        task.baseActivity = task.topActivity = new ComponentName(main, MainActivity.class);
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The call socket is a private static field; waiting until it exists and is open means
        // socket messages sent later, such as a hang-up, can reach the app.
        Field socket = MySocketClient.class.getDeclaredField("socketClient");
        socket.setAccessible(true);
        waitFor(() -> {
            try {
                return socket.get(null) != null && ((MySocketClient) socket.get(null)).isOpen();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // Clears older queued starts so started() only sees what this push causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        NotificationMessage message = new NotificationMessage();
        message.notificationId = 1;
        message.notificationExtras = payload;
        // Calls the receiver directly with the payload in the notification's extras, the same way
        // the push SDK delivers an arrived message.
        new JPushReceiver().onNotifyMessageArrived(RuntimeEnvironment.getApplication(), message);
    }

    static WaitActivity ring(MainActivity main, int repairId, String roomNum, String personId, String name) throws Exception {
        push(main, callPush(repairId, roomNum, personId, name));
        // A ringing call opens the wait screen from outside an activity, so it is taken from the
        // application's queue.
        WaitActivity wait = started(WaitActivity.class);
        assertTrue(shows(screen(wait), name));
        return wait;
    }

    /** Answers on the wait screen; returns the video room. */
    static VideoCallActivity answer(WaitActivity wait) throws Exception {
        tap(wait.findViewById(R.id.txt_accept));
        waitFor(wait::isFinishing);
        // The wait screen closes itself and the video room opens from it, so the room is the wait
        // screen's next started activity.
        return next(wait, VideoCallActivity.class);
    }

    /** The video engine's listener, through which the engine reports the room. */
    static TRTCCloudListener engine() throws Exception {
        // The engine keeps its listener in a private field; the tests call that listener's
        // callbacks to act as the engine reporting room events.
        Field listener = TRTCCloud.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (TRTCCloudListener) listener.get(TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void anIncomingCallIsAnsweredAndTheRoomShowsItsMembersUntilHangUp() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        WaitActivity wait = ring(main, 7101, "81001", "P2001", "张三");
        assertTrue(shows(screen(wait), "示例制造公司"));

        VideoCallActivity room = answer(wait);
        // Answering already updates the stored order: its state and the doctor who took the call.
        assertEquals("3", field(7101, "state"));
        assertEquals("D1001", field(7101, "callDoctorId"));
        assertTrue(shows(screen(room), "测试医生"));
        // the patient comes into the room, as the video engine reports it
        engine().onRemoteUserEnterRoom("P2001");
        waitFor(() -> shows(screen(room), "张三(男)") && shows(screen(room), "示例制造公司"));
        // the patient's health record, through the router
        room.findViewById(R.id.txt_health).performClick();
        // The health record opens through the router from outside the activity, carrying the link
        // in a Consult extra.
        ConsultWebActivity record = started(ConsultWebActivity.class);
        assertTrue(((Consult) record.getIntent().getSerializableExtra("consult")).userInfoLink
                .endsWith("user/profile?personId=P2001&doctorId=D1001&serviceId=0&fromFlag=1000&bizType=100"));

        room.findViewById(R.id.txt_exit).performClick();
        assertTrue(room.isFinishing());
        // Leaving the room is written to the server afterwards, so the state is polled rather than
        // read once.
        waitFor(() -> "31".equals(field(7101, "state")));
        assertEquals("1", field(7101, "callState"));
    }

    @Test
    public void aRejectedCallIsHungUp() throws Exception {
        WaitActivity wait = ring(logInFromFirstRun("Test@1234"), 7102, "81002", "P2005", "钱七");
        // The wait screen's hang-up button rejects the call.
        tap(wait.findViewById(R.id.txt_hand_up));
        assertTrue(wait.isFinishing());
        waitFor(() -> "1".equals(field(7102, "callState")));
        assertEquals("2", field(7102, "state"));
    }

    @Test
    public void aCallHungUpOrTakenElsewhereEndsTheWaitOrNeverRings() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        WaitActivity wait = ring(main, 7103, "81003", "P2002", "李四");
        // the patient hangs up: the server says so on the call socket
        StubServerProcess.post("/stub/push?doctorId=D1001", "{\"type\":4,\"repairId\":7103,\"roomNum\":\"81003\"}");
        waitFor(wait::isFinishing);
        assertEquals("通话已挂断", toast());

        // a call another doctor has taken: the state check says so and nothing rings
        push(main, callPush(7104, "81004", "P2003", "王五"));
        waitFor(() -> "被其他健管师处理".equals(toast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void inTheRoomAnotherDoctorIsInvitedAndTheOrderTransferred() throws Exception {
        VideoCallActivity room = answer(ring(logInFromFirstRun("Test@1234"), 7106, "81006", "P2005", "钱七"));
        engine().onRemoteUserEnterRoom("P2005");
        room.findViewById(R.id.txt_transfer).performClick();
        DoctorListActivity doctors = started(DoctorListActivity.class);
        waitFor(() -> shows(screen(doctors), "李医生") && shows(screen(doctors), "王医生"));
        ListView list = doctors.findViewById(R.id.lv_doctor);
        // Row 1 of the doctor list is the second doctor; inviting only records the doctor on the
        // order and leaves the call with this doctor.
        View liRow = list.getChildAt(1);
        assertTrue(shows(liRow, "李医生"));
        liRow.findViewById(R.id.txt_invite).performClick();
        waitFor(doctors::isFinishing);
        assertEquals("已邀请李医生", toast());
        assertEquals("[\"D1003\"]", field(7106, "invitedDoctorIds"));

        room.findViewById(R.id.txt_transfer).performClick();
        DoctorListActivity again = started(DoctorListActivity.class);
        waitFor(() -> shows(screen(again), "王医生"));
        View wangRow = ((ListView) again.findViewById(R.id.lv_doctor)).getChildAt(0);
        // only a doctor whose state allows it takes a transfer
        assertEquals(View.GONE, ((ListView) again.findViewById(R.id.lv_doctor)).getChildAt(1)
                .findViewById(R.id.transfer_relative).getVisibility());
        wangRow.findViewById(R.id.txt_transfer).performClick();
        waitFor(again::isFinishing);
        assertEquals("已转诊给王医生", toast());
        assertEquals("D1002", field(7106, "doctorId"));
        // the patient leaves the room: it closes
        engine().onRemoteUserLeaveRoom("P2005", 0);
        waitFor(room::isFinishing);
    }

    @Test
    public void aTriageDoctorWritesTheAdvicePicksTheDoctorAndReturnsToTheOrders() throws Exception {
        String doctors = StubServerProcess.state("doctors").toString();
        // Replacing every "doctorType":1 with 2 in the doctors' text makes the logged-in doctor a
        // triage doctor for the rest of the test.
        StubServerProcess.post("/stub/state?key=doctors", doctors.replace("\"doctorType\":1", "\"doctorType\":2"));
        try {
            WaitActivity wait = ring(logInFromFirstRun("Test@1234"), 7105, "81005", "P2004", "赵六");
            VideoCallActivity room = answer(wait);
            // A triage doctor's room hides transfer and offers triage instead.
            assertEquals(View.GONE, room.findViewById(R.id.txt_transfer).getVisibility());
            room.findViewById(R.id.txt_triage).performClick();
            VideoTriageInputAdviceActivity advice = started(VideoTriageInputAdviceActivity.class);
            tap(advice.findViewById(R.id.saveAdviceBt));
            assertEquals("请输入分诊意见", toast());
            ((EditText) advice.findViewById(R.id.triageAdviceEditText)).setText("建议内分泌科随访");
            // The counter shows the advice's 8 characters out of a 200 maximum.
            assertTrue(shows(screen(advice), "8/200"));
            tap(advice.findViewById(R.id.saveAdviceBt));

            DoctorListActivity list = started(DoctorListActivity.class);
            waitFor(() -> shows(screen(list), "王医生"));
            View row = ((ListView) list.findViewById(R.id.lv_doctor)).getChildAt(0);
            assertEquals(View.VISIBLE, row.findViewById(R.id.triage_relative).getVisibility());
            tap(row.findViewById(R.id.txt_triage));
            VideoTriageFinishActivity finished = started(VideoTriageFinishActivity.class);
            // Finishing the triage closes the list, the advice screen and the room together.
            assertTrue(list.isFinishing() && advice.isFinishing() && room.isFinishing());
            assertEquals("D1002", field(7105, "doctorId"));
            assertEquals("D1001", field(7105, "triageDoctorId"));
            assertEquals("建议内分泌科随访", field(7105, "triageOpinion"));

            // its countdown goes back to the work orders, with the triage tab first
            assertTrue(((TextView) finished.findViewById(R.id.triageWaitText)).getText().toString()
                    .matches("暂无可分诊的用户，[1-6]S后自动返回工单列表"));
            // Moving the main looper on by six seconds lets the countdown run out and open the
            // work orders.
            shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
            RepairListActivity orders = next(finished, RepairListActivity.class);
            assertTrue(shows(screen(orders), "待分诊"));
        } finally {
            StubServerProcess.post("/stub/state?key=doctors", doctors);
        }
    }

    // ------------------------------------------------------------------ work orders

    /** The workbench tab, then its "视频工单" feature: the work orders. */
    static RepairListActivity openWorkOrders(MainActivity main) throws Exception {
        main.findViewById(R.id.layout_platform).performClick();
        waitFor(() -> find(screen(main), "视频工单") != null);
        View cell = find(screen(main), "视频工单");
        // The text sits inside a grid cell; tapRow needs the cell itself, the direct child of the
        // GridView.
        while (!(cell.getParent() instanceof GridView)) {
            cell = (View) cell.getParent();
        }
        tapRow(cell);
        return next(main, RepairListActivity.class);
    }

    /** The list of the work orders' tab (in the tabs' order). */
    static ListView tab(RepairListActivity orders, int index) {
        ViewPager pager = orders.findViewById(R.id.view_pager);
        // Moves the pager to the tab first so its page is created, then takes the ListView from
        // that page's view.
        pager.setCurrentItem(index);
        return ((FragmentPageAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.repair_lv);
    }

    static void search(RepairListActivity orders, String name) {
        EditText search = orders.findViewById(R.id.et_search);
        search.setText(name);
        // Submitting the search filters the orders of every tab, not only the one shown.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Searches the orders by name; opens the first order of the tab. */
    static RepairDetailActivity openOrder(RepairListActivity orders, int tab, String name) throws Exception {
        search(orders, name);
        ListView list = tab(orders, tab);
        // Waits until the tab's first row shows the searched name, so a tap cannot hit a row from
        // before the search.
        waitFor(() -> list.getChildCount() > 0 && shows(list.getChildAt(0), name));
        tapRow(list.getChildAt(0));
        return next(orders, RepairDetailActivity.class);
    }

    @Test
    public void theWorkOrdersShowByStateWithBadgesAndTheSearchFindsByName() throws Exception {
        RepairListActivity orders = openWorkOrders(logInFromFirstRun("Test@1234"));
        View screen = screen(orders);
        for (String tab : new String[]{"预约单", "未接听", "咨询中", "已完成", "全部"}) {
            assertTrue(tab, shows(screen, tab));
        }
        // the booked orders, newest first, and their count on the tab
        ListView booked = tab(orders, 0);
        waitFor(() -> booked.getChildCount() > 0 && shows(booked.getChildAt(0), "赵六"));
        assertTrue(shows(booked.getChildAt(0), "预约时段：16:00-16:30"));
        assertTrue(shows(booked.getChildAt(0), "查看工单"));
        // The booked tab holds two seeded orders, and the badge next to its label gives the same
        // number.
        assertEquals(2, booked.getAdapter().getCount());
        assertTrue(shows(((ViewGroup) find(screen, "预约单").getParent()), "2"));
        ListView done = tab(orders, 3);
        waitFor(() -> done.getChildCount() > 0 && shows(done.getChildAt(0), "王五"));
        // The first 11 characters of the stored createTime, the date and its separator, followed
        // by the seeded completion time, give the text the row shows.
        assertTrue(shows(done.getChildAt(0), "完成时间：" + field(7004, "createTime").substring(0, 11) + "16:32:00"));

        search(orders, "张三");
        // The same search narrows the booked tab and the done tab to one order each.
        waitFor(() -> booked.getAdapter().getCount() == 1 && shows(booked.getChildAt(0), "张三"));
        assertTrue(shows(booked.getChildAt(0), "预约时段：14:00-14:30"));
        waitFor(() -> done.getAdapter().getCount() == 1 && shows(done.getChildAt(0), "张三"));
    }

    @Test
    public void theWorkOrdersComeBackWhenTheScreenIsRecreated() throws Exception {
        RepairListActivity orders = openWorkOrders(logInFromFirstRun("Test@1234"));
        // rotated: the system restores each page of the orders by itself
        ActivityController<RepairListActivity> controller =
                Robolectric.buildActivity(RepairListActivity.class, orders.getIntent()).setup().recreate();
        // The tag follows FragmentPagerAdapter's naming of a page by pager id and position, here
        // page 0, the booked orders.
        Fragment booked = controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        ListView list = booked.getView().findViewById(R.id.repair_lv);
        waitFor(() -> list.getChildCount() > 0 && shows(list.getChildAt(0), "赵六"));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void anUnansweredOrderShowsItsDetailAndIsCalledBack() throws Exception {
        // Tab 1 holds the orders whose calls were not answered.
        RepairDetailActivity detail = openOrder(openWorkOrders(logInFromFirstRun("Test@1234")), 1, "孙八");
        View screen = screen(detail);
        waitFor(() -> shows(screen, "29岁"));
        assertTrue(shows(screen, "未接听") && shows(screen, "APP咨询"));
        detail.findViewById(R.id.txt_callback).performClick();
        VideoCallActivity room = started(VideoCallActivity.class);
        // Calling back resets the stored call state and opens the room on the order's own room
        // number.
        assertEquals("0", field(7006, "callState"));
        assertEquals(field(7006, "roomNum"), room.callInfo.getRoomNum());
        assertEquals("孙八", room.callInfo.getName());
    }

    @Test
    public void aFinishedOrdersSummaryTakesItsTypesAndTheQuestion() throws Exception {
        RepairDetailActivity detail = openOrder(openWorkOrders(logInFromFirstRun("Test@1234")), 3, "李四");
        // the order reaches its screen in the Intent, which the device parcels on the way
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a parcel and reading it back puts the order through the same
        // serialization the system applies between screens.
        detail.getIntent().writeToParcel(parcel, 0);
        // The read position must be rewound to 0 before the intent can be read back from the
        // parcel.
        parcel.setDataPosition(0);
        RepairInfo sent = (RepairInfo) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("repairInfo");
        parcel.recycle();
        assertEquals("完成咨询小结", sent.getRecordList().get(1).getConsultationContent());
        View screen = screen(detail);
        waitFor(() -> shows(screen, "已完成") && shows(screen, "用药咨询  "));
        assertTrue(shows(screen, "血糖控制不稳定") && shows(screen, "完成咨询小结"));
        detail.findViewById(R.id.txt_type).performClick();
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View popup = types.getContentView();
        // Tapping a tag toggles it; the submit then stores the order's types as [2,3], the earlier
        // type and the one added.
        tapTag(find(popup, "报告解读"));
        popup.findViewById(R.id.submit_btn).performClick();
        assertFalse(types.isShowing());
        waitFor(() -> "[2,3]".equals(field(7003, "typeList")));
        waitFor(() -> shows(screen, "用药咨询  报告解读  "));

        detail.findViewById(R.id.txt_problem).performClick();
        ConsultQuestionActivity question = next(detail, ConsultQuestionActivity.class);
        EditText text = question.findViewById(R.id.edit);
        // The counter shows the 7 characters of the stored question out of a 500 maximum.
        assertTrue(shows(screen(question), "咨询问题") && shows(screen(question), "7/500"));
        assertEquals("血糖控制不稳定", text.getText().toString());
        text.setText("");
        // An empty question is refused with a toast, and nothing is sent to the server.
        question.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入内容", toast());
        text.setText("近期血压波动");
        question.findViewById(R.id.submit_btn).performClick();
        waitFor(question::isFinishing);
        assertEquals("近期血压波动", field(7003, "problems"));
    }

    @Test
    public void goodsFoundBySearchAreRememberedPickedAndPushedToThePatient() throws Exception {
        RepairDetailActivity detail = openOrder(openWorkOrders(logInFromFirstRun("Test@1234")), 3, "王五");
        waitFor(() -> shows(screen(detail), "63岁"));
        detail.findViewById(R.id.txt_push_goods).performClick();
        ProductListActivity products = next(detail, ProductListActivity.class);
        waitFor(() -> shows(screen(products), "电子血压计"));
        // The product list shows four seeded goods before any search.
        assertEquals(4, ((ListView) products.findViewById(R.id.lv_product)).getAdapter().getCount());

        products.findViewById(R.id.title_layout).findViewById(R.id.btn_title_right).performClick();
        ProductSearchActivity search = next(products, ProductSearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("血糖");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = search.findViewById(R.id.lv_product);
        waitFor(() -> found.getAdapter().getCount() == 2 && shows(screen(search), "血糖仪套装"));
        // The submitted keyword is stored in the search history first.
        assertEquals("血糖", new SearchRecordDao(search).getAll().get(0).getName());
        found.getChildAt(0).findViewById(R.id.txt_add_cart).performClick();
        assertTrue(shows(screen(search), "已选1件商品"));
        search.findViewById(R.id.submit_btn).performClick();
        waitFor(search::isFinishing);
        assertEquals("推送成功", toast());
        // Pushing the cart saves the chosen goods on the order; the first product found for the
        // keyword is the one picked.
        JsonObject goods = repair(7004).getAsJsonObject("goods");
        assertEquals("G3002", goods.getAsJsonArray("goodsList").get(0).getAsJsonObject().get("id").getAsString());

        // the next search offers the keyword again
        ProductSearchActivity again = Robolectric.buildActivity(ProductSearchActivity.class).setup().get();
        assertTrue(shows(again.findViewById(R.id.flow_layout), "血糖"));
    }

    @Test
    public void aGoodsSearchThatFindsNothingListsNoGoods() throws Exception {
        RepairDetailActivity detail = openOrder(openWorkOrders(logInFromFirstRun("Test@1234")), 3, "李四");
        waitFor(() -> shows(screen(detail), "已完成"));
        detail.findViewById(R.id.txt_push_goods).performClick();
        ProductListActivity products = next(detail, ProductListActivity.class);
        products.findViewById(R.id.title_layout).findViewById(R.id.btn_title_right).performClick();
        ProductSearchActivity search = next(products, ProductSearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_search);
        ListView found = search.findViewById(R.id.lv_product);
        keyword.setText("血糖");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> found.getAdapter().getCount() == 2 && shows(screen(search), "血糖仪套装"));

        keyword.setText("咖啡");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no matches shows a toast and empties the list instead of keeping the
        // previous results.
        waitFor(() -> "没有搜到商品".equals(toast()));
        assertEquals(0, found.getAdapter().getCount());
        assertFalse(shows(screen(search), "血糖仪套装"));
    }

    @Test
    public void aConsultationVideoPlays() throws Exception {
        // nothing in this version opens the player (the order's videos open in the system's)
        String url = StubServerProcess.start() + "/files/consult-7003.mp4";
        // The player is started directly with its videoPath extra.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("videoPath", url)).setup().get();
        assertTrue(shows(screen(player), "视频播放页面"));
        ShadowVideoView video = shadowOf((android.widget.VideoView) player.findViewById(R.id.video_view));
        assertEquals(url, video.getVideoURIString());
        // The video view's shadow records the address it was given and that playback was started.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void aVideoCallAnswered401LeadsToTheMainScreenThroughTheRouter() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        waitFor(() -> !"notoken".equals(BaseCache.getInstance().getVideoToken()));
        // a video token the server does not know (as after its restart)
        BaseCache.getInstance().setVideoToken("0123456789abcdef");
        // Clears earlier starts so the main screen found below is the one caused by opening the
        // work orders.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        openWorkOrders(main);
        // The refused request sends the app back to the main screen through the router, from
        // outside an activity.
        started(MainActivity.class);
    }
}
