/*
 * Robolectric tests that drive the doctor app's consultation inbox, the chats it opens and the
 * screens around them against a stub server, checking each action both on screen and in the state
 * the server keeps. Every test logs in through StartTest's helpers, then walks from screen to
 * screen with open(), which starts the activity the previous one asked for and records its
 * controller in the shared list opened, so that closeScreens can tear all of them down after the
 * test. Rows are found in the adapter's data by position() before row() scrolls them into view,
 * and server-side results are read back through stored(), lastMessage() and unread(). Any helper
 * that moves a chat's message list calls settleChat() first, because the chat's own delayed scroll
 * must have run out before the list is touched.
 */
package com.vellator.doctor.activity;

import static com.vellator.doctor.activity.StartTest.logInFromFirstRun;
import static com.vellator.doctor.activity.StartTest.shows;
import static com.vellator.doctor.activity.StartTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.model.Consult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;
import com.vellator.doctor.activity.patient.PatientConsultListActivity;
import com.vellator.doctor.activity.photo.ChooseImageActivity;
import com.vellator.doctor.activity.photo.PhotoImageViewActivity;
import com.vellator.doctor.activity.web.ConsultWebActivity;
import com.vellator.doctor.adapter.consult.ConversationAdapter;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.view.DragView;
import com.vellator.doctor.view.RecordButton;

import org.junit.After;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The consultation inbox and the chat with a patient, as the doctor works them from the start. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest {

    /**
     * Runs once before any test of the class; sendFromAnotherDevice calls start() again and uses
     * what it returns as the server's base URL.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServerProcess.start();
    }

    /** The screens a test opened, closed after it as Android would close them. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // StartTest's per-test preparation runs first, so the two flags below are set on the app
        // cache it leaves ready for the login.
        new StartTest().setUp();
        // the one-time guide overlays have been seen
        DoctorApplication.appCache.setParamFlag("patientConsult");
        DoctorApplication.appCache.setParamFlag("MainPlatForm2");
    }

    /**
     * Closes the newest screen first, in the reverse of the order open() recorded them, as a back
     * stack would unwind.
     */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            // A screen that the lifecycle has already destroyed is passed over, so pause, stop and
            // destroy are never driven a second time on it.
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        // The list is static because the static helpers fill it, so it must be emptied here or the
        // next test would try to close this test's screens.
        opened.clear();
    }

    /**
     * Starts the activity that the given one started next, as Android would, and keeps it to close.
     * Intents for other apps (no component, such as a system settings page) are passed over.
     */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        // Each call takes the oldest intent not yet taken from that activity. An intent for some
        // other class of ours fails the assertEquals below rather than being skipped; only intents
        // with no component are skipped.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume until it is visible, so the
        // caller can find its views straight away.
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The visible TextView under the view that shows this text, or null. */
    static TextView find(View view, String text) {
        // A hidden view hides its whole subtree, because the check returns null before any child
        // is visited.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters, so styled or spanned text still matches the plain
        // string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The search is depth-first in child order, so when two views show the same text, the
        // first one laid out wins.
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

    /** A finger's stroke on the view from (x, y0) to (x, y1); a tap when y0 == y1. */
    static void stroke(View view, float x, float y0, float y1) {
        // Every event shares the same down time t; the event times then advance from it, so the
        // gesture looks like one continuous touch.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        // Ten moves split the way evenly. With y0 990 and y1 10, each step is (10 - 990) / 10 =
        // -98, so the moves land at 892, 794 and so on until 10. When y0 equals y1 no move is
        // sent, and the stroke is a plain down and up.
        for (int i = 1; i <= 10 && y0 != y1; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        // The finger lifts 150 ms after it went down; the idle after it runs the click or scroll
        // handlers that the events posted.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        // The tap falls on the middle of the view, in the view's own coordinates.
        stroke(view, view.getWidth() / 2f, view.getHeight() / 2f, view.getHeight() / 2f);
    }

    /** Where the host's inbox list holds the row of that name: {group, child}, or null. */
    static int[] position(Activity host, String name) {
        // The search reads the adapter's data rather than the views, so it finds rows that are
        // scrolled out of sight or in collapsed groups.
        ExpandableListAdapter adapter = ((ExpandableListView) host.findViewById(R.id.lv_content)).getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // Every child must be a Consult, or the cast fails; the first row whose userName
                // matches is returned.
                if (name.equals(((Consult) adapter.getChild(g, c)).userName)) {
                    return new int[] {g, c};
                }
            }
        }
        return null;
    }

    /** Scrolls the inbox list, once loaded, until the patient's row shows; returns that row. */
    static DragView row(Activity host, String name) throws Exception {
        ExpandableListView list = host.findViewById(R.id.lv_content);
        // Waits first for the row's data to arrive, because the inbox loads from the server
        // asynchronously.
        waitFor(() -> position(host, name) != null);
        int[] at = position(host, name);
        // Passing true expands the group, so the list can scroll to the child and build its view.
        list.setSelectedChild(at[0], at[1], true);
        waitFor(() -> find(list, name) != null);
        View v = find(list, name);
        // Climbs from the matching text view to the enclosing DragView, which is the view that
        // takes the swipe and the tap.
        while (!(v instanceof DragView)) {
            v = (View) v.getParent();
        }
        return (DragView) v;
    }

    /** Swipes the inbox row left and taps what it uncovers (关闭问题, or 删除 on the assistant's row). */
    static void swipeClose(DragView row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        // The press starts 10 px inside the row's right edge, at half its height.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 30 px each, 16 ms apart, drag the finger 300 px to the left; the finger
            // lifts at width - 310, where the last move ended.
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, row.getWidth() - 10 - i * 30, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, row.getWidth() - 310, y, 0));
        // A second of idling lets the row's slide finish, so tv_delete sits where it will be
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View close = row.findViewById(R.id.tv_delete);
        // The tap is sent to the row at the horizontal centre of tv_delete as its left edge and
        // width give it.
        stroke(row, close.getLeft() + close.getWidth() / 2f, y, y);
    }

    /** Taps the patient's row in the host's inbox list and returns the chat it opens, its history shown. */
    static ServiceActivity openChat(Activity host, String name) throws Exception {
        tap(row(host, name));
        // The row's tap must have started ServiceActivity; open() asserts this and builds the
        // screen from the same intent.
        ServiceActivity chat = open(host, ServiceActivity.class);
        // The history arrives from the server asynchronously, so the wait is for at least one
        // message in the adapter.
        waitFor(() -> chatAdapter(chat).getCount() > 0);
        settleChat();
        return chat;
    }

    /**
     * Lets the chat's scroll to its newest message run out: the app starts it 500 ms after it shows the
     * history or a message sent. Were the list moved before, under Robolectric that scroll would never
     * reach the bottom and its frames would run for ever; so the helpers that move the list call this first.
     */
    static void settleChat() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Opens the chat's panel of tools and taps the one with that label. */
    static void tool(ServiceActivity chat, String label) throws Exception {
        // btn_more is clicked only while vp_more is hidden, so a panel that an earlier call left
        // open is used as it is; the 300 ms let it show.
        if (chat.findViewById(R.id.vp_more).getVisibility() != View.VISIBLE) {
            chat.findViewById(R.id.btn_more).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        View cell = find(chat.findViewById(R.id.vp_more), label);
        // The label's text view sits deep inside a grid cell; the loop climbs to the GridView's
        // direct child, which is the item view performItemClick expects with its position.
        GridView tools = ancestor(cell, GridView.class);
        while (cell.getParent() != tools) {
            cell = (View) cell.getParent();
        }
        tools.performItemClick(cell, tools.getPositionForView(cell), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The gallery, as Android's media provider answers for it: one picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is registered; a query made while it is null fails.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, picture.getPath(), picture.getName()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not needed: insert gives no uri back, and delete and update report no
            // rows touched.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The bytes the server serves at that URL. */
    static byte[] served(String url) throws IOException {
        // Reads the whole body with a plain GET, so tests can compare an upload with what the
        // server hands back, byte for byte.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The list of other groups' consultations, from the inbox's header. */
    static PatientConsultListActivity otherGroups(MainActivity main) throws Exception {
        // The header shows only once the inbox has loaded, and only while no single service is
        // chosen in the title's list, as the filter test asserts; the wait covers the loading.
        waitFor(() -> main.findViewById(R.id.ll_view_patient_warning_header).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.ll_view_patient_warning_header).performClick();
        return open(main, PatientConsultListActivity.class);
    }

    /** The chat's message list. */
    static ListView messages(ServiceActivity chat) {
        // PullToRefreshListView wraps a ListView, and the rows, header and footer all live in that
        // inner list.
        return ((PullToRefreshListView) chat.findViewById(R.id.lv_record)).getRefreshableView();
    }

    /** Picks the entry of the drop-down list that shows now. */
    static void pick(String entry) {
        // Takes the popup the application opened last, which must still be showing.
        PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.lv_down_list);
        for (int i = 0; i < list.getCount(); i++) {
            // Entries are compared with equals against the list's items, so the adapter's items
            // must be strings; the first match is clicked.
            if (entry.equals(list.getItemAtPosition(i))) {
                // The item view is built fresh from the adapter, because the click handler needs a
                // view, not necessarily the one on screen, and the position doubles as the id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // Reaching the end means no entry matched, so the test fails with the entry's name.
        throw new AssertionError("no entry " + entry);
    }

    /** Sends a chat message to the consult as another device of the doctor would. */
    static void sendFromAnotherDevice(long serviceRecordId, String content) throws Exception {
        // Builds the request body that the server expects, a data object wrapped in an envelope;
        // the logged-in user's token makes the server take the message as the same doctor's.
        JsonObject data = new JsonObject();
        data.addProperty("serviceRecordId", serviceRecordId);
        data.addProperty("content", content);
        data.addProperty("fileType", 1);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("reqtime", "20250101000000");
        // The token comes from the user cache, so this only works after a login has filled it.
        envelope.addProperty("token", DoctorApplication.userCache.getToken());
        envelope.add("data", data);
        HttpURLConnection c = (HttpURLConnection) new URL(StubServerProcess.start() + "/api/ConsultChat").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(envelope.toString().getBytes(StandardCharsets.UTF_8));
        // Anything but 200 fails the test; the response body is opened and closed only to finish
        // the exchange.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** The consult as the server stores it now. */
    static JsonObject stored(int consultId) {
        JsonElement consults;
        try {
            // The IOException is rethrown unchecked so that callers, lambdas passed to waitFor
            // among them, need not declare it.
            consults = StubServerProcess.state("consults");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement e : consults.getAsJsonArray()) {
            // Consults are matched by consultId; when none matches, the AssertionError names the
            // id.
            if (e.getAsJsonObject().get("consultId").getAsInt() == consultId) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no consult " + consultId);
    }

    static JsonObject lastMessage(int consultId) {
        JsonArray messages = stored(consultId).getAsJsonArray("messages");
        // The newest message is the array's last element; a consult with no messages makes the get
        // fail.
        return messages.get(messages.size() - 1).getAsJsonObject();
    }

    /** The texts the chat's messages show, scrolled through from the newest to the oldest. */
    static Set<String> chatTexts(ServiceActivity chat) {
        // Settles first, because moving the list during the chat's own scroll would leave that
        // scroll running.
        settleChat();
        ListView list = messages(chat);
        Set<String> texts = new HashSet<>();
        // A ListView builds views only for the rows it shows, so the loop selects each position
        // from the newest back to the oldest and collects what shows each time. The set drops
        // texts seen at more than one position.
        for (int position = list.getCount() - 1; position >= 0; position--) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
            collectTexts(list, texts);
        }
        // Ends at the newest row again, so later steps that take the list's last child find the
        // newest message.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        return texts;
    }

    static void collectTexts(View view, Set<String> texts) {
        // Hidden subtrees are skipped, so recalled or collapsed parts of a row add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Every TextView counts, buttons and edit fields included; a view that is neither a
            // TextView nor a ViewGroup adds nothing.
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The chat's adapter, under the list's header and footer. */
    static ConversationAdapter chatAdapter(ServiceActivity chat) {
        Adapter adapter = messages(chat).getAdapter();
        // The pull-to-refresh list adds its own header and footer, so the list's adapter is
        // usually a HeaderViewListAdapter, and the ConversationAdapter is the one it wraps.
        return (ConversationAdapter) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
    }

    /** The nearest ancestor of the view of that class. */
    static <T> T ancestor(View view, Class<T> type) {
        View v = view;
        // The search starts at the parent, so the view itself is never returned, even when it is
        // of that class.
        while (!type.isInstance(v.getParent())) {
            v = (View) v.getParent();
        }
        return type.cast(v.getParent());
    }

    /** Unread patient messages of the open consultations in the doctor's own groups or the others, as the server counts them now. */
    static int unread(boolean own) throws Exception {
        int unread = 0;
        for (JsonElement e : StubServerProcess.state("consults").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            int group = c.get("groupId").getAsInt();
            int state = c.get("state").getAsInt();
            // A consult counts as the doctor's own when its groupId is not 301, and as open when
            // its state is 1 or 2; own selects which side is counted.
            if ((group != 301) == own && (state == 1 || state == 2)) {
                for (JsonElement m : c.getAsJsonArray("messages")) {
                    JsonObject o = m.getAsJsonObject();
                    // Messages with createUserType 2 are skipped, 2 being what the doctor's own
                    // sent message carries in the sending test. For example, an own consult in
                    // state 1 with messages of type 1 unread, type 2 unread and type 1 read adds
                    // just 1.
                    if (o.get("createUserType").getAsInt() != 2 && !o.get("read").getAsBoolean()) {
                        unread++;
                    }
                }
            }
        }
        return unread;
    }

    @Test
    public void inboxShowsTheConsultationsByDayAndLoadsMoreAtTheBottom() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        View screen = main.getWindow().getDecorView();
        // The inbox loads after the login, so the test waits for one consult's newest message
        // before it checks the day heading and the counts.
        waitFor(() -> shows(screen, "晚上还需要再测一次吗？"));
        assertTrue(shows(screen, "今天"));
        // The title's count is compared with the server's count at this moment, so both sides read
        // the same data.
        assertTrue(shows(screen, "消息(" + unread(true) + ")"));
        // the 咨询 tab's red dot follows the unread count
        assertEquals(unread(true) > 0 ? View.VISIBLE : View.GONE, main.findViewById(R.id.red_dot_consult).getVisibility());
        // 张三's row carries the red dot of his unread messages
        assertEquals(View.VISIBLE, row(main, "张三").findViewById(R.id.view_red_dot).getVisibility());

        // the first page holds 20 consultations; pulled up at the bottom, the list loads the next
        ExpandableListView list = main.findViewById(R.id.lv_content);
        // Selecting the last row scrolls the list to its bottom, where the refresh layout takes an
        // upward stroke as a pull to load more.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = ancestor(list, SmartRefreshLayout.class);
        // The stroke runs from 10 px above the layout's bottom up to 10 px below its top.
        stroke(refresh, refresh.getWidth() / 2f, refresh.getHeight() - 10, 10);
        // 施琴 appears only once the second page has loaded; row() waits for her and scrolls to her.
        row(main, "施琴");
        // there is no third page
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        stroke(refresh, refresh.getWidth() / 2f, refresh.getHeight() - 10, 10);
        // The toast is read from the last one shown, and the wait ends once the third pull has
        // been answered.
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void inboxFiltersByGroupAndOpensPendingRepliesAndOtherGroups() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        View screen = main.getWindow().getDecorView();
        waitFor(() -> shows(screen, "晚上还需要再测一次吗？"));

        // the title's list of the doctor's services: only 家庭医生签约服务
        main.findViewById(R.id.ll_title).performClick();
        // Choosing one service reloads the list; the wait checks both that a row of that service
        // shows and that a row from outside it has gone.
        pick("家庭医生签约服务");
        waitFor(() -> shows(screen, "报告整体正常，血脂略高，注意饮食。") && !shows(screen, "晚上还需要再测一次吗？"));
        assertTrue(shows(screen, "家庭医生签约服务(" + unread(true) + ")"));
        assertEquals(View.GONE, main.findViewById(R.id.ll_view_patient_warning_header).getVisibility());

        // the header of the other groups' consultations opens their list
        main.findViewById(R.id.ll_title).performClick();
        // Choosing 全部 again brings back the header for other groups' consultations, which
        // otherGroups() waits on.
        pick("全部");
        PatientConsultListActivity others = otherGroups(main);
        View othersScreen = others.getWindow().getDecorView();
        waitFor(() -> shows(othersScreen, "钱七"));
        assertTrue(shows(othersScreen, "其他用户咨询(" + unread(false) + ")"));
        // 张三's consultation belongs to the doctor's own groups, so the list of other groups must
        // not show it.
        assertFalse(shows(othersScreen, "张三"));

        // the workbench's 待解答: only consultations whose last message is the patient's
        main.findViewById(R.id.layout_platform).performClick();
        waitFor(() -> find(screen, "待解答") != null);
        // 待解答 is one cell of the workbench's grid; the loop climbs to the grid's direct child so
        // performItemClick gets the cell and its position.
        AbsListView grid = ancestor(find(screen, "待解答"), AbsListView.class);
        View feature = find(screen, "待解答");
        while (feature.getParent() != grid) {
            feature = (View) feature.getParent();
        }
        grid.performItemClick(feature, grid.getPositionForView(feature), 0);
        PatientConsultListActivity pending = open(main, PatientConsultListActivity.class);
        View pendingScreen = pending.getWindow().getDecorView();
        waitFor(() -> shows(pendingScreen, "张三") && shows(pendingScreen, "王五"));
        assertTrue(shows(pendingScreen, "未回复用户咨询(" + unread(true) + ")"));
        // 李四's consultation is in the doctor's groups, but its last message is not the patient's,
        // so it must stay out of this list.
        assertFalse(shows(pendingScreen, "李四"));
    }

    @Test
    public void assistantsRowOpensItsChatAndIsClosedForGood() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        // among today's consultations, with its newest message: the follow-up card
        DragView assistant = row(main, "小慈助理");
        // The row shows the assistant's newest message and its time, as the server gives them.
        assertTrue(shows(assistant, "随访任务") && shows(assistant, "08:05"));
        tap(assistant);
        AssistActivity chat = open(main, AssistActivity.class);
        // The chat has loaded once its greeting shows.
        waitFor(() -> shows(chat.getWindow().getDecorView(), "早上好，今天有 3 位患者等待随访，2 份体检报告待解读。"));

        // swiped and closed: the server hides it, the inbox and the next start list it no more
        swipeClose(row(main, "小慈助理"));
        // The row is gone from the adapter's data, not just scrolled away, once position() finds
        // nothing.
        waitFor(() -> position(main, "小慈助理") == null);
        // The server records the close in the assistant's first setting, whose show becomes 0.
        assertEquals(0, StubServerProcess.state("assistant").getAsJsonObject().getAsJsonArray("settings")
                .get(0).getAsJsonObject().get("show").getAsInt());
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // A new launch screen is started and given a second, in which it moves on to the main
        // screen; open() then builds that screen from the launch screen's intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity mainAgain = open(again, MainActivity.class);
        waitFor(() -> shows(mainAgain.getWindow().getDecorView(), "张三"));
        // The inbox of this fresh start has loaded once 张三 shows, and by then the assistant's row
        // must be missing.
        assertNull(position(mainAgain, "小慈助理"));
    }

    @Test
    public void patientsPageOpensFromTheInboxAndTheChatAndLeadsBackToTheChat() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        // the avatar of an inbox row opens the patient's page, whose button opens the chat
        row(main, "李四").findViewById(R.id.iv_item_alarm_head).performClick();
        ConsultWebActivity page = open(main, ConsultWebActivity.class);
        // Only the end of the loaded URL is checked, the patient's page with the personId of 李四's
        // row.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/admin/patient/detail?personId=P2002"));
        page.findViewById(R.id.btn_ok).performClick();
        ServiceActivity chat = open(page, ServiceActivity.class);
        waitFor(() -> shows(chat.getWindow().getDecorView(), "饮食要控制主食量，下周复查糖化血红蛋白。"));

        // from the chat's title the page opens again; its button goes back to the chat
        chat.findViewById(R.id.iv_right).performClick();
        ConsultWebActivity again = open(chat, ConsultWebActivity.class);
        again.findViewById(R.id.btn_ok).performClick();
        // From the chat the page's button finishes the page instead of starting a second chat, so
        // the chat below it stays open.
        assertTrue(again.isFinishing());
        assertFalse(chat.isFinishing());
    }

    @Test
    public void chatPagesBackThroughTheHistoryAndShowsEachKindOfMessage() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        ServiceActivity chat = openChat(main, "孙八");
        ConversationAdapter adapter = chatAdapter(chat);
        // the newest 20 messages; a pull at the top brings the older ones
        assertEquals(20, adapter.getCount());
        ((PullToRefreshListView) chat.findViewById(R.id.lv_record)).setRefreshing();
        // setRefreshing starts the pull's load, which prepends the older messages: the adapter
        // grows from 20 rows to 24.
        waitFor(() -> adapter.getCount() == 24);
        Set<String> texts = chatTexts(chat);
        for (String text : new String[]{"医生，这是我最近一周的血糖记录和用药情况。", "收到，我先看一下记录。",
                "患者已完成本周血糖打卡", "血糖试纸（50片）", "自测报告：血糖", "申请视频问诊", "随访结果", "700113",
                "糖尿病饮食指南", "1、 二甲双胍片", "推荐医生：内分泌科 王医生", "电话咨询预约", "已分诊至内分泌专科组",
                "转诊申请", "客服已将您的咨询转交给医生", "客服转接记录", "已将咨询转接给内分泌专科组", "你撤回了一条消息"}) {
            // The text is the assertion's message, so a failure names the missing one.
            assertTrue(text, texts.contains(text));
        }
        // pictures and voice messages of both sides, and the rating card, have rows of their own
        Set<Integer> types = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Row types are read from the adapter rather than from views, so every row counts,
            // shown or not.
            types.add(adapter.getItemViewType(i));
        }
        assertTrue(types.toString(), types.containsAll(Arrays.asList(ConversationAdapter.IMAGE, ConversationAdapter.IMAGE_USER,
                ConversationAdapter.VOICE, ConversationAdapter.VOICE_USER, ConversationAdapter.EVALUATION)));
    }

    @Test
    public void sentTextShowsInTheChatOnTheServerAndInTheInboxAndCanBeRecalled() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        // 钱七's consultation is reached through the list of other groups.
        PatientConsultListActivity others = otherGroups(main);
        ServiceActivity chat = openChat(others, "钱七");
        View screen = chat.getWindow().getDecorView();

        EditText input = chat.findViewById(R.id.et_sendmessage);
        input.setText("复查血常规和肝功能，空腹去。");
        chat.findViewById(R.id.btn_send).performClick();
        // The chat with 钱七 writes to consult 5005; the wait ends when the server holds the new
        // text as that consult's newest message.
        waitFor(() -> "复查血常规和肝功能，空腹去。".equals(lastMessage(5005).get("content").getAsString()));
        // the chat has the server's answer, and with it has started its scroll to the bottom
        waitFor(() -> chatAdapter(chat).getItem(chatAdapter(chat).getCount() - 1).getConsultId() == 5005);
        // createUserType 2 marks the message as the doctor's.
        assertEquals(2, lastMessage(5005).get("createUserType").getAsInt());
        assertTrue(chatTexts(chat).contains("复查血常规和肝功能，空腹去。"));

        // recalled within two minutes: the row says so, offers to edit it again, and the server keeps the flag
        View bubble = find(messages(chat), "复查血常规和肝功能，空腹去。");
        // The text view itself does not take the long press, so the loop climbs to the nearest
        // ancestor that does.
        while (!bubble.isLongClickable()) {
            bubble = (View) bubble.getParent();
        }
        bubble.performLongClick();
        PopupWindow menu = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's recall entry opens a dialog that asks for confirmation; its first item
        // confirms.
        menu.getContentView().findViewById(R.id.tv_consult_pop_revert).performClick();
        ListView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list_picker);
        confirm.performItemClick(confirm.getAdapter().getView(0, null, confirm), 0, 0);
        // The server has accepted the recall once the message carries withdrawFlag; only after
        // that does the row show 重新编辑.
        waitFor(() -> lastMessage(5005).has("withdrawFlag"));
        waitFor(() -> find(screen, "重新编辑") != null);
        find(screen, "重新编辑").performClick();
        // 重新编辑 puts the recalled text back into the input field.
        assertEquals("复查血常规和肝功能，空腹去。", input.getText().toString());

        // what another device sends shows through the chat's polling
        sendFromAnotherDevice(9005, "明天上午八点前到门诊抽血。");
        ConversationAdapter adapter = chatAdapter(chat);
        waitFor(() -> "明天上午八点前到门诊抽血。".equals(adapter.getItem(adapter.getCount() - 1).getContent()));
        assertTrue(chatTexts(chat).contains("明天上午八点前到门诊抽血。"));

        // back in the list, pulled down, the row shows the newest message
        chat.findViewById(R.id.btn_title_left).performClick();
        // The title's back button finishes the chat, which uncovers the list of other groups
        // again.
        assertTrue(chat.isFinishing());
        ExpandableListView list = others.findViewById(R.id.lv_content);
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = ancestor(list, SmartRefreshLayout.class);
        // A downward stroke from the top of the refresh layout, with the list scrolled to its
        // first row, reloads the list.
        stroke(refresh, refresh.getWidth() / 2f, 10, refresh.getHeight() - 10);
        waitFor(() -> shows(others.getWindow().getDecorView(), "明天上午八点前到门诊抽血。"));
    }

    @Test
    public void pictureChosenFromTheGalleryIsSentAndOpensFullScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The picture goes in the app's own external DCIM folder, which the Gallery provider hands
        // out as the picture's path.
        Gallery.picture = new File(app.getExternalFilesDir("DCIM"), "IMG_0001.png");
        // A 64 by 48 picture filled with one colour is enough for the picker to list it and for
        // the upload to be compared.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3f8cff);
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // "media" is the authority of Android's MediaStore, so the picker's queries for pictures
        // reach the Gallery provider.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Storage permissions are granted beforehand, so the picker reads the gallery without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        MainActivity main = logInFromFirstRun("Test@1234");
        ServiceActivity chat = openChat(otherGroups(main), "孙八");
        tool(chat, "图片");
        // The chat starts the picker for a result; its intent is taken, so the picker can be built
        // from it and its result sent back.
        Intent request = shadowOf(chat).getNextStartedActivityForResult().intent;
        ChooseImageActivity picker = Robolectric.buildActivity(ChooseImageActivity.class, request).setup().get();
        GridView gallery = picker.findViewById(R.id.gv_image);
        // Gallery answers every query with one row, so the grid is ready once it holds exactly one
        // cell.
        waitFor(() -> gallery.getChildCount() == 1);
        gallery.performItemClick(gallery.getChildAt(0), 0, 1);
        // The title counts the chosen pictures against the limit of nine.
        assertTrue(shows(picker.getWindow().getDecorView(), "完成(1/9)"));
        picker.findViewById(R.id.btn_title_right).performClick();
        assertTrue(picker.isFinishing());
        // The chat gets the picker's result code and intent as if Android had returned them, which
        // starts the upload.
        shadowOf(chat).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // the picture goes up with the message, the server keeps and serves it
        waitFor(() -> lastMessage(5006).get("classType").getAsInt() == 2);
        // The server must serve the uploaded file byte for byte as it was on disk.
        assertArrayEquals(Files.readAllBytes(Gallery.picture.toPath()), served(lastMessage(5006).get("imgUrl").getAsString()));
        ConversationAdapter adapter = chatAdapter(chat);
        waitFor(() -> adapter.getItem(adapter.getCount() - 1).getConsultId() == 5006);
        assertEquals(ConversationAdapter.IMAGE, adapter.getItemViewType(adapter.getCount() - 1));

        // tapped, it shows full screen; a tap closes it
        ListView list = messages(chat);
        // The newest message is scrolled into view, so it is the list's last child.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.img_content1).performClick();
        PhotoImageViewActivity photo = open(chat, PhotoImageViewActivity.class);
        ImageView full = photo.findViewById(R.id.iv_photo);
        // The full-screen picture is loaded asynchronously, so the wait is for its drawable.
        waitFor(() -> full.getDrawable() != null);
        full.performClick();
        assertTrue(photo.isFinishing());
    }

    @Test
    public void voiceMessageIsRecordedAndSent() throws Exception {
        // With the microphone permission granted, recording starts on the press without a request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = logInFromFirstRun("Test@1234");
        ServiceActivity chat = openChat(otherGroups(main), "钱七");
        chat.findViewById(R.id.btn_set_mode_voice).performClick();
        RecordButton record = chat.findViewById(R.id.recordButton);
        assertEquals(View.VISIBLE, record.getVisibility());

        // held for two seconds while the microphone fills the recording, then let go
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // While pressed, the button's label changes at once.
        assertEquals("松开 结束", record.getText().toString());
        // The button's private mFilePath names the file it records into; writing known bytes there
        // lets the upload be compared exactly.
        Field path = RecordButton.class.getDeclaredField("mFilePath");
        path.setAccessible(true);
        byte[] voice = "#!AMR\n0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        Files.write(new File((String) path.get(record)).toPath(), voice);
        // Two seconds of held press keep the recording long enough to be sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The lift's event time is the current uptime, so the press lasts the two seconds idled.
        record.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));

        waitFor(() -> lastMessage(5005).get("classType").getAsInt() == 3);
        // The server must serve exactly the bytes that were in the recording file.
        assertArrayEquals(voice, served(lastMessage(5005).get("voiceUrl").getAsString()));
        ConversationAdapter adapter = chatAdapter(chat);
        waitFor(() -> adapter.getItem(adapter.getCount() - 1).getConsultId() == 5005);
        assertEquals(ConversationAdapter.VOICE, adapter.getItemViewType(adapter.getCount() - 1));
    }

    @Test
    public void chatKeepsToItsRulesOnEmptyChoicesShortRecordingsRefusedRecallsAndAnEndedSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        MainActivity main = logInFromFirstRun("Test@1234");
        ServiceActivity chat = openChat(otherGroups(main), "钱七");
        // The newest stored message before anything is tried; each refused action below must leave
        // it unchanged.
        JsonObject before = lastMessage(5005);

        // the picker's 完成 with no picture chosen only asks for one
        tool(chat, "图片");
        ChooseImageActivity picker = Robolectric.buildActivity(ChooseImageActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        picker.findViewById(R.id.btn_title_right).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // The picker shows the toast and stays open.
        assertFalse(picker.isFinishing());

        // a press of half a second records nothing to send
        chat.findViewById(R.id.btn_set_mode_voice).performClick();
        RecordButton record = chat.findViewById(R.id.recordButton);
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The press is lifted after 500 ms, too short for the button to send anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        record.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "录音时间过短"));
        // A second lets any send that the short press might have started run, so the comparison
        // after it is a fair one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // JsonObject equality compares content, so any new or changed message fails the assertion.
        assertEquals(before, lastMessage(5005));

        // a recall confirmed when the server counts the two minutes as passed is refused: the message stays
        chat.findViewById(R.id.btn_set_mode_keyboard).performClick();
        EditText input = chat.findViewById(R.id.et_sendmessage);
        input.setText("请按时服药");
        chat.findViewById(R.id.btn_send).performClick();
        // The wait needs both the server's copy and the bubble on screen before the long press.
        waitFor(() -> "请按时服药".equals(lastMessage(5005).get("content").getAsString())
                && find(messages(chat), "请按时服药") != null);
        View bubble = find(messages(chat), "请按时服药");
        while (!bubble.isLongClickable()) {
            bubble = (View) bubble.getParent();
        }
        bubble.performLongClick();
        // The recall is opened but not confirmed yet; the server state is changed in between.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_consult_pop_revert).performClick();
        JsonArray consults = StubServerProcess.state("consults").getAsJsonArray();
        for (JsonElement consult : consults) {
            JsonArray sent = consult.getAsJsonObject().getAsJsonArray("messages");
            if (consult.getAsJsonObject().get("consultId").getAsInt() == 5005) {
                // Only the newest message of 5005 is touched: it is dated 180,000 ms, three
                // minutes, back, past the two minutes a recall is allowed.
                sent.get(sent.size() - 1).getAsJsonObject().addProperty("createTimeLong", System.currentTimeMillis() - 180_000);
            }
        }
        // The edited list is written back as the server's whole consults state.
        StubServerProcess.post("/stub/state?key=consults", consults.toString());
        ListView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list_picker);
        confirm.performItemClick(confirm.getAdapter().getView(0, null, confirm), 0, 0);
        // Main-looper time runs the confirmation; the real 500 ms sleep gives the server's answer
        // time to arrive off the looper, and the idle after it runs the answer's callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The server has refused: the message carries no withdrawFlag, and the row offers no 重新编辑.
        assertFalse(lastMessage(5005).has("withdrawFlag"));
        assertNull(find(chat.getWindow().getDecorView(), "重新编辑"));
        before = lastMessage(5005);

        // a session the server has ended: the chat closes and the login opens
        StubServerProcess.post("/stub/expire?doctorId=D1001", "{}");
        input.setText("明天复诊");
        chat.findViewById(R.id.btn_send).performClick();
        // The send is answered with the ended session, on which the chat finishes itself.
        waitFor(chat::isFinishing);
        // The next activity the chat started must be the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // The text sent after the session ended never reached consult 5005.
        assertEquals(before, lastMessage(5005));
    }
}
