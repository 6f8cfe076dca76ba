/*
 * Drives the personal tab of the main screen against the stub server: the profile card and work
 * figures, each weekday's duty, a scheduler's roster paged five services at a time, the work-state
 * popup and the evaluations list. Tests log in through the first-run flow, either StartTest's or
 * logIn here with another seeded account. They open the tab with openPersonalTab and poll with
 * waitFor until the figures loaded from the server show. pull fakes a finger drag to trigger
 * load-more, and storedDoctor reads the server's record to check what a change stored. A test that
 * changes stored data puts it back in finally, because the server outlives each test.
 */
package com.vellator.doctor.activity;

import static com.vellator.doctor.activity.StartTest.logInFromFirstRun;
import static com.vellator.doctor.activity.StartTest.next;
import static com.vellator.doctor.activity.StartTest.shows;
import static com.vellator.doctor.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The personal tab: profile card and figures, the duty of each weekday, the work state, my evaluations. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServerProcess.start();
    }

    @Before
    public void setUp() {
        new StartTest().setUp();
    }

    /**
     * Runs what the last taps left queued: ButterKnife holds back every click until the main looper
     * has run once, and a test that ended before that would leave the clicks of the next one dead.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        idle();
    }

    /** The first run as StartTest goes it, logging in with this account of the seed. */
    static MainActivity logIn(String account) throws Exception {
        // The launch screen shows a dialog at once. Its OK is tapped, and a second of main-looper
        // time passes before the guide screen is expected.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        GuideActivity guide = next(launch, GuideActivity.class);
        guide.findViewById(R.id.start).performClick();
        LoginActivity login = next(guide, LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_name)).setText(account);
        ((EditText) login.findViewById(R.id.user_password)).setText("Test@1234");
        return submitLogin(login, account);
    }

    /** On the login screen: asks for the SMS code, enters it, agrees and logs in. */
    static MainActivity submitLogin(LoginActivity login, String account) throws Exception {
        login.findViewById(R.id.tv_verification_code).performClick();
        // Waiting for the sent tip means the code request went through before this account's code
        // is read from the stub server.
        waitFor(() -> login.findViewById(R.id.tv_code_sent_tip).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.user_code)).setText(StubServerProcess.smsCode(account));
        ((CheckBox) login.findViewById(R.id.login_checkbox)).setChecked(true);
        login.findViewById(R.id.btn_login_login).performClick();
        // A finished login screen marks success; the main screen is the activity it started.
        waitFor(login::isFinishing);
        return next(login, MainActivity.class);
    }

    /** Taps the "我的" tab and waits for the profile card and figures; returns the tab's view. */
    static View openPersonalTab(MainActivity main) throws InterruptedException {
        return openPersonalTab(main, "测试医生");
    }

    static View openPersonalTab(MainActivity main, String doctorName) throws InterruptedException {
        main.findViewById(R.id.layout_person).performClick();
        // iv_setting sits inside the tab, so its ancestors are climbed up to the refreshLayout,
        // which is the whole tab.
        View tab = main.findViewById(R.id.iv_setting);
        while (tab.getId() != R.id.refreshLayout) {
            tab = (View) tab.getParent();
        }
        View personal = tab;
        // the tab loads again when tapped, the evaluation figures last
        waitFor(() -> shows(personal, doctorName) && !text(personal, R.id.txt_hp_count).isEmpty());
        return personal;
    }

    /** A finger drawn dy pixels down (up when negative) across the middle of the view. */
    static void pull(View view, float dy) {
        // All events share one down time. With dy = -600, the ten moves go 60 px up each, 10 ms
        // apart, and end 600 px above the middle at t+100; the up event follows at t+110.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The seeded doctor as the server stores it now. */
    static JsonObject storedDoctor() {
        try {
            // Only the first doctor of the stored list is read. The IOException is rethrown
            // unchecked so that callers, including the conditions passed to waitFor, need not
            // declare it.
            return StubServerProcess.state("doctors").getAsJsonArray().get(0).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void tabShowsTheProfileTheFiguresAndEachWeekdaysDuty() throws Exception {
        View tab = openPersonalTab(logInFromFirstRun("Test@1234"));
        assertTrue(shows(tab, "主治医师") && shows(tab, "全科"));
        // work orders: 3 finished, on 2 days, 754 + 1320 + 905 seconds of calls
        waitFor(() -> "00:49:39".equals(text(tab, R.id.txt_use_minutes)));
        assertEquals("3", text(tab, R.id.txt_jd_count));
        assertEquals("2", text(tab, R.id.txt_zz_count));
        // evaluations: 1 today of 12, 55 stars in all, 8 with five stars
        waitFor(() -> "12".equals(text(tab, R.id.txt_hp_count)));
        assertEquals("1", text(tab, R.id.txt_today_eval_total));
        // 55 stars over 12 evaluations is 4.58, shown to one decimal as 4.6; 8 five-star
        // evaluations of 12 is 66.7%, shown as 67%.
        assertEquals("4.6", text(tab, R.id.txt_my_grade));
        assertEquals("67%", text(tab, R.id.txt_qt_grade));

        // Friday: two groups; the third work time has no monitored time beside it
        tab.findViewById(R.id.btn_day5).performClick();
        waitFor(() -> shows(tab, "糖尿病管理组") && shows(tab, "18:00-20:00"));
        assertTrue(shows(tab, "高血压管理组") && shows(tab, "值班负责人：组长甲") && shows(tab, "--"));
        // Thursday: a group with no scheduled times; Saturday: no duty at all
        tab.findViewById(R.id.btn_day4).performClick();
        waitFor(() -> shows(tab, "健康咨询组") && !shows(tab, "糖尿病管理组"));
        // A group with no scheduled times still shows its duty label.
        assertTrue(shows(tab, "值班"));
        tab.findViewById(R.id.btn_day6).performClick();
        waitFor(() -> shows(tab, "暂无排班") && !shows(tab, "健康咨询组"));
    }

    @Test
    public void aSchedulerSeesEveryServicesRosterFiveAtATime() throws Exception {
        // doctor02 logs in as a scheduler. Its tab hides the own-duty block and lists the rosters
        // of the services instead.
        View tab = openPersonalTab(logIn("doctor02"), "医生甲");
        RecyclerView roster = tab.findViewById(R.id.rv_other_duty);
        waitFor(() -> shows(tab, "慢病管理服务"));
        assertEquals(View.GONE, tab.findViewById(R.id.lin_my_duty).getVisibility());
        // The first page holds five services.
        assertEquals(5, roster.getAdapter().getItemCount());
        // a slot's times, and the doctor with the monitoring doctor of each weekday
        assertTrue(shows(tab, "组长：医生甲") && shows(tab, "08:00\n-\n12:00"));
        assertTrue(shows(tab, "测试医生\n组长甲") && shows(tab, "医生甲\n--") && shows(tab, "--\n--"));

        // pulled up at its end, the sixth service; pulled again, there is no more
        NestedScrollView scroll = tab.findViewById(R.id.nested_scroll_view);
        // The scroll view is moved to its end first; the upward pull at the end is what asks for
        // the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        pull(tab, -600);
        waitFor(() -> roster.getAdapter().getItemCount() == 6);
        // A second of looper time passes before the new service's text is checked.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(shows(tab, "远程会诊服务"));
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        pull(tab, -600);
        // A pull after the sixth service shows the no-more toast.
        assertEquals("没有更多的数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void workStateChosenInThePopupShowsAndIsStored() throws Exception {
        View tab = openPersonalTab(logInFromFirstRun("Test@1234"));
        TextView state = tab.findViewById(R.id.txt_doctor_state);
        // The seeded doctor starts online. The test sets busy (row 1) and restores online (row 0)
        // in finally, because the server's record outlives this test.
        waitFor(() -> "在线".contentEquals(state.getText()));
        try {
            choose(state, 1);
            waitFor(() -> "忙碌".contentEquals(state.getText()));
            assertEquals(1, storedDoctor().get("doctorState").getAsInt());
        } finally {
            choose(state, 0);
            waitFor(() -> "在线".contentEquals(state.getText()));
        }
        // Checked after the finally as well, so the restore is known to have reached the server.
        assertEquals(0, storedDoctor().get("doctorState").getAsInt());
    }

    /** Opens the work-state popup from its label and taps the row at this position. */
    private static void choose(TextView state, int position) throws InterruptedException {
        // The click opens a popup. Its content view is searched for the ListView, which must hold
        // both rows before one is clicked.
        state.performClick();
        waitFor(() -> true);
        ListView list = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        waitFor(() -> list.getChildCount() == 2);
        // performItemClick gets the row view at that position, and the position serves as both the
        // position and the id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static ListView findList(View view) {
        // Searches depth-first: the view itself, then each child in order. The first ListView
        // found is returned, or null when the subtree has none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void myEvaluationsListNewestFirstAndLoadTheNextPage() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        View tab = openPersonalTab(main);
        // The arrow row of the tab opens the evaluations screen.
        tab.findViewById(R.id.ll_arrows).performClick();
        MyEvaluateActivity evaluations = next(main, MyEvaluateActivity.class);
        RecyclerView list = evaluations.findViewById(R.id.rv_evulate);
        // the screen refreshes itself half a second after it shows
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        // The first page holds ten evaluations, newest first.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        View screen = evaluations.getWindow().getDecorView();
        waitFor(() -> shows(screen, "回复及时，讲解清楚。"));
        assertTrue(shows(screen, "张三"));

        // scrolled to its end and pulled up, the list loads the second page: the two oldest
        list.scrollToPosition(9);
        // A short idle lets the list settle at its end before the pull.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        pull(evaluations.findViewById(R.id.srl_refresh), -600);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        waitFor(() -> shows(screen, "第一次线上咨询，体验不错。"));
        // all 12 shown: the next pull asks nothing and says so
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        pull(evaluations.findViewById(R.id.srl_refresh), -600);
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at 12, so the last pull added nothing.
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
