/*
 * Robolectric tests that host screens no menu reaches, after a login against a stub server started
 * once for the class, and drive them with taps, drop-down picks, touch strokes and editor actions.
 * Each test logs in with logInFromFirstRun before hosting, because the screens load their data
 * from the stub server as soon as they are shown. The search helpers find and holds skip hidden
 * subtrees, and tapItem and pickFromPopup build on them to act like a user. Results are checked on
 * screen, in started intents, in toasts, in static fields of the started activity, or in the state
 * the stub server records.
 */
package com.vellator.doctor.fragment;

import static com.vellator.doctor.activity.StartTest.logInFromFirstRun;
import static com.vellator.doctor.activity.StartTest.next;
import static com.vellator.doctor.activity.StartTest.shows;
import static com.vellator.doctor.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.base.model.Consult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;
import com.vellator.doctor.activity.FollowUpListActivity;
import com.vellator.doctor.activity.MainActivity;
import com.vellator.doctor.activity.StartTest;
import com.vellator.doctor.activity.doctor.DoctorGroupConfirmActivity;
import com.vellator.doctor.activity.doctor.DoctorGroupSearchActivity;
import com.vellator.doctor.activity.doctor.DoctorGroupSelectActivity;
import com.vellator.doctor.activity.doctor.DoctotGroupReferralFormRequestActivity;
import com.vellator.doctor.activity.patient.PatientConsultListActivity;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Screens of older versions that stay in the build and that no menu opens: each is hosted as its
 * old screen held it (a plain activity where that screen is gone), logged in first.
 */
@RunWith(RobolectricTestRunner.class)
public class OldFragmentsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test, so every test in the class talks to the same stub server and
        // sees what earlier tests left in its state.
        StubServerProcess.start();
    }

    @Before
    public void setUp() {
        // Reuses StartTest's per-test setup so these tests start from the same state as its tests.
        new StartTest().setUp();
        // the one-time guide overlays have been seen
        DoctorApplication.appCache.setParamFlag("patientConsult");
        // Both flags must be set before any fragment is hosted, because the check for an overlay
        // happens while the screen is being built.
        DoctorApplication.appCache.setParamFlag("MainPlatForm2");
    }

    /** A plain activity holding the fragment, as the old screen that held it did. */
    static ActivityController<FragmentActivity> host(Fragment fragment) {
        // setup() takes the activity through create, start and resume, so the fragment added next
        // joins a running host.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow instead of commit, so the fragment's view exists when host returns and tests
        // can look up its widgets at once.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The controller is returned, not just the activity, so a test can drive later lifecycle
        // steps such as pause, resume or destroy.
        return controller;
    }

    /** The visible TextView under the view that shows this text, or null. */
    static TextView find(View view, String text) {
        // A hidden view hides its whole subtree, so a matching TextView inside a GONE parent is
        // never returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals needs the whole text to match: "张" does not match a view showing "张三".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Depth-first search in child order, so the first match wins when several views show the
        // same text; a view that is not a ViewGroup skips the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a visible TextView under the view holds this text (a news title starts with its tag). */
    static boolean holds(View view, String part) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // A substring match, unlike find, so a title shown with its tag in front still matches.
        boolean found = view instanceof TextView && ((TextView) view).getText().toString().contains(part);
        // The loop stops at the first child that holds the text.
        for (int i = 0; !found && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = holds(((ViewGroup) view).getChildAt(i), part);
        }
        return found;
    }

    /** Taps the item, in a list or grid under root, whose row shows this text. */
    static void tapItem(View root, String text) throws Exception {
        // Waits first because list rows appear only after the server's answer has been bound.
        waitFor(() -> find(root, text) != null);
        View row = find(root, text);
        // Climbs from the matching TextView to the row, the ancestor whose parent is the
        // AdapterView.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        // The position comes from the row view, so any header rows the list counts are taken into
        // account, and the listener gets the same position and id a real tap would give.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Runs posted work, such as starting the next screen, before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void olderWorkbenchShowsTheFeaturesByGroupAndOneOpensItsScreen() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        // its code reads its host as the main screen
        MainPlatFormFragment platform = MainPlatFormFragment.newInstance();
        // Added to MainActivity rather than through host, because of how the fragment treats its
        // host.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, platform).commitNow();
        View screen = platform.getView();
        waitFor(() -> shows(screen, "患者管理") && shows(screen, "健康服务") && shows(screen, "远程会诊"));
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.ll_dots)).getChildCount());

        tapItem(screen, "慢病随访");
        // The tap on "慢病随访" must have started the follow-up list from main; that list then loads
        // its own rows.
        FollowUpListActivity followUps = next(main, FollowUpListActivity.class);
        waitFor(() -> shows(followUps.getWindow().getDecorView(), "王五"));
    }

    @Test
    public void patientConsultsOfTheOwnGroupsShowFilteredByServiceAndTheOtherGroupsOpen() throws Exception {
        logInFromFirstRun("Test@1234");
        // the old PatientConsultListActivity gave it (operateType, messageType, true)
        FragmentActivity activity = host(PatientConsultListFragment.newInstance(1, 0, true)).get();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> shows(screen, "小慈助理") && shows(screen, "张三") && shows(screen, "其他用户咨询"));
        TextView title = activity.findViewById(R.id.text_title_center);
        // The title shows the filter name followed by an opening parenthesis, e.g. "用户咨询(".
        assertTrue(title.getText().toString().startsWith("用户咨询("));

        title.performClick();
        // Tapping the title opens a drop-down popup, and the filter is picked by its label.
        pickFromPopup("家庭医生签约服务");
        ExpandableListAdapter adapter = ((ExpandableListView) activity.findViewById(R.id.lv_content)).getExpandableListAdapter();
        // Waits for both the new title and the disappearance of "张三", so the filtered rows have
        // arrived before the children are checked.
        waitFor(() -> title.getText().toString().startsWith("家庭医生签约服务(") && !shows(screen, "张三"));
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // Every child left after filtering must belong to group 201. With an empty adapter
                // these loops pass vacuously, so the check for "赵六" below is what proves rows
                // exist.
                assertEquals(201, ((Consult) adapter.getChild(g, c)).groupId);
            }
        }
        assertTrue(shows(screen, "赵六") && !shows(screen, "其他用户咨询"));

        title.performClick();
        pickFromPopup("全部");
        waitFor(() -> shows(screen, "其他用户咨询"));
        activity.findViewById(R.id.ll_view_patient_warning_header).performClick();
        Intent other = shadowOf(activity).getNextStartedActivity();
        // The other-groups header opens the consult list with operateType 2, while this screen was
        // hosted with 1.
        assertEquals(PatientConsultListActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(2, other.getIntExtra("operateType", 0));
    }

    /** Picks the entry of the drop-down list that shows now. */
    static void pickFromPopup(String entry) {
        // The latest popup the application has shown, which is the drop-down the title tap just
        // opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.lv_down_list);
        for (int i = 0; i < list.getCount(); i++) {
            // Compares the adapter item itself with the label, so the drop-down's items must be
            // the label strings.
            if (entry.equals(list.getItemAtPosition(i))) {
                // A fresh row view is built for the click, and i is passed as both position and
                // id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // Fails the test and names the missing entry, instead of silently picking nothing.
        throw new AssertionError("no entry " + entry);
    }

    @Test
    public void olderConsultListGroupsByServiceStateAndPullingUpLoadsTheNextPage() throws Exception {
        logInFromFirstRun("Test@1234");
        FragmentActivity activity = host(new ConsultListFragment()).get();
        PullToRefreshExpandableListView pull = activity.findViewById(R.id.alarm_list);
        ExpandableListView list = pull.getRefreshableView();
        // The first page gives one group, "服务中", with 20 consults.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1 && shows(list, "服务中"));
        assertTrue(shows(list, "20"));
        assertEquals(20, list.getExpandableListAdapter().getChildrenCount(0));

        // Scrolls to the last row, because pulling up to load more only starts when the list is at
        // its end.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Drags upward from 20 px above the bottom edge to y=20. With a height of 800, that runs
        // from 780 to 20 in steps of 76 px.
        stroke(pull, pull.getWidth() / 2f, pull.getHeight() - 20, 20);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        // The second page adds 3 consults to the first group (20 to 23) and starts a second group
        // with 1 consult.
        assertEquals(23, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
        // Scrolls again so the rows of the new group are laid out before they are searched.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shows(list, "已结束") && shows(list, "张三"));
    }

    /** A finger's stroke on the view from (x, y0) to (x, y1). */
    static void stroke(View view, float x, float y0, float y1) {
        // All events share downTime t. The moves are stamped t+10 to t+100 and the release t+150,
        // so the gesture reads as one stroke in time order.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Each step moves one tenth of the way. For y0=780 and y1=20, i=1 gives 704 and i=10
            // gives 20.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        // The release at y1 ends the gesture, which is when a pull view acts on the distance
        // dragged.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newsCategoriesAreTabsEachPageWithItsNewsUntilTheScreenCloses() throws Exception {
        logInFromFirstRun("Test@1234");
        ActivityController<FragmentActivity> controller = host(new InfoFragment());
        FragmentActivity activity = controller.get();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> shows(screen, "健康科普") && shows(screen, "行业动态") && shows(screen, "学术前沿"));
        waitFor(() -> holds(screen, "高血压患者的日常饮食建议"));

        ((View) find(screen, "行业动态").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> holds(screen, "社区慢病管理工作要点发布"));
        // the chosen tab alone shows its marker
        assertEquals(View.VISIBLE, ((View) find(screen, "行业动态").getParent()).findViewById(R.id.nav_item_img).getVisibility());
        assertEquals(View.GONE, ((View) find(screen, "健康科普").getParent()).findViewById(R.id.nav_item_img).getVisibility());
        // and the screen closes
        controller.pause().stop().destroy();
    }

    @Test
    public void servicesOfAPatientInAGroupShowAndOneOpensItsPage() throws Exception {
        logInFromFirstRun("Test@1234");
        // Services of patient P2001 within group 101.
        FragmentActivity activity = host(ServiceFragment.newInstance("P2001", 101)).get();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> shows(screen, "年度体检计划") && shows(screen, "高血压健康计划") && shows(screen, "体检报告解读"));
        assertTrue(shows(screen, "待接单") && shows(screen, "已完成") && shows(screen, "服务中"));
        // A service type the stub data holds for this patient must not be listed here.
        assertFalse(shows(screen, "视频会议"));

        tapItem(screen, "体检报告解读");
        next(activity, CommonWebActivity.class);
        // The web screen keeps its title and address in static fields, which are read after it
        // starts.
        assertEquals("健康报告", CommonWebActivity.mTitle);
        // The address ends with the id of the tapped service, 8103.
        assertTrue(CommonWebActivity.mUrl.endsWith("/admin/service/detail?id=8103"));
    }

    @Test
    public void doctorGroupFoundBySearchIsTheOneThePatientIsReferredTo() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        // nothing in this version opens the referral form: it is started as its caller would
        Intent intent = new Intent(main, DoctotGroupReferralFormRequestActivity.class);
        intent.putExtra("patientId", "P2006");
        intent.putExtra("groupId", 301);
        intent.putExtra("consultId", 5006L);
        DoctotGroupReferralFormRequestActivity form = Robolectric.buildActivity(DoctotGroupReferralFormRequestActivity.class, intent).setup().get();
        waitFor(() -> shows(form.getWindow().getDecorView(), "孙八"));
        ((EditText) form.findViewById(R.id.et_advice)).setText("甲状腺功能异常，请内分泌专科评估");
        // Submitting the form with a reason moves on to choosing the target group.
        form.findViewById(R.id.btn_ok).performClick();
        DoctorGroupSelectActivity select = next(form, DoctorGroupSelectActivity.class);
        waitFor(() -> shows(select.findViewById(R.id.lv_content), "内分泌专科组"));

        select.findViewById(R.id.rl_to_search).performClick();
        DoctorGroupSearchActivity search = next(select, DoctorGroupSearchActivity.class);
        EditText filter = search.findViewById(R.id.et_filter);
        View list = search.findViewById(R.id.lv_content);
        // A query of only a space is treated as empty and is refused with a toast.
        filter.setText(" ");
        filter.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入工作组名称", ShadowToast.getTextOfLatestToast());
        // A name matching no group shows the empty-result text.
        filter.setText("骨科");
        filter.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(shows(search.getWindow().getDecorView(), "未搜索到任何工作组"));
        filter.setText("内分泌");
        filter.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(list, "内分泌专科组"));
        // Lets delayed work run for 100 ms, so a late refresh that brought back "心血管专科组" would be
        // caught.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertFalse(shows(list, "心血管专科组"));
        search.findViewById(R.id.btn_ok).performClick();
        // Confirming with no group selected shows the selection tip, filled with "转诊".
        assertEquals(search.getString(R.string.doctor_group_select_tip, "转诊"), ShadowToast.getTextOfLatestToast());

        View row = find(list, "内分泌专科组");
        // Climbs to the row that is a direct child of the list, so rl_select is looked up within
        // that row only.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.rl_select).performClick();
        search.findViewById(R.id.btn_ok).performClick();
        DoctorGroupConfirmActivity confirm = next(search, DoctorGroupConfirmActivity.class);
        assertTrue(shows(confirm.getWindow().getDecorView(), "内分泌专科组"));
        confirm.findViewById(R.id.btn_ok).performClick();
        // Confirms in the dialog that the confirm button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The confirm screen finishes only once the referral has been submitted, so the stub state
        // is read after that.
        waitFor(confirm::isFinishing);

        JsonObject referral = null;
        // Scans the referrals the stub server recorded; if several share this reason, the last one
        // wins.
        for (JsonElement e : StubServerProcess.state("referrals").getAsJsonArray()) {
            if ("甲状腺功能异常，请内分泌专科评估".equals(e.getAsJsonObject().get("reason").getAsString())) {
                referral = e.getAsJsonObject();
            }
        }
        // The referral goes to the searched group 401, not to the patient's current group 301.
        assertEquals(401, referral.get("toGroupId").getAsInt());
    }

    @Test
    public void patientConsultsShowLoadingThenContentAndAnErrorWhenTheSessionHasEnded() throws Exception {
        logInFromFirstRun("Test@1234");
        ActivityController<FragmentActivity> controller = host(PatientConsultListFragment.newInstance(1, 0, true));
        View screen = controller.get().getWindow().getDecorView();
        ViewGroup states = controller.get().findViewById(R.id.multiStateView);
        View list = controller.get().findViewById(R.id.lv_content);
        // State views are taken by position from the end of the container: third-last for loading,
        // last for error.
        View loading = states.getChildAt(states.getChildCount() - 3);
        View error = states.getChildAt(states.getChildCount() - 1);
        // Right after hosting, the loading view is up and the list is hidden until data arrives.
        assertTrue(loading.isShown() && !list.isShown());
        waitFor(() -> list.isShown() && shows(screen, "张三"));
        assertFalse(loading.isShown() || error.isShown());

        // Ends the stub server's session for doctor D1001, so later requests fail.
        StubServerProcess.post("/stub/expire?doctorId=D1001", "{}");
        // The test relies on resume fetching again, and that request now fails and brings up the
        // error view.
        controller.pause().resume();
        waitFor(error::isShown);
        assertFalse(list.isShown());
        assertTrue(shows(screen, controller.get().getString(R.string.net_error)));
    }
}
