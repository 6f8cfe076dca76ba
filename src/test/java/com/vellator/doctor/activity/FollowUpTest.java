/*
 * Drives the follow-up screens under Robolectric against the stub server and checks them against
 * that server's stored follow-up records. The helpers open the list from the workbench, read the
 * current tab's page and each tab's count badge, tap rows and run searches. counts() recomputes
 * the expected badges from server state, so the assertions follow whatever records the stub holds.
 * The tests change that state by recording visits, adding planned tasks and adding copied records,
 * and the copied records are put back in a finally block.
 */
package com.vellator.doctor.activity;

import static com.vellator.doctor.activity.StartTest.next;
import static com.vellator.doctor.activity.StartTest.shows;
import static com.vellator.doctor.activity.WorkbenchTest.await;
import static com.vellator.doctor.activity.WorkbenchTest.openFeature;
import static com.vellator.doctor.activity.WorkbenchTest.openWorkbench;
import static com.vellator.doctor.activity.WorkbenchTest.tap;
import static com.vellator.doctor.activity.WorkbenchTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;
import com.vellator.doctor.view.WheelView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Follow-up tasks: the three lists and the search, a done visit's detail, carrying out a visit. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpTest {

    /**
     * Runs once, before any test in the class, so every test talks to the same stub server
     * process.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServerProcess.start();
    }

    @Before
    public void setUp() {
        // Borrows StartTest's per-test preparation so each test begins from the same starting
        // point as the start-up tests.
        new StartTest().setUp();
    }

    /** The list of the tab shown now. */
    private static View page(FollowUpListActivity list) {
        // The adapter's item for the current position gives the fragment of the visible tab; its
        // view is null until the fragment is laid out, which is why openList waits for a non-null
        // page.
        ViewPager pager = list.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static String tabCount(FollowUpListActivity list, int tab) {
        // Each tab is a group whose second child is the count text, such as "3人"; tab is the index
        // 0, 1 or 2 in the tabs' order.
        ViewGroup tabs = list.findViewById(R.id.tab_third);
        return ((TextView) ((ViewGroup) tabs.getChildAt(tab)).getChildAt(1)).getText().toString();
    }

    /** Taps the row of the list that shows this text. */
    private static void tapRow(View list, String text) {
        View row = WorkbenchTest.find(list, text);
        // The text view that matched is not itself clickable, so this climbs to the row's top
        // view, the direct child of the RecyclerView, whose click opens the task.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** The tab counts as the server's records give them: due (planned up to today), planned later, done. */
    private static String[] counts() throws Exception {
        // Slot 0 is due, slot 1 is planned later and slot 2 is done, in the same order as the
        // tabs.
        int[] n = new int[3];
        String today = LocalDate.now().toString();
        for (JsonElement e : StubServerProcess.state("followUps").getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            // A record with a "visit" is done whatever its date; otherwise the first ten
            // characters of planDate, the ISO day, are compared as text with today's ISO day, so a
            // plan dated today counts as due and one dated tomorrow counts as later.
            n[f.has("visit") ? 2 : f.get("planDate").getAsString().substring(0, 10).compareTo(today) <= 0 ? 0 : 1]++;
        }
        return new String[]{n[0] + "人", n[1] + "人", n[2] + "人"};
    }

    private static FollowUpListActivity openList() throws Exception {
        FollowUpListActivity list = openFeature(openWorkbench(), "慢病随访", FollowUpListActivity.class);
        // The counts are read from the server before waiting on the screen, so they match the
        // state the list loaded from.
        String[] counts = counts();
        // The current tab is due first, and waiting for a seeded patient's row means its first
        // page has arrived before the badges are compared.
        await(() -> page(list) != null && shows(page(list), "王五"));
        for (int tab = 0; tab < 3; tab++) {
            assertEquals(counts[tab], tabCount(list, tab));
        }
        return list;
    }

    /** Opens the search from the list and searches this word. */
    private static FollowUpSearchActivity search(FollowUpListActivity list, String word) {
        tap(list.findViewById(R.id.iv_search));
        FollowUpSearchActivity search = next(list, FollowUpSearchActivity.class);
        // Firing the editor's search action triggers the same handler as the keyboard's search
        // key, so no separate button is needed.
        EditText field = search.findViewById(R.id.et_search);
        field.setText(word);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void tasksByStateSearchAndADoneVisitsDetail() throws Exception {
        FollowUpListActivity list = openList();
        assertTrue(shows(page(list), "出院随访"));
        assertTrue(shows(page(list), "心内科"));

        // Child 2 of the tab strip is the done tab.
        tap(((ViewGroup) list.findViewById(R.id.tab_third)).getChildAt(2));
        await(() -> shows(page(list), "赵六"));
        tapRow(page(list), "赵六");
        FollowUpDetailActivity detail = next(list, FollowUpDetailActivity.class);
        View shown = detail.getWindow().getDecorView();
        // The detail is loaded from the server after the screen opens, so the test waits for its
        // remark before checking the other fields.
        await(() -> shows(shown, "血脂复查结果正常，继续低脂饮食。"));
        for (String text : new String[]{"体检后血脂随访", "测试医生", "电话随访", "第1次", "分组：健康咨询组", "检后随访"}) {
            assertTrue(text, shows(shown, text));
        }

        // The search opens from the same list activity, which is still alive behind the detail
        // screen.
        View found = search(list, "王五").findViewById(R.id.feedback_lv);
        await(() -> shows(found, "王五") && shows(found, "心内科"));
        assertFalse(shows(found, "张三"));
    }

    @Test
    public void aSearchLoadsMorePagesOfItsOwnWordWhileANewOneIsBeingTyped() throws Exception {
        // The seeded records are saved as text so the finally block can put them back for later
        // tests.
        String seeded = StubServerProcess.state("followUps").toString();
        JsonArray more = JsonParser.parseString(seeded).getAsJsonArray();
        for (int i = 0; i < 10; i++) {
            // copies of 张三's done visit (9106), so the due tab keeps its first page
            JsonObject task = more.get(6).getAsJsonObject().deepCopy();
            task.addProperty("followUpId", 9500 + i);
            more.add(task);
        }
        StubServerProcess.post("/stub/state?key=followUps", more.toString());
        try {
            FollowUpListActivity list = openList();
            FollowUpSearchActivity search = search(list, "张三");
            RecyclerView found = search.findViewById(R.id.feedback_lv);
            // The name matches 12 records here, while the first load shows only 10 of them.
            await(() -> found.getAdapter().getItemCount() == 10);
            // another name typed but not searched yet: pulling up still brings 张三's second page
            ((EditText) search.findViewById(R.id.et_search)).setText("赵六");
            // Calls the pull-up handler directly with the refresh layout, as a swipe would; the 12
            // rows that follow show that it searched the word that was submitted, not the word now
            // in the field.
            search.onLoadMore(search.findViewById(R.id.refresh_layout));
            await(() -> found.getAdapter().getItemCount() == 12);
        } finally {
            StubServerProcess.post("/stub/state?key=followUps", seeded);
        }
    }

    @Test
    public void carryOutAVisitAndRecordIt() throws Exception {
        FollowUpListActivity list = openList();
        tapRow(page(list), "张三");
        Activity execute = next(list, FollowUpExecuteActivity.class);
        View screen = execute.getWindow().getDecorView();
        assertTrue(shows(screen, "高血压季度随访"));

        tap(execute.findViewById(R.id.tv_type1));
        ((EditText) execute.findViewById(R.id.et_remark)).setText("血压 135/85，按时服药，下月复测。");
        // Submitting asks through a dialog whether to finish or to plan the next visit; this test
        // finishes.
        tap(execute.findViewById(R.id.tv_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_follow_up_finish));
        await(execute::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(execute).getResultCode());

        JsonObject visit = null;
        for (JsonElement e : StubServerProcess.state("followUps").getAsJsonArray()) {
            // Record 9101 is the task behind the row tapped above; if no record had that id, visit
            // would stay null and the asserts below would fail with an exception.
            if (e.getAsJsonObject().get("followUpId").getAsInt() == 9101) {
                visit = e.getAsJsonObject().getAsJsonObject("visit");
            }
        }
        assertEquals("血压 135/85，按时服药，下月复测。", visit.get("remark").getAsString());
        // Way 1 is what the server stores for the first way button tapped above.
        assertEquals(1, visit.get("visitWay").getAsInt());
        assertEquals("测试医生", visit.get("executer").getAsString());

        // back on the list, which loads again: the task has left the due ones
        shadowOf(list).receiveResult(execute.getIntent(), shadowOf(execute).getResultCode(), shadowOf(execute).getResultIntent());
        String[] counts = counts();
        // The counts are read again after the visit was saved, so the done badge is expected to go
        // up and the due badge to match the server.
        await(() -> !shows(page(list), "张三") && counts[2].equals(tabCount(list, 2)));
        assertEquals(counts[0], tabCount(list, 0));
    }

    @Test
    public void aVisitNeedsItsWayAndContentAndCanPlanTheNext() throws Exception {
        FollowUpListActivity list = openList();
        tapRow(page(list), "李四");
        Activity execute = next(list, FollowUpExecuteActivity.class);

        // The checks run in order: the way is checked before the content, so each submit shows
        // only the first message that is missing.
        tap(execute.findViewById(R.id.tv_submit));
        assertTrue(toasted("请选择随访方式"));
        tap(execute.findViewById(R.id.tv_type2));
        tap(execute.findViewById(R.id.tv_submit));
        assertTrue(toasted("请输入随访内容"));

        // saved with the next visit planned a year from today
        ((EditText) execute.findViewById(R.id.et_remark)).setText("空腹血糖 6.8，饮食控制有效。");
        tap(execute.findViewById(R.id.tv_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_follow_up_next));
        Dialog date = ShadowDialog.getLatestDialog();
        WheelView year = date.findViewById(R.id.wv_picker_date_year);
        // The date wheel opens on today, so one item on in the year wheel is the same day a year
        // from today.
        year.setCurrentItem(year.getCurrentItem() + 1);
        tap(date.findViewById(R.id.tv_picker_date_ok));
        await(execute::isFinishing);

        JsonObject planned = null;
        for (JsonElement e : StubServerProcess.state("followUps").getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            // A record for this person with an id above 9107 is taken to be the task the app just
            // added; if several match, the last one in the list is used.
            if (f.get("personId").getAsString().equals("P2002") && f.get("followUpId").getAsInt() > 9107) {
                planned = f;
            }
        }
        assertEquals(LocalDate.now().plusYears(1).toString(), planned.get("planDate").getAsString().substring(0, 10));
        assertEquals("门诊随访", planned.get("planWayTypeName").getAsString());
        assertFalse(planned.has("visit"));

        // a search needs a word
        tap(list.findViewById(R.id.iv_search));
        FollowUpSearchActivity search = next(list, FollowUpSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
