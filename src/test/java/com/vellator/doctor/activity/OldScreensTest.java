/*
 * Opens screens that no current menu reaches, each through its own static starter or an explicit
 * intent after logging in from first run. It checks what they show against the stub server's
 * seeded state and what they write back to it. The helpers are static and package-visible, so
 * other tests can reuse them. Tests that change server state either restore the seeded copy in a
 * finally block or check the stored record directly. tearDown drains the main looper so work a
 * test queued runs before the next test.
 */
package com.vellator.doctor.activity;

import static com.vellator.doctor.activity.StartTest.logInFromFirstRun;
import static com.vellator.doctor.activity.StartTest.next;
import static com.vellator.doctor.activity.StartTest.shows;
import static com.vellator.doctor.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.model.Consult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;
import com.vellator.doctor.activity.patient.PatientWaringListActivity;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.push.huawei.HwPushActivity;
import com.vellator.doctor.view.WheelView;
import com.suke.widget.SwitchButton;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Screens of older versions that no current menu opens, each started as its own starter would start it. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves the whole class, so tests must leave its records as they found them.
        StubServerProcess.start();
    }

    @Before
    public void setUp() {
        new StartTest().setUp();
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper, such as delayed posts from the last
        // screen, so it does not spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page of the roster's day (0 Sunday .. 6 Saturday). */
    static View day(DutyActivity duty, int day) {
        ViewPager pager = duty.findViewById(R.id.duty_viewpager);
        // Asks the adapter for the given position rather than the pager's current item, so any day
        // can be checked without switching to it. Its view is null until the pager has created
        // that page.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(day).getView();
    }

    @Test
    public void weeklyDutyRosterShowsEachDaysGroupsAndReloadsOnPull() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        // The screen's own static starter, as its old callers used; next() picks up the activity
        // it started.
        DutyActivity.action2DutyActivity(main);
        DutyActivity duty = next(main, DutyActivity.class);
        duty.findViewById(R.id.btn_monday).performClick();
        // Index 1 is Monday in the roster's Sunday-first order.
        View monday = day(duty, 1);
        waitFor(() -> shows(monday, "高血压管理组"));
        assertTrue(shows(monday, "健康咨询组"));
        assertTrue(shows(monday, "值班负责人：组长甲"));
        assertTrue(shows(monday, "14:00-17:30"));
        // Thursday: a group without scheduled times; Saturday: no duty
        assertTrue(shows(day(duty, 4), "值班"));
        // Kept as a view so that the same page can be checked again after the reload below.
        View saturday = day(duty, 6);
        assertTrue(shows(saturday, "暂无排班"));

        // the doctor is put on duty on Saturday; pulling that day's list down fetches the week again
        JsonArray doctors = StubServerProcess.state("doctors").getAsJsonArray();
        // A copy of the seeded roster taken before the edit; the finally block posts it back so
        // later tests see the original duty.
        String seeded = doctors.toString();
        JsonObject group = new JsonObject();
        group.addProperty("groupName", "慢病夜间值班组");
        group.addProperty("worktime", "18:00-22:00");
        group.addProperty("scheduled", 1);
        // The duty object keys its days by number as text, so "6" is Saturday's list of groups.
        doctors.get(0).getAsJsonObject().getAsJsonObject("duty").getAsJsonArray("6").add(group);
        // The whole array is posted back, replacing the doctors state.
        StubServerProcess.post("/stub/state?key=doctors", doctors.toString());
        try {
            duty.findViewById(R.id.btn_saturday).performClick();
            // A downward drag on Saturday's list, the pull that makes the screen fetch the week
            // again.
            ConsultTest.stroke(saturday.findViewById(R.id.duty_list), 100, 20, 700);
            waitFor(() -> shows(saturday, "慢病夜间值班组"));
            assertTrue(shows(saturday, "18:00-22:00"));
        } finally {
            StubServerProcess.post("/stub/state?key=doctors", seeded);
        }
    }

    @Test
    public void myEarningsShowTheirSumAndEachEarning() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        MyEarningActivity.action2MyEarningActivity(main);
        MyEarningActivity earnings = next(main, MyEarningActivity.class);
        View screen = earnings.getWindow().getDecorView();
        // The total loads with the rest of the screen, so waiting for it means the list is filled
        // too.
        waitFor(() -> shows(screen, "47.50"));
        assertTrue(shows(screen, "报告解读：入职体检报告"));
        assertTrue(shows(screen, "12.50"));
        assertTrue(shows(screen, "报告解读：2023年度体检报告"));
        // The hint layout stays hidden while earnings are listed.
        assertEquals(View.GONE, earnings.findViewById(R.id.layout_hint).getVisibility());
    }

    /** The report-interpretation service's settings of the seeded doctor, as the server stores them. */
    static JsonObject storedService() throws Exception {
        for (JsonElement e : StubServerProcess.state("reportService").getAsJsonObject().getAsJsonArray("settings")) {
            // Only the seeded doctor's entry is returned; the settings array holds one entry per
            // doctor.
            if ("D1001".equals(e.getAsJsonObject().get("doctorId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // Fails the test plainly instead of returning null when the doctor has no stored settings.
        throw new AssertionError("no settings");
    }

    static ReportExplainServiceActivity openService(MainActivity main) throws Exception {
        ReportExplainServiceActivity.action2ReportExplainServiceActivity(main, 1);
        ReportExplainServiceActivity settings = next(main, ReportExplainServiceActivity.class);
        // The department name arrives with the stored settings, so seeing it means the screen has
        // loaded.
        waitFor(() -> shows(settings.findViewById(R.id.tv_room), "内科"));
        return settings;
    }

    /** Picks a time on the picker that the time field opens. */
    static void pickTime(View field, int hour, int quarter) {
        // hour and quarter are wheel positions, not clock values. For example, hour 18 with
        // quarter 1 is stored as 18:15 in the save test.
        field.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wv_picker_time_hour)).setCurrentItem(hour);
        ((WheelView) picker.findViewById(R.id.wv_picker_time_minute)).setCurrentItem(quarter);
        // Confirming writes the picked time into the field, or shows a toast when the screen
        // rejects it.
        picker.findViewById(R.id.tv_picker_time_ok).performClick();
    }

    /** Taps the switch and lets it slide over. */
    static void flip(View toggle) {
        ConsultTest.tap(toggle);
        // The switch slides over with an animation; idling the looper for a second lets it finish
        // before the test reads the switch or saves.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void reportServiceSettingsAreShownAndSaved() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        ReportExplainServiceActivity settings = openService(main);
        View screen = settings.getWindow().getDecorView();
        // Shows 15.00 while the server stores 1500, and typing "20" below is stored as 2000, so
        // the stored price is the shown price times 100.
        assertEquals("15.00", ((EditText) settings.findViewById(R.id.edit_price)).getText().toString());
        assertTrue(shows(screen, "08:30") && shows(screen, "17:30"));
        assertTrue(((SwitchButton) settings.findViewById(R.id.btn_state)).isChecked());

        settings.findViewById(R.id.agreement).performClick();
        next(settings, CommonWebActivity.class);
        // mUrl is a static field of the web screen and holds the address it was last opened with.
        assertTrue(CommonWebActivity.mUrl.endsWith("/admin/rptRead/agreement"));

        ((EditText) settings.findViewById(R.id.edit_price)).setText("20");
        pickTime(settings.findViewById(R.id.edit_day2), 18, 1);
        settings.findViewById(R.id.tv_room).performClick();
        ChatToolsTest.tapItem(settings.findViewById(R.id.lv_room_list), "心血管内科");
        // Choosing a department closes its list.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_list_content).getVisibility());
        // Turning the free trial on is stored as freeTrialFlag 1.
        flip(settings.findViewById(R.id.btn_free));
        settings.findViewById(R.id.save).performClick();
        // The screen finishes itself only once the save has gone through.
        waitFor(settings::isFinishing);
        JsonObject stored = storedService();
        assertEquals(2000, stored.get("price").getAsInt());
        // The start time is left alone, so its loaded value is sent back unchanged.
        assertEquals("08:30", stored.get("serviceStartTime").getAsString());
        assertEquals("18:15", stored.get("serviceEndTime").getAsString());
        assertEquals(3, stored.get("doctorType").getAsInt());
        assertEquals(1, stored.get("freeTrialFlag").getAsInt());
        assertEquals(1, stored.get("state").getAsInt());
    }

    @Test
    public void reportServiceRules() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        ReportExplainServiceActivity settings = openService(main);
        TextView end = settings.findViewById(R.id.edit_day2);
        EditText price = settings.findViewById(R.id.edit_price);
        // an end before the start is not taken
        pickTime(end, 8, 0);
        // 08:00 is before the stored start of 08:30, so the end time is refused.
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        // A refused time leaves the field at its loaded value.
        assertEquals("17:30", end.getText().toString());
        // the price keeps two decimals and no leading zero
        price.setText("12.345");
        // The price field cuts off extra decimals instead of rounding: 12.345 becomes 12.34, not
        // 12.35.
        assertEquals("12.34", price.getText().toString());
        price.setText("05");
        // A zero may not be followed by another digit, so the text stays at 0.
        assertEquals("0", price.getText().toString());
        // the lowest price is the server's, the highest 999 yuan
        price.setText("3");
        settings.findViewById(R.id.save).performClick();
        // The lower bound in the message is the 5.0 the server supplied; the upper bound of 999 is
        // fixed.
        assertEquals("报告解读价格不能低于5.0元", ShadowToast.getTextOfLatestToast());
        price.setText("1000");
        settings.findViewById(R.id.save).performClick();
        assertEquals("报告解读价格不能高于999元", ShadowToast.getTextOfLatestToast());
        // nothing is saved without the agreement
        settings.findViewById(R.id.checkbox).performClick();
        // The agreement is checked on load, so this click clears it and saving is refused.
        settings.findViewById(R.id.save).performClick();
        assertEquals("请查看并同意《报告解读服务开通协议书》", ShadowToast.getTextOfLatestToast());
        // a service switched off shows no department
        flip(settings.findViewById(R.id.btn_state));
        // With the service off, the department row is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.tv_room).getVisibility());
        assertTrue(!settings.isFinishing());
        // None of the attempts above reached the server; the stored price is still the seeded
        // 1500.
        assertEquals(1500, storedService().get("price").getAsInt());
    }

    @Test
    public void olderArchiveFilesTheConsultWithTheChosenTags() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        // The Consult object the inbox holds, passed on as the screen's old starter did.
        Consult consult = consult(main, "李四");
        main.startActivity(new Intent(main, ArchiveActivity.class).putExtra("consult", consult));
        ArchiveActivity archive = next(main, ArchiveActivity.class);
        View screen = archive.getWindow().getDecorView();
        // The archive screen loads its tag groups and options before anything can be chosen.
        waitFor(() -> shows(screen, "慢病咨询") && shows(screen, "建议就医") && shows(screen, "已发问卷"));

        // a group's tags are chosen on a screen of their own, which hands them back
        ChatToolsTest.tapItem(archive.findViewById(R.id.lv_archive_tag), "慢病咨询");
        // The chosen tags come back when this screen finishes, and the archive shows them joined
        // by "、".
        ChooseTagActivity choose = next(archive, ChooseTagActivity.class);
        assertTrue(shows(choose.getWindow().getDecorView(), "选择慢病咨询"));
        ChatToolsTest.tapItem(choose.findViewById(R.id.tag_grid), "血压");
        ChatToolsTest.tapItem(choose.findViewById(R.id.tag_grid), "用药");
        // a chosen tag stands out
        assertTrue(ConsultTest.find(choose.findViewById(R.id.tag_grid), "血压").isActivated());
        // The title's right button confirms the choice and closes the screen.
        choose.findViewById(R.id.btn_title_right).performClick();
        assertTrue(choose.isFinishing());
        waitFor(() -> shows(screen, "血压、用药"));

        archive.findViewById(R.id.radio_other).performClick();
        archive.findViewById(R.id.cb_treatment).performClick();
        ((EditText) archive.findViewById(R.id.et_archive_other)).setText("已建议线下复诊");
        archive.findViewById(R.id.btn_title_right).performClick();
        // Filing asks for confirmation first; pressing OK sends it.
        ChatToolsTest.press(R.id.btn_ok);
        waitFor(archive::isFinishing);
        // Read back by consult id from the server's consult records.
        JsonObject closed = ConsultTest.stored(consult.consultId);
        // Filing a consult closes it, which the server stores as state 3.
        assertEquals(3, closed.get("state").getAsInt());
        JsonObject filed = closed.getAsJsonObject("archive");
        assertEquals("21,11,13", filed.get("tags").getAsString());
        // The "other" option and the treatment box are stored as isOwn and other.
        assertEquals(2, filed.get("isOwn").getAsInt());
        assertEquals("已建议线下复诊", filed.get("other").getAsString());
    }

    @Test
    public void olderHuaweiClickTargetOpensThePushesScreen() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        // The push payload arrives as a JSON string in the pushdata extra, the way the push click
        // hands it over.
        main.startActivity(new Intent(main, HwPushActivity.class).putExtra("pushdata", "{\"type\":103,\"content\":\"患者张三血压异常\"}"));
        HwPushActivity relay = next(main, HwPushActivity.class);
        // The relay screen finishes at once and only passes the push on.
        assertTrue(relay.isFinishing());
        Intent opened = shadowOf(relay).getNextStartedActivity();
        assertEquals(PatientWaringListActivity.class.getName(), opened.getComponent().getClassName());
        // The push opens the warnings list with operateType 1.
        assertEquals(1, opened.getIntExtra("operateType", 0));
    }

    /** The consult of the inbox (as the app holds it) with this patient. */
    static Consult consult(MainActivity main, String name) throws Exception {
        // The adapter is looked up once; the wait then reads whatever the inbox has loaded into
        // it.
        ExpandableListAdapter adapter = ((ExpandableListView) main.findViewById(R.id.lv_content)).getExpandableListAdapter();
        // A one-slot array, because the lambda cannot assign a local variable.
        Consult[] found = {null};
        // Waits until any group of the inbox holds a consult with this user name, and takes the
        // first match.
        waitFor(() -> {
            for (int g = 0; g < adapter.getGroupCount(); g++) {
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    if (name.equals(((Consult) adapter.getChild(g, c)).userName)) {
                        found[0] = (Consult) adapter.getChild(g, c);
                        return true;
                    }
                }
            }
            return false;
        });
        // After a successful wait this is the matching consult.
        return found[0];
    }
}
