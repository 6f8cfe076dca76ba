/*
 * Tests the workbench's inspection features: appointments, evaluation forms, rechecks and offline
 * visits. The file also supplies the view helpers that other test classes import. openFeature logs
 * in, or takes an existing MainActivity, taps a labelled cell in the workbench grid and returns
 * the activity that opens. find and row locate visible text and its list row; loaded and pageTitle
 * read what a screen's WebView was asked to load; the JSON find reads the stub server's stored
 * state. Each test opens a feature, waits for the stub data, acts through clicks, dialogs and
 * editor actions, and then asserts on both the screens and the server state.
 */
package com.vellator.doctor.activity.inspect;

import static com.vellator.doctor.activity.StartTest.next;
import static com.vellator.doctor.activity.StartTest.shows;
import static com.vellator.doctor.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;
import com.vellator.doctor.activity.MainActivity;
import com.vellator.doctor.activity.StartTest;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.activity.web.EvaluationWebActivity;
import com.vellator.doctor.activity.web.RecheckInfoDetailActivity;
import com.vellator.doctor.activity.web.ShowRightWebActivity;
import com.vellator.doctor.activity.web.WebPageTest;
import com.vellator.doctor.entity.PictureReportImageItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The workbench's inspection jobs: appointments, evaluation forms, rechecks and offline visits.
 * Native graphics gives these tests a sandbox of their own: the report upload loads the app's
 * Constants, whose file paths keep the first loading test's storage, as a process keeps its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InspectTest {

    /**
     * Started once for the class; every test talks to this same stub server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServerProcess.start();
    }

    @Before
    public void setUp() {
        // Reuses StartTest's per-test setup before each test logs in again through openFeature.
        new StartTest().setUp();
    }

    /** Logs in, opens the workbench tab and taps the feature of that name; returns the screen it opened. */
    public static <T extends Activity> T openFeature(String name, Class<T> screen) throws Exception {
        // Every call logs in from the first run again with the given password. A test that visits
        // several features logs in once and uses the two-argument form instead, as
        // rulesTheInspectionScreensCheck does.
        return openFeature(StartTest.logInFromFirstRun("Test@1234"), name, screen);
    }

    public static <T extends Activity> T openFeature(MainActivity main, String name, Class<T> screen) throws Exception {
        // layout_platform switches to the workbench tab; the feature's label has to be shown
        // before it can be located.
        main.findViewById(R.id.layout_platform).performClick();
        View decor = main.getWindow().getDecorView();
        waitFor(() -> shows(decor, name));
        // The label's TextView is taken to sit directly inside a grid cell, and that cell directly
        // inside the grid: the code goes up exactly one level to the cell and one more to the
        // AdapterView.
        View cell = (View) find(decor, name).getParent();
        AdapterView<?> grid = (AdapterView<?>) cell.getParent();
        int position = grid.getPositionForView(cell);
        // performItemClick with the cell's own position, also passed as its id, runs the grid's
        // item-click listener as a real tap does; a plain performClick on the cell would not reach
        // that listener.
        grid.performItemClick(cell, position, position);
        return next(main, screen);
    }

    /**
     * Searches depth-first and returns the first TextView whose text equals text exactly and which
     * isShown, meaning it and all its ancestors are visible. EditTexts are skipped, so a search
     * key typed into a field never matches a result row. Returns null when nothing matches.
     */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row that shows this text. */
    public static void tapRow(View screen, String text) {
        // The text must be shown: row walks up from find's result, which is null otherwise.
        row(screen, text).performClick();
    }

    @Test
    public void appointmentsByStatusFilterAndSearch() throws Exception {
        InspectionAppointmentListActivity list = openFeature("体检预约", InspectionAppointmentListActivity.class);
        View screen = list.getWindow().getDecorView();
        waitFor(() -> shows(screen, "李四") && shows(screen, "示例物流公司") && shows(screen, "年度体检套餐A"));

        // the drawer's conditions came from the server: only the chosen company's appointments stay
        list.findViewById(R.id.btn_title_right).performClick();
        AdapterView<?> companies = list.findViewById(R.id.gridView_type);
        waitFor(() -> companies.getCount() == 3);
        companies.performItemClick(null, 0, 0);
        list.findViewById(R.id.btn_condition_ok).performClick();
        // After the filter is applied, the other company's patient disappears, and the headcount
        // badge must read one person.
        waitFor(() -> !shows(screen, "李四"));
        assertTrue(shows(screen, "张三"));
        assertTrue(shows(screen, "1人"));

        // the search covers every status: a visited appointment is found by name
        list.findViewById(R.id.btn_title_right2).performClick();
        InspectionAppointmentListSearchActivity search = next(list, InspectionAppointmentListSearchActivity.class);
        EditText key = search.findViewById(R.id.et_filter);
        key.setText("钱七");
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor-action handling, as the
        // keyboard's search key would.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(search.getWindow().getDecorView(), "钱七"));
        assertFalse(shows(search.getWindow().getDecorView(), "张三"));
    }

    @Test
    public void appointmentDetailAndConfirmTheVisit() throws Exception {
        InspectionAppointmentListActivity list = openFeature("体检预约", InspectionAppointmentListActivity.class);
        View screen = list.getWindow().getDecorView();
        waitFor(() -> shows(screen, "李四"));
        // the third appointment is below the fold: the user scrolls down to it
        ((ListView) find(screen, "李四").getParent().getParent().getParent()).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(screen, "赵六");
        InspectionAppointmentDetailActivity detail = next(list, InspectionAppointmentDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        // the appointment page: package, booking number and who booked
        waitFor(() -> shows(page, "TJ0005003"));
        assertTrue(shows(page, "入职体检套餐") && shows(page, "体检人信息") && shows(page, "赵六"));
        // the inspection page: the package's item groups
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        // After setCurrentItem(1), idling the looper lays out the second page, so its item group
        // becomes shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(page, "影像检查"));

        detail.findViewById(R.id.btn_ok).performClick();
        // The confirm dialog's btn_ok sends the visit; the detail finishes, and the stored
        // appointment 5003 must then have status 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(detail::isFinishing);
        JsonArray appointments = StubServerProcess.state("inspections").getAsJsonObject().getAsJsonArray("appointments");
        assertEquals(3, find(appointments, "inspectId", "5003").get("status").getAsInt());
        // the list of appointments to visit reloads without it
        waitFor(() -> !shows(screen, "赵六"));
    }

    @Test
    public void evaluationFormsFillInAndViewTheAnswers() throws Exception {
        InspectedEvaListActivity list = openFeature("体检评估单", InspectedEvaListActivity.class);
        View screen = list.getWindow().getDecorView();
        waitFor(() -> shows(screen, "张三") && shows(screen, "赵六") && shows(screen, "高血压：收缩压偏高；"));
        // The tab labels carry counts: two patients on one status and one on another.
        assertTrue(shows(screen, "2人") && shows(screen, "1人"));

        // fill in the form of a patient whose evaluation is waiting: its page opens
        find(row(screen, "张三"), "填写资料").performClick();
        EvaluationWebActivity form = next(list, EvaluationWebActivity.class);
        // The form URL carries the record id 7101 of the tapped patient.
        assertTrue(loaded(form).endsWith("/admin/evaluation/fill?recordId=7101"));
        // the patient's form, under the screen's own title
        assertEquals("张三的评估资料", pageTitle(form));
        assertTrue(shows(form.getWindow().getDecorView(), "录入评估"));
        // a new one from the list's input button
        list.findViewById(R.id.iv_input).performClick();
        EvaluationWebActivity input = next(list, EvaluationWebActivity.class);
        assertTrue(loaded(input).endsWith("/admin/evaluation/input"));
        assertEquals("录入评估", pageTitle(input));

        // a finished evaluation: its report, and from there the answers
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(2);
        waitFor(() -> shows(screen, "钱七"));
        find(row(screen, "钱七"), "查看报告").performClick();
        ShowRightWebActivity report = next(list, ShowRightWebActivity.class);
        assertTrue(loaded(report).endsWith("/admin/evaluation/report?recordId=7104"));
        assertEquals("钱七的评估报告", pageTitle(report));
        assertTrue(shows(report.getWindow().getDecorView(), "钱七的评估报告"));
        // The report screen's title button opens the answer record in a CommonWebActivity, for the
        // same record 7104.
        report.findViewById(R.id.btn_title_right).performClick();
        CommonWebActivity answers = next(report, CommonWebActivity.class);
        assertTrue(loaded(answers).endsWith("/admin/evaluation/answer?recordId=7104"));
        assertEquals("钱七的答题记录", pageTitle(answers));
        assertTrue(shows(answers.getWindow().getDecorView(), "钱七的答题记录"));

        // the search finds forms in every status
        list.findViewById(R.id.iv_search).performClick();
        InspectedEvaSearchActivity search = next(list, InspectedEvaSearchActivity.class);
        EditText key = search.findViewById(R.id.et_search);
        key.setText("李四");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(search.getWindow().getDecorView(), "李四"));
        // The search result lists only the matching patient, even though other forms exist in
        // other statuses.
        assertFalse(shows(search.getWindow().getDecorView(), "张三"));
    }

    @Test
    public void rechecksReadTheReportAndStartTheChosenOnes() throws Exception {
        RecheckInfoListActivity list = openFeature("复查预约", RecheckInfoListActivity.class);
        View screen = list.getWindow().getDecorView();
        waitFor(() -> shows(screen, "李四") && shows(screen, "甲状腺彩超复查、血常规复查"));

        tapRow(screen, "李四");
        RecheckInfoDetailActivity detail = next(list, RecheckInfoDetailActivity.class);
        // The detail is a web page for record 6003, and its title is that patient's recheck
        // report.
        assertTrue(loaded(detail).endsWith("/admin/report/detail?recordId=6003"));
        assertEquals("李四的复查报告", pageTitle(detail));
        // Tapping the label of the second recheck item selects it; the first stays unselected.
        find(detail.getWindow().getDecorView(), "血常规复查").performClick();
        find(detail.getWindow().getDecorView(), "启用选中的复检").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(detail::isFinishing);
        assertEquals("复检已启用", ShadowToast.getTextOfLatestToast());
        JsonObject record = find(StubServerProcess.state("rechecks").getAsJsonArray(), "recordId", "6003");
        // Once the chosen items are started, record 6003 goes to status 3. Only the tapped item's
        // flag is active: the first is false and the second is true.
        assertEquals(3, record.get("status").getAsInt());
        JsonArray flags = record.getAsJsonArray("flags");
        assertFalse(flags.get(0).getAsJsonObject().get("active").getAsBoolean());
        assertTrue(flags.get(1).getAsJsonObject().get("active").getAsBoolean());
        // the reminders waiting for a choice reload without it
        waitFor(() -> !shows(screen, "李四"));

        list.findViewById(R.id.btn_title_right).performClick();
        RecheckInfoListSearchActivity search = next(list, RecheckInfoListSearchActivity.class);
        EditText key = search.findViewById(R.id.et_search);
        key.setText("钱七");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(search.getWindow().getDecorView(), "尿酸复查"));
    }

    @Test
    public void recheckSearchWithoutMatchesShowsNoEarlierRows() throws Exception {
        RecheckInfoListActivity list = openFeature("复查预约", RecheckInfoListActivity.class);
        waitFor(() -> shows(list.getWindow().getDecorView(), "李四"));
        list.findViewById(R.id.btn_title_right).performClick();
        RecheckInfoListSearchActivity search = next(list, RecheckInfoListSearchActivity.class);
        View screen = search.getWindow().getDecorView();
        EditText key = search.findViewById(R.id.et_search);
        key.setText("钱七");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(screen, "尿酸复查"));

        // a name without reminders: the empty hint alone, the first search's rows are gone
        key.setText("赵六");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The second search waits for the empty-state text and then checks that neither the
        // earlier name nor its item is still shown.
        waitFor(() -> shows(screen, "未找到符合条件的复检提醒记录~"));
        assertFalse(shows(screen, "钱七") || shows(screen, "尿酸复查"));
    }

    @Test
    public void offlineVisitsByServiceGroupAndUploadAReport() throws Exception {
        OfflineInspectActivity visits = openFeature("线下体检", OfflineInspectActivity.class);
        View screen = visits.getWindow().getDecorView();
        waitFor(() -> shows(screen, "慢病管理服务") && shows(screen, "李四"));

        // another service group
        visits.findViewById(R.id.rl_title).performClick();
        // The service-group picker is a PopupWindow outside the activity's window, so it is
        // reached through the application shadow's latest popup; item 1 is the second group.
        ListView groups = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_down_list);
        groups.performItemClick(null, 1, 1);
        // Switching groups reloads the list: the second group's patient appears and the first
        // group's patient is gone.
        waitFor(() -> shows(screen, "赵六") && !shows(screen, "李四"));

        visits.findViewById(R.id.iv_search).performClick();
        OfflineInspectSearchActivity search = next(visits, OfflineInspectSearchActivity.class);
        EditText key = search.findViewById(R.id.et_search);
        key.setText("李四");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait is on find rather than shows, so it ends once the name is visible anywhere on
        // the search screen.
        waitFor(() -> find(search.getWindow().getDecorView(), "李四") != null);

        // upload the pictures of a visit's report: the picked picture goes through the upload first
        tapRow(search.getWindow().getDecorView(), "李四");
        OfflineReportDetailActivity upload = next(search, OfflineReportDetailActivity.class);
        RecyclerView pictures = upload.findViewById(R.id.feedback_lv);
        // The first picture slot opens a picker dialog. Its item 1 starts an activity for a
        // result, and that intent is captured so a result can be returned to it.
        pictures.getChildAt(0).findViewById(R.id.iv_report).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_list_picker)).performItemClick(null, 1, 1);
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        // A real 40×30 JPEG is written to the cache directory so the upload has file content; the
        // class runs with native graphics, so compress encodes actual image bytes.
        File photo = new File(upload.getCacheDir(), "report.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PictureReportImageItem picked = new PictureReportImageItem();
        picked.setPath(photo.getPath());
        ArrayList<PictureReportImageItem> items = new ArrayList<>();
        items.add(picked);
        // The picked item list is returned under "items" with RESULT_OK against the captured
        // intent. The test then waits until picked has an image URL, which the upload sets before
        // submitting.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("items", items));
        waitFor(() -> !TextUtils.isEmpty(picked.getImageUrl()));
        ((EditText) upload.findViewById(R.id.et_input)).setText("报告已取回");
        upload.findViewById(R.id.tv_submit).performClick();
        waitFor(upload::isFinishing);

        JsonObject visit = find(StubServerProcess.state("visits").getAsJsonArray(), "id", "V8002");
        assertEquals(1, visit.get("uploadState").getAsInt());
        assertEquals("报告已取回", visit.get("note").getAsString());
        // The stored picUrlList must be a JSON array holding exactly that one URL, for example
        // ["<url>"] in the quoted form built here.
        assertEquals("[\"" + picked.getImageUrl() + "\"]", visit.get("picUrlList").toString());
    }

    @Test
    public void rulesTheInspectionScreensCheck() throws Exception {
        // One login serves all three features below through the two-argument openFeature.
        MainActivity main = StartTest.logInFromFirstRun("Test@1234");
        // appointments: a search needs a key, and a date range may not end before it starts
        InspectionAppointmentListActivity list = openFeature(main, "体检预约", InspectionAppointmentListActivity.class);
        waitFor(() -> shows(list.getWindow().getDecorView(), "李四"));
        list.findViewById(R.id.btn_title_right2).performClick();
        ((EditText) next(list, InspectionAppointmentListSearchActivity.class).findViewById(R.id.et_filter))
                .onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入姓名/电话/单位/预约名称", ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.btn_title_right).performClick();
        ((TextView) list.findViewById(R.id.tv_date_from)).setText("2024-06-10");
        ((TextView) list.findViewById(R.id.tv_date_to)).setText("2024-06-01");
        list.findViewById(R.id.btn_condition_ok).performClick();
        assertEquals("结束日期必须大于开始日期", ShadowToast.getTextOfLatestToast());

        // rechecks: starting none of them is refused, and the reminder stays as it was
        RecheckInfoListActivity rechecks = openFeature(main, "复查预约", RecheckInfoListActivity.class);
        waitFor(() -> shows(rechecks.getWindow().getDecorView(), "张三"));
        tapRow(rechecks.getWindow().getDecorView(), "张三");
        RecheckInfoDetailActivity detail = next(rechecks, RecheckInfoDetailActivity.class);
        // No item was tapped before starting, so the confirm step shows the prompt to select one.
        // The detail stays open, and record 6001 keeps status 2.
        find(detail.getWindow().getDecorView(), "启用选中的复检").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "请选择要启用的复检".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        assertEquals(2, find(StubServerProcess.state("rechecks").getAsJsonArray(), "recordId", "6001").get("status").getAsInt());

        // offline visits: a report is not sent without a picture
        OfflineInspectActivity visits = openFeature(main, "线下体检", OfflineInspectActivity.class);
        waitFor(() -> shows(visits.getWindow().getDecorView(), "张三"));
        tapRow(visits.getWindow().getDecorView(), "张三");
        OfflineReportDetailActivity upload = next(visits, OfflineReportDetailActivity.class);
        // Submitting with no picture uploaded shows the prompt for one, and the screen does not
        // finish.
        upload.findViewById(R.id.tv_submit).performClick();
        assertEquals("请上传图片~", ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
    }

    public static String loaded(Activity web) {
        // Returns the URL last passed to the WebView's load call, as ShadowWebView records it; the
        // page itself is not fetched here.
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** Loads the page that the screen asked for, as its WebView does; returns the page's title. */
    static String pageTitle(Activity web) throws IOException {
        // (?s) lets the dot match newlines, so the whole page is replaced by the text between
        // <title> and </title>. Because .* is greedy, the last title tag wins, and a page with no
        // title tag comes back unchanged.
        return WebPageTest.open((WebView) web.findViewById(R.id.webView)).replaceAll("(?s).*<title>(.*)</title>.*", "$1");
    }

    /** The list row (the child of the list) that shows this text. */
    static View row(View screen, String text) {
        View view = find(screen, text);
        // Climbs until the parent is an AdapterView or a RecyclerView; the view returned is that
        // list's direct child, the row.
        while (!(view.getParent() instanceof AdapterView) && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * A linear scan that returns the first object whose field, read as a string, equals value, or
     * null if none does. An element without that field makes get return null, and getAsString then
     * throws.
     */
    public static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
