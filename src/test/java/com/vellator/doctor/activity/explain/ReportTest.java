/*
 * Drives the report-reading screens against the stub server, which is started once for the class.
 * Each test opens the "我的解读" feature through InspectTest.openFeature and goes from the task list
 * to a reading's detail screen. It acts on that reading, then checks both what the screens show
 * and what the stub server stored. reading(id) reads that stored state back, so an assertion sees
 * what the app sent rather than what it displays. The last test goes further: from the reading's
 * web page it follows a link that the app opens natively, then goes on to the report's PDF viewer.
 */
package com.vellator.doctor.activity.explain;

import static com.vellator.doctor.activity.StartTest.next;
import static com.vellator.doctor.activity.StartTest.shows;
import static com.vellator.doctor.activity.StartTest.waitFor;
import static com.vellator.doctor.activity.inspect.InspectTest.find;
import static com.vellator.doctor.activity.inspect.InspectTest.loaded;
import static com.vellator.doctor.activity.inspect.InspectTest.openFeature;
import static com.vellator.doctor.activity.inspect.InspectTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;
import com.vellator.doctor.activity.PdfReportActivity;
import com.vellator.doctor.activity.SelfTestReportDetailActivity;
import com.vellator.doctor.activity.StartTest;
import com.vellator.doctor.activity.inspect.InspectTest;
import com.vellator.doctor.activity.web.CommonWebActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Report interpretation from the workbench, and the self-test report with its PDF. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * The stub server is started once here for all tests of the class; the self-test test also
     * uses the return value of start as the prefix of the link it builds.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServerProcess.start();
    }

    @Before
    public void setUp() {
        // Reuses StartTest's per-test setup, so every test here begins from whatever state that
        // class prepares before it logs in.
        new StartTest().setUp();
    }

    static JsonObject reading(int id) throws Exception {
        // Takes the stub's "explainReports" array and returns the entry whose "id" field, read as
        // a string, equals id (9001 becomes "9001"); it returns null when no entry matches, as
        // InspectTest.find does.
        return InspectTest.find(StubServerProcess.state("explainReports").getAsJsonArray(), "id", String.valueOf(id));
    }

    @Test
    public void myTasksAndExplainByPhone() throws Exception {
        MyExplainReportActivity tasks = openFeature("我的解读", MyExplainReportActivity.class);
        View screen = tasks.getWindow().getDecorView();
        // The first tab lists the 2024 reading; the second tab holds the 2023 one, so waiting for
        // its title after the switch shows that the tab change loaded its own list.
        waitFor(() -> shows(screen, "2024年度体检报告") && shows(screen, "示例体检中心"));
        ((TabLayout) tasks.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> shows(screen, "2023年度体检报告"));

        ((TabLayout) tasks.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // The test goes back to the first tab before tapping, because tapRow only finds text that
        // is currently shown.
        tapRow(screen, "2024年度体检报告");
        ExplainReportDetailActivity detail = next(tasks, ExplainReportDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        waitFor(() -> shows(page, "用户申请报告解读"));
        // not explained yet: it can only be explained by phone, not finished
        assertFalse(detail.findViewById(R.id.finish_task).isShown());
        detail.findViewById(R.id.phone_explain).performClick();
        waitFor(() -> "已为您发起电话解读，请留意来电".equals(ShadowToast.getTextOfLatestToast()));
        // The phone action appends a log entry on the server; index 1 is the entry right after the
        // reading's first log, and its content must be the doctor's phone-reading note.
        assertEquals("医生已发起电话解读", reading(9001).getAsJsonArray("logs").get(1).getAsJsonObject().get("content").getAsString());

        // the report itself
        detail.findViewById(R.id.check).performClick();
        // The check button opens the report in a CommonWebActivity; loaded reads only the URL the
        // WebView was asked to load, so the check is on the path ending in the reading's id 9001.
        assertTrue(loaded(next(detail, CommonWebActivity.class)).endsWith("/admin/report/9001"));
    }

    @Test
    public void finishAnExplainedReading() throws Exception {
        MyExplainReportActivity tasks = openFeature("我的解读", MyExplainReportActivity.class);
        View screen = tasks.getWindow().getDecorView();
        waitFor(() -> shows(screen, "入职体检报告"));
        tapRow(screen, "入职体检报告");
        ExplainReportDetailActivity detail = next(tasks, ExplainReportDetailActivity.class);
        // The reading behind this row (9002) is already explained, so the finish button appears
        // only once its detail has loaded; the test waits for it rather than clicking at once.
        waitFor(() -> detail.findViewById(R.id.finish_task).isShown());
        detail.findViewById(R.id.finish_task).performClick();
        // Finishing asks for confirmation; its btn_ok sends the request, after which the screen
        // reloads.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // reloaded as a finished reading, not rated yet
        waitFor(() -> shows(detail.getWindow().getDecorView(), "用户未评价"));
        assertFalse(detail.findViewById(R.id.button_layout).isShown());
        // The stored reading's state becomes 1 once it is finished.
        assertEquals(1, reading(9002).get("state").getAsInt());
    }

    @Test
    public void selfTestReportFromAReportPageAndItsPdf() throws Exception {
        MyExplainReportActivity tasks = openFeature("我的解读", MyExplainReportActivity.class);
        ((TabLayout) tasks.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> shows(tasks.getWindow().getDecorView(), "2023年度体检报告"));
        tapRow(tasks.getWindow().getDecorView(), "2023年度体检报告");
        ExplainReportDetailActivity detail = next(tasks, ExplainReportDetailActivity.class);
        waitFor(() -> shows(detail.getWindow().getDecorView(), "解读很详细"));
        detail.findViewById(R.id.check).performClick();
        CommonWebActivity web = next(detail, CommonWebActivity.class);

        // the page links the patient's self-test report: the app opens it natively
        WebView webView = web.findViewById(R.id.webView);
        // Calling the WebViewClient's shouldOverrideUrlLoading directly stands in for the page
        // following its link; the app intercepts the self-test report URL and starts
        // SelfTestReportDetailActivity with id 9501.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                StubServerProcess.start() + "/user/selfRptdetail?id=9501");
        SelfTestReportDetailActivity report = next(web, SelfTestReportDetailActivity.class);
        View page = report.getWindow().getDecorView();
        waitFor(() -> shows(page, "便携血糖仪自测报告"));
        assertTrue(shows(page, "张三") && shows(page, "13900000001") && shows(page, "selftest-9501.pdf"));

        report.findViewById(R.id.tv_lookPdf).performClick();
        PdfReportActivity pdf = next(report, PdfReportActivity.class);
        // The viewer's page counter must read "1/1" once the document is open.
        waitFor(() -> shows(pdf.getWindow().getDecorView(), "1/1"));
    }
}
