/*
 * Drives the doctor app under Robolectric against a stub server through three patient screens: the
 * group tabs, the patient search and the warnings list. Each test opens the workbench and a
 * feature with the shared helpers of WorkbenchTest and StartTest, taps views found by their text,
 * and waits with await or waitFor for the server's answers to show. It then checks the extras of
 * the next started activity or the stub server's stored state. dropDown reaches popup lists
 * through the platform's window registry by reflection, and openPatients waits until every created
 * tab has its patients before a test reads a page.
 */
package com.vellator.doctor.activity;

import static com.vellator.doctor.activity.StartTest.next;
import static com.vellator.doctor.activity.StartTest.shows;
import static com.vellator.doctor.activity.WorkbenchTest.await;
import static com.vellator.doctor.activity.WorkbenchTest.find;
import static com.vellator.doctor.activity.WorkbenchTest.openFeature;
import static com.vellator.doctor.activity.WorkbenchTest.openWorkbench;
import static com.vellator.doctor.activity.WorkbenchTest.tap;
import static com.vellator.doctor.activity.WorkbenchTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.model.Consult;
import com.google.gson.JsonElement;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;
import com.vellator.doctor.activity.patient.PatientManagementActivity;
import com.vellator.doctor.activity.patient.PatientSearchActivity2;
import com.vellator.doctor.activity.patient.PatientWaringListActivity;
import com.vellator.doctor.activity.web.ConsultWebActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The doctor's patients by group, the patient search and the abnormal-data warnings. */
@RunWith(RobolectricTestRunner.class)
public class PatientsTest {

    /**
     * Runs once before any test of the class, so every test here reads and changes the same stub
     * server data.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServerProcess.start();
    }

    @Before
    public void setUp() {
        new StartTest().setUp();
    }

    /** The drop-down list popped up last (a window of its own, as Android's window manager holds it). */
    static View dropDown() throws Exception {
        // Runs pending main-looper work first, so a drop-down opened by the last tap already has
        // its window when the windows are listed.
        shadowOf(Looper.getMainLooper()).idle();
        // WindowManagerGlobal is a hidden platform class, so it is reached by reflection:
        // getInstance, then the names of every root view, then each root looked up by name.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object windows = global.getMethod("getInstance").invoke(null);
        String[] names = (String[]) global.getMethod("getViewRootNames").invoke(windows);
        // Walks from the last name back towards the first, so the newest window holding an
        // R.id.lv_down_list is returned before any older drop-down that is still registered.
        for (int i = names.length - 1; ; i--) {
            View list = ((View) global.getMethod("getRootView", String.class).invoke(windows, names[i])).findViewById(R.id.lv_down_list);
            if (list != null) {
                return list;
            }
        }
    }

    private static Consult consultOf(Intent intent) {
        // The consult extra is a Serializable put in the intent by the screen that started the
        // activity; the tests read personId, groupId and tipInfo from it.
        return (Consult) intent.getSerializableExtra("consult");
    }

    /** The view of the group tab shown now. */
    private static View page(PatientManagementActivity screen) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Asks the adapter for the fragment at the current position and takes its view, which is
        // null until that fragment has a view; callers wait for a non-null page before reading it.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Opens the patients by group, once the tabs made so far have their lists (as a user would see them). */
    static PatientManagementActivity openPatients(MainActivity main) throws Exception {
        PatientManagementActivity screen = openFeature(main, "我的患者", PatientManagementActivity.class);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // The condition fails while any tab whose view already exists still shows an empty patient
        // list. Tabs with no view yet are skipped. Once every created tab is filled, it still
        // needs an adapter and a view for the current tab.
        await(() -> {
            for (int tab = 0; pager.getAdapter() != null && tab < pager.getAdapter().getCount(); tab++) {
                View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
                if (page != null && ((ListView) page.findViewById(R.id.lv_patient_management)).getCount() == 0) {
                    return false;
                }
            }
            return pager.getAdapter() != null && page(screen) != null;
        });
        return screen;
    }

    @Test
    public void patientsByGroupOpenTheirRecord() throws Exception {
        PatientManagementActivity screen = openPatients(openWorkbench());
        View root = screen.getWindow().getDecorView();
        // The default tab is the consultation group: its patients and their notes show, and a
        // patient of another group does not.
        assertTrue(shows(root, "健康咨询组") && shows(page(screen), "王五"));
        assertTrue(shows(page(screen), "张三"));
        assertTrue(shows(page(screen), "血压偏高"));
        assertFalse(shows(page(screen), "李四"));

        ((View) find(root, "糖尿病管理组").getParent()).performClick();
        await(() -> page(screen) != null && shows(page(screen), "李四") && shows(page(screen), "孙八"));
        assertFalse(shows(page(screen), "王五"));
        tapItem(page(screen), "孙八");
        // The consult handed to the record screen names the tapped patient and the group of the
        // tab it was tapped in.
        Consult patient = consultOf(next(screen, ConsultWebActivity.class).getIntent());
        assertEquals("P2006", patient.personId);
        assertEquals(102, patient.groupId);
    }

    @Test
    public void searchAPatientByNameOrPhone() throws Exception {
        PatientManagementActivity patients = openPatients(openWorkbench());
        // The title bar's right button opens the search screen.
        tap(patients.findViewById(R.id.btn_title_right));
        PatientSearchActivity2 search = next(patients, PatientSearchActivity2.class);
        View root = search.findViewById(R.id.ll_content);
        EditText field = search.findViewById(R.id.et_search);

        field.setText("王五");
        // The search is triggered the way the keyboard's search key would trigger it, by an editor
        // action on the field.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> shows(root, "王五"));
        assertTrue(shows(root, "高血压管理组"));
        assertFalse(shows(root, "张三"));

        // A phone number with a space inside still finds its patient, and the earlier name result
        // is replaced.
        field.setText("1390000 0004");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> shows(root, "赵六"));
        assertFalse(shows(root, "王五"));
        tapItem(root, "赵六");
        assertEquals("P2004", consultOf(next(search, ConsultWebActivity.class).getIntent()).personId);
    }

    @Test
    public void warningsFilterAndOpenTheChatOrThePatient() throws Exception {
        // The warnings screen opens with no filter; its list has loaded once a known warning text
        // appears.
        PatientWaringListActivity warnings = openFeature(openWorkbench(), "患者预警", PatientWaringListActivity.class);
        View root = warnings.getWindow().getDecorView();
        await(() -> shows(root, "舒张压 96mmHg，高于预警值 90mmHg"));
        // the other groups' warnings are summed up at the top
        assertTrue(shows(root, "钱七  收缩压 150mmHg，高于预警值 140mmHg"));

        // filter by the kind of abnormality
        tap(warnings.findViewById(R.id.rl_menu_2));
        // The kind filter opens a drop-down that is a window of its own, so its row is tapped
        // inside dropDown(). Afterwards the header count reads 2 and the glucose warning is gone.
        tapItem(dropDown(), "血压异常");
        await(() -> shows(root, "数据报警(2)"));
        assertTrue(shows(root, "张三") && shows(root, "王五"));
        assertFalse(shows(root, "空腹血糖 8.9mmol/L，高于预警值 7.0mmol/L"));

        // a warning opens the chat with that patient, its picture the patient's record
        tapItem(root, "舒张压 96mmHg，高于预警值 90mmHg");
        // Takes the intent the tap started: the chat screen, opened at index 0, with the patient's
        // consult whose tipInfo carries the warning's advice.
        Intent chat = shadowOf(warnings).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(0, chat.getIntExtra("index", -1));
        assertEquals("P2003", consultOf(chat).personId);
        assertEquals("您的血压略高，请注意低盐饮食，明早再测一次。", consultOf(chat).tipInfo);
        View row = find(root, "王五");
        // Climbs from the patient's name to the enclosing row, which is the first ancestor holding
        // the avatar view; the avatar has its own click target, which opens the record instead of
        // the chat.
        while (row.findViewById(R.id.iv_item_alarm_head) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.iv_item_alarm_head).performClick();
        assertEquals("P2003", consultOf(next(warnings, ConsultWebActivity.class).getIntent()).personId);

        // the summary opens the other groups' warnings
        tap(warnings.findViewById(R.id.ll_view_patient_warning_header));
        PatientWaringListActivity others = next(warnings, PatientWaringListActivity.class);
        await(() -> shows(others.getWindow().getDecorView(), "收缩压 150mmHg，高于预警值 140mmHg"));
        assertEquals("其他数据报警", ((android.widget.TextView) others.findViewById(R.id.text_title_center)).getText().toString());
    }

    @Test
    public void deleteWarnings() throws Exception {
        PatientWaringListActivity warnings = openFeature(openWorkbench(), "患者预警", PatientWaringListActivity.class);
        View root = warnings.getWindow().getDecorView();
        String content = "空腹血糖 8.9mmol/L，高于预警值 7.0mmol/L";
        await(() -> shows(root, "舒张压 96mmHg，高于预警值 90mmHg"));
        tap(warnings.findViewById(R.id.rl_menu_2));
        // Filtered to glucose warnings so the one to delete is on screen.
        tapItem(dropDown(), "血糖异常");
        await(() -> shows(root, content));

        // The right title button switches the list into selection mode. Tapping a row then selects
        // it instead of opening it, so the footer counts 1.
        tap(warnings.findViewById(R.id.btn_title_right));
        tapItem(root, content);
        assertTrue(shows(root, "已选1条"));
        tap(warnings.findViewById(R.id.tv_delete));
        // The confirmation is the latest dialog shown, and it names how many warnings are about to
        // go.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), "确定删除选中的1条预警吗？"));
        tap(confirm.findViewById(R.id.btn_ok));

        // the list is loaded again, without it
        await(() -> !shows(root, content) && shows(root, "数据报警(1)"));
        // Leaving selection mode after the delete puts the title button back to its manage label.
        assertEquals("管理", ((android.widget.TextView) warnings.findViewById(R.id.btn_title_right)).getText().toString());
        // No stored warning may keep id 8003, so the deletion reached the server and not just the
        // screen.
        for (JsonElement w : StubServerProcess.state("warnings").getAsJsonArray()) {
            assertTrue(w.getAsJsonObject().get("warningId").getAsInt() != 8003);
        }
    }

    @Test
    public void searchAndWarningsTellWhenThereIsNothing() throws Exception {
        MainActivity main = openWorkbench();
        PatientManagementActivity patients = openPatients(main);
        tap(patients.findViewById(R.id.btn_title_right));
        PatientSearchActivity2 search = next(patients, PatientSearchActivity2.class);
        EditText field = search.findViewById(R.id.et_search);
        // A query of only spaces is refused with a prompt toast.
        field.setText("  ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入用户名或者手机号", ShadowToast.getTextOfLatestToast());
        // A query that matches nobody shows the empty-result text instead of a list.
        field.setText("不在组里");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> shows(search.getWindow().getDecorView(), "未搜索到任何患者"));

        // warnings filtered by group and kind together, where none is left: nothing to manage
        PatientWaringListActivity warnings = openFeature(main, "患者预警", PatientWaringListActivity.class);
        View root = warnings.getWindow().getDecorView();
        await(() -> shows(root, "舒张压 96mmHg，高于预警值 90mmHg"));
        // The group filter and the kind filter combine. Each drop-down is opened and its row
        // tapped in turn, which leaves no warning.
        tap(warnings.findViewById(R.id.rl_menu_1));
        tapItem(dropDown(), "家庭医生签约服务");
        tap(warnings.findViewById(R.id.rl_menu_2));
        tapItem(dropDown(), "血压异常");
        await(() -> shows(root, "当前筛选条件下暂无预警"));
        // With nothing listed, the manage button only shows a toast, and the bottom delete bar
        // stays hidden.
        tap(warnings.findViewById(R.id.btn_title_right));
        assertEquals("暂无预警", ShadowToast.getTextOfLatestToast());
        assertFalse(warnings.findViewById(R.id.rl_bottom).isShown());
    }

    @Test
    public void adviceFromAWarningIsListedAndSent() throws Exception {
        PatientWaringListActivity warnings = openFeature(openWorkbench(), "患者预警", PatientWaringListActivity.class);
        View root = warnings.getWindow().getDecorView();
        StartTest.waitFor(() -> shows(root, "舒张压 96mmHg，高于预警值 90mmHg"));
        // Tapping the warning itself opens ServiceActivity, which lists canned advice and fills in
        // the warning's own advice.
        tapItem(root, "舒张压 96mmHg，高于预警值 90mmHg");
        ServiceActivity tip = next(warnings, ServiceActivity.class);
        View screen = tip.getWindow().getDecorView();
        StartTest.waitFor(() -> shows(screen, "少盐饮食，每天盐不超过5克。"));
        assertTrue(shows(screen, "每天早晚各测一次血压，连续一周后发给我。"));
        EditText advice = tip.findViewById(R.id.et_advice);
        assertEquals("您的血压略高，请注意低盐饮食，明早再测一次。", advice.getText().toString());
        tip.findViewById(R.id.btn_send_advice).performClick();
        // Sending must finish the screen, and the server state is read only after that.
        StartTest.waitFor(tip::isFinishing);
        boolean found = false;
        // found accumulates over all entries, so the test passes if any stored advice matches both
        // the prefilled text and warning 8002, whatever else is stored.
        for (JsonElement e : StubServerProcess.state("advice").getAsJsonArray()) {
            found |= e.getAsJsonObject().get("content").getAsString().equals("您的血压略高，请注意低盐饮食，明早再测一次。")
                    && e.getAsJsonObject().get("warningId").getAsInt() == 8002;
        }
        assertTrue(found);
    }
}
