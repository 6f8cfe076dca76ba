/*
 * Checks the workbench tab of MainActivity after a full login through StartTest: the feature grid
 * and group names the server sends, badge counts recomputed from StubServerProcess.state, banner
 * and icon pictures, the ticker's flipping, and the screen or web page each item opens. find
 * locates a label, and tapItem and badge climb from it to the cell that sits directly in the
 * grid's AdapterView. await differs from StartTest.waitFor by advancing the main looper's clock,
 * which the delayed list refresh and the ticker depend on.
 */
package com.vellator.doctor.activity;

import static com.vellator.doctor.activity.StartTest.logInFromFirstRun;
import static com.vellator.doctor.activity.StartTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;
import com.vellator.doctor.activity.explain.MyExplainReportActivity;
import com.vellator.doctor.activity.inspect.InspectedEvaListActivity;
import com.vellator.doctor.activity.inspect.InspectionAppointmentListActivity;
import com.vellator.doctor.activity.inspect.OfflineInspectActivity;
import com.vellator.doctor.activity.inspect.RecheckInfoListActivity;
import com.vellator.doctor.activity.patient.PatientConsultListActivity;
import com.vellator.doctor.activity.patient.PatientManagementActivity;
import com.vellator.doctor.activity.patient.PatientWaringListActivity;
import com.vellator.doctor.activity.repair.RepairListActivity;
import com.vellator.doctor.activity.web.CommonWebActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** The workbench tab: the server's feature grid, badges, banners and ticker, and where each leads. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // A second call returns the server's base address, which the last test uses to build the
        // expected web URLs.
        StubServerProcess.start();
    }

    @Before
    public void setUp() {
        new StartTest().setUp();
    }

    /** The first TextView under the view that shows this text, or null. */
    static TextView find(View view, String text) {
        // Unlike StartTest.shows, visibility is ignored, so a label in a hidden view is found as
        // well.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // The search goes depth-first in child order, so the first match wins when a label
            // appears twice.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, then lets the main thread run what the tap posted (as the next frame would). */
    static void tap(View view) {
        view.performClick();
        // idle runs only the tasks already due; it does not move the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the last toast says this (in plain text or in a view of its own). */
    static boolean toasted(String text) {
        Toast toast = ShadowToast.getLatestToast();
        // && binds tighter than ||, so the view search runs only when the plain text differs and
        // the toast carries a view of its own.
        return text.equals(ShadowToast.getTextOfLatestToast()) || toast != null && toast.getView() != null && shows(toast.getView(), text);
    }

    /** Taps the list or grid item that shows this text, as a finger on it would. */
    static void tapItem(View root, String text) {
        View cell = find(root, text);
        // The text must sit under an AdapterView; the climb stops at the cell that is that adapter
        // view's direct child, which is what getPositionForView needs.
        while (!(cell.getParent() instanceof AdapterView)) {
            cell = (View) cell.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) cell.getParent();
        // The position comes from the adapter view, and its item id is passed too, so the click
        // listener gets the same arguments as for a real tap.
        int position = list.getPositionForView(cell);
        list.performItemClick(cell, position, list.getItemIdAtPosition(position));
    }

    /**
     * Like StartTest.waitFor, with the clock going on as on a device, for what the screens do
     * after a delay (a list that refreshes 500 ms after it shows, the ticker 100 ms after the grid).
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the clock 50 ms and sleeps 20 ms, up to 10 s of looper time; the 500
        // ms refresh needs about 10 rounds and one 3 s ticker flip needs 60.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Logs in and opens the workbench tab; returns the main screen once the features show. */
    static MainActivity openWorkbench() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        main.findViewById(R.id.layout_platform).performClick();
        // A feature label showing means the grid's reply has arrived and been bound.
        await(() -> shows(main.getWindow().getDecorView(), "慢病随访"));
        return main;
    }

    /** Taps the feature and starts the screen it asked for, as Android would. */
    static <T extends Activity> T openFeature(MainActivity main, String name, Class<T> screen) {
        tapItem(main.getWindow().getDecorView(), name);
        return StartTest.next(main, screen);
    }

    /**
     * Counts the entries of the server's state array under key that match the predicate.
     */
    private static int count(String key, Predicate<JsonObject> which) throws Exception {
        int n = 0;
        for (JsonElement e : StubServerProcess.state(key).getAsJsonArray()) {
            n += which.test(e.getAsJsonObject()) ? 1 : 0;
        }
        return n;
    }

    /**
     * This climbs the same way as tapItem, then reads the badge TextView inside that cell.
     */
    private static String badge(View root, String feature) {
        View cell = find(root, feature);
        while (!(cell.getParent() instanceof AdapterView)) {
            cell = (View) cell.getParent();
        }
        return ((TextView) cell.findViewById(R.id.tv_badge)).getText().toString();
    }

    @Test
    public void workbenchShowsTheFeaturesWithBadgesPicturesAndTicker() throws Exception {
        MainActivity main = openWorkbench();
        View root = main.getWindow().getDecorView();
        for (String group : new String[]{"患者管理", "健康服务", "视频服务"}) {
            assertNotNull(group, find(root, group));
        }
        // the ticker of the first group (shown 100 ms after the features), and the badges: warnings
        // counted from the doctor's groups, the video count from the work orders still waiting
        await(() -> shows(root, "本周慢病随访任务已更新，请及时处理"));
        Set<Integer> own = new HashSet<>();
        for (JsonElement g : StubServerProcess.state("groups").getAsJsonArray()) {
            // Only groups whose own flag is true count, because the warnings badge counts only the
            // doctor's own groups.
            if (g.getAsJsonObject().get("own").getAsBoolean()) {
                own.add(g.getAsJsonObject().get("groupId").getAsInt());
            }
        }
        // Example: if three warnings belong to own groups, the badge must read "3"; repairs count
        // only when state is 1.
        int warnings = count("warnings", w -> own.contains(w.get("groupId").getAsInt()));
        int waiting = count("repairs", r -> r.get("state").getAsInt() == 1);
        assertEquals(String.valueOf(warnings), badge(root, "患者预警"));
        // isShown also requires every ancestor to be visible, not just the dot itself.
        assertTrue(main.redDotPlatform.isShown());
        // The video badge is polled with await, whereas the warnings badge must already match when
        // checked.
        await(() -> String.valueOf(waiting).equals(badge(root, "视频工单")));

        // the pictures the server names: every feature icon and the banners
        ViewGroup pages = main.findViewById(R.id.viewpager);
        // A banner page's picture counts as loaded once its ImageView has a drawable.
        await(() -> ((ImageView) pages.getChildAt(0).findViewById(R.id.iv_adv)).getDrawable() != null);
        // The feature's icon is a sibling of its label under the same parent.
        ImageView icon = (ImageView) ((View) find(root, "远程会诊").getParent()).findViewById(R.id.iv_icon);
        await(() -> icon.getDrawable() != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the window shows, so the ticker runs
    public void tickerKeepsFlippingThroughItsMessages() throws Exception {
        View root = openWorkbench().getWindow().getDecorView();
        await(() -> shows(root, "本周慢病随访任务已更新，请及时处理"));
        // each flip (every 3 s) shows the next message, then the first again
        await(() -> shows(root, "社区健康讲座报名开始"));
        await(() -> shows(root, "本周慢病随访任务已更新，请及时处理"));
    }

    @Test
    public void eachFeatureBannerAndTickerOpensItsScreen() throws Exception {
        MainActivity main = openWorkbench();
        // Pairs of feature label and expected screen; two pairs open the same screen and differ
        // only in the extras checked below.
        Object[][] screens = {
                {"我的患者", PatientManagementActivity.class},
                {"患者预警", PatientWaringListActivity.class},
                {"严重异常", PatientWaringListActivity.class},
                {"我的咨询", PatientConsultListActivity.class},
                {"待解答", PatientConsultListActivity.class},
                {"慢病随访", FollowUpListActivity.class},
                {"体检预约", InspectionAppointmentListActivity.class},
                {"体检评估单", InspectedEvaListActivity.class},
                {"复查预约", RecheckInfoListActivity.class},
                {"我的解读", MyExplainReportActivity.class},
                {"线下体检", OfflineInspectActivity.class},
                {"视频工单", RepairListActivity.class},
        };
        for (Object[] screen : screens) {
            tapItem(main.getWindow().getDecorView(), (String) screen[0]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals((String) screen[0], ((Class<?>) screen[1]).getName(), intent.getComponent().getClassName());
            // Building the screen with the intent checks it accepts those extras and does not
            // finish at once.
            Activity opened = Robolectric.buildActivity(((Class<?>) screen[1]).asSubclass(Activity.class), intent).setup().get();
            assertFalse((String) screen[0], opened.isFinishing());
            if (screen[0].equals("严重异常")) {
                // getIntExtra falls back to 0, so a missing extra fails this check.
                assertEquals(2, intent.getIntExtra("remindType", 0));
            } else if (screen[0].equals("待解答")) {
                assertEquals(1, intent.getIntExtra("messageType", 0));
            }
        }
        // the other features open their web page: the service page, and for a feature that needs
        // a newer app than this one the page that says so
        String base = StubServerProcess.start();
        openFeature(main, "服务说明", CommonWebActivity.class);
        // mUrl is read through the class, so it holds the address of the web screen created last,
        // which next has just built.
        assertEquals(base + "/admin/help/video", CommonWebActivity.mUrl);
        openFeature(main, "远程会诊", CommonWebActivity.class);
        assertEquals(base + "/admin/help/unsupported", CommonWebActivity.mUrl);

        // a banner opens the page of the banner shown
        ViewPager banners = main.findViewById(R.id.viewpager);
        // Example: current item 5 gives 1, so the page expected ends in id=2; current item 4 gives
        // 0 and id=1.
        int page = banners.getCurrentItem() % 2;
        banners.getChildAt(0).performClick();
        StartTest.next(main, CommonWebActivity.class);
        assertEquals(base + "/admin/banner/detail?id=" + (page + 1), CommonWebActivity.mUrl);

        // The ticker's first message opens the detail of notice 1.
        find(main.getWindow().getDecorView(), "本周慢病随访任务已更新，请及时处理").performClick();
        StartTest.next(main, CommonWebActivity.class);
        assertEquals(base + "/admin/notice/detail?id=1", CommonWebActivity.mUrl);
    }
}
