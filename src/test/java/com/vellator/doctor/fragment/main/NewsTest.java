/*
 * Robolectric checks of the main screen's news tab: its category tabs, each page's list with
 * paging and pull-to-refresh, the empty and single-tab cases, the layout of the title tags, and an
 * article opened from a push and then shared. Most checks log in through openNewsTab and then
 * reach the current page's RecyclerView with list(). They find rows with row and has, which skip
 * views that are not shown. Checks that change the server's data through setState save the seed
 * first and put it back in a finally block, so later checks see the seed again. field reads
 * private fields of the share service by reflection.
 */
package com.vellator.doctor.fragment.main;

import static com.vellator.doctor.activity.StartTest.logInFromFirstRun;
import static com.vellator.doctor.activity.StartTest.next;
import static com.vellator.doctor.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.NotificationMessage;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;
import com.vellator.doctor.activity.InformationDetailActivity;
import com.vellator.doctor.activity.MainActivity;
import com.vellator.doctor.activity.StartTest;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.adapter.page.ViewPagerAdapter;
import com.vellator.doctor.push.jpush.JPushReceiver;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/** The news tab: categories as tabs, each with its paged and refreshed list; articles from the list and from a push. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServerProcess.start();
    }

    @Before
    public void setUp() {
        // Each check starts from StartTest's per-check setup.
        new StartTest().setUp();
    }

    @Test
    public void categoriesAreTabsEachWithItsListPagedAndRefreshedAndAnItemOpensItsPage() throws Exception {
        // Captured before any change, so the finally block can restore the seed even when a check
        // fails halfway.
        JsonArray seeded = StubServerProcess.state("news").getAsJsonArray();
        try {
            MainActivity main = openNewsTab();
            TabLayout tabs = main.findViewById(R.id.tab_layout);
            // Four tabs: 综合 plus the three seeded categories.
            waitFor(() -> tabs.getTabCount() == 4);
            String[] names = {"综合", "健康科普", "行业动态", "学术前沿"};
            for (int i = 0; i < names.length; i++) {
                assertEquals(names[i], tabs.getTabAt(i).getText().toString());
            }

            // 综合: the newest 15 of all categories; pulled up at its end it loads the older ones
            RecyclerView all = list(main);
            waitFor(() -> has(all, "高血压患者的日常饮食建议") && all.getAdapter().getItemCount() == 15);
            // Scrolling to the last of the 15 rows and settling puts the list at its end, so the
            // upward pull below triggers loading more.
            all.scrollToPosition(14);
            settle();
            // The pull goes to the list's parent, which handles refresh and load-more, and runs
            // from y = 650 up to y = 50.
            pull((View) all.getParent(), 650, 50);
            // 18 rows: the first 15 plus the 3 older articles.
            waitFor(() -> all.getAdapter().getItemCount() == 18);
            all.scrollToPosition(17);
            settle();
            waitFor(() -> has(all, "如何读懂药品说明书"));

            // pulled down, it shows what was published since, above a "last seen here" row
            JsonObject published = seeded.get(0).getAsJsonObject().deepCopy();
            // A copy of the first seeded article under a new id and title.
            published.addProperty("id", 899);
            published.addProperty("title", "新发布：流感季就诊指引");
            // Keeps the first 11 characters of the seed's publishTime, its date and the separator,
            // and sets the time to 23:59:59, so the new article sorts as the newest.
            published.addProperty("publishTime", published.get("publishTime").getAsString().substring(0, 11) + "23:59:59");
            JsonArray now = seeded.deepCopy();
            now.add(published);
            setState("news", now);
            all.scrollToPosition(0);
            settle();
            pull((View) all.getParent(), 50, 650);
            // 20 rows: the 18 already loaded, the new article, and the 上次看到这里 row.
            waitFor(() -> all.getAdapter().getItemCount() == 20);
            settle();
            // getChildAt(0) and (1) are the top two laid-out rows, since the list was scrolled to
            // the start before pulling.
            assertTrue(has(all.getChildAt(0), "新发布：流感季就诊指引"));
            assertTrue(has(all.getChildAt(1), "上次看到这里"));

            // a category's tab lists that category only
            tabs.getTabAt(2).view.performClick();
            RecyclerView industry = list(main);
            waitFor(() -> has(industry, "远程会诊服务覆盖更多社区"));
            assertEquals(4, industry.getAdapter().getItemCount());
            assertFalse(has(industry, "高血压患者的日常饮食建议"));

            // an item opens its page
            row(industry, "社区慢病管理工作要点发布").performClick();
            CommonWebActivity page = next(main, CommonWebActivity.class);
            assertEquals("社区慢病管理工作要点发布", ((TextView) page.findViewById(R.id.text_title_center)).getText().toString());
            // StubServerProcess.start() returns the server's base URL, which the article's link is
            // built on.
            assertEquals(StubServerProcess.start() + "/admin/news/detail?id=802",
                    shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        } finally {
            // Restores the seeded news for the checks that follow.
            setState("news", seeded);
        }
    }

    /**
     * Native graphics give real text measurement, and the fixed screen size and density keep line
     * wrapping the same on every run.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void eachTagShowsInTheRoomItsTitleLeavesAtItsStart() throws Exception {
        RecyclerView all = list(openNewsTab());
        waitFor(() -> has(all, "高血压患者的日常饮食建议"));
        // one picture, three pictures and a video (the seed's first, third and fourth): the tag at
        // the title's start, on its first line
        Map<Integer, String> titles = Map.of(0, "高血压患者的日常饮食建议", 2, "糖尿病早期筛查方法综述", 3, "三分钟学会正确测量血压（视频）");
        for (Map.Entry<Integer, String> entry : titles.entrySet()) {
            String title = entry.getValue();
            all.scrollToPosition(entry.getKey());
            settle();
            View row = row(all, title);
            TextView tag = row.findViewById(R.id.tv_tag);
            TextView msg = row.findViewById(R.id.tv_msg);
            int[] at = new int[2];
            int[] msgAt = new int[2];
            tag.getLocationOnScreen(at);
            msg.getLocationOnScreen(msgAt);
            // The tag starts at the same x as the title text.
            assertEquals(title, msgAt[0], at[0]);
            // The tag must lie vertically within the first line of the title, from its top to the
            // first line's bottom.
            assertTrue(title, at[1] >= msgAt[1] && at[1] + tag.getHeight() <= msgAt[1] + msg.getLayout().getLineBottom(0));
            // The title's text must leave room before it: the x offset of the character at the
            // tag's length + 1 must be at least the tag's width, so the tag does not cover the
            // title's words.
            assertTrue(title, tag.getWidth() <= msg.getLayout().getPrimaryHorizontal(tag.getText().length() + 1));
        }
    }

    @Test
    public void newsPushOpensTheArticleThatSharesThroughTheShareBoard() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        Application app = RuntimeEnvironment.getApplication();
        // the doctor leaves the app; a news push arrives as JPush hands it over
        inBackground(app);
        String url = StubServerProcess.start() + "/admin/news/detail?id=805";
        JsonObject article = new JsonObject();
        article.addProperty("appUrl", url);
        article.addProperty("content", "春季过敏性鼻炎的预防");
        article.addProperty("imgUrl", "");
        JsonObject push = new JsonObject();
        push.addProperty("type", 6);
        // The article is nested as a JSON string inside content, and the whole push goes in as the
        // extras string.
        push.addProperty("content", article.toString());
        NotificationMessage message = new NotificationMessage();
        message.notificationId = 1;
        message.notificationExtras = push.toString();
        // The message is handed straight to the app's receiver, as the push SDK would.
        new JPushReceiver().onNotifyMessageArrived(app, message);

        // the app's own notification tells of it; tapped, it opens the article
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is taken as the one for this push.
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("春季过敏性鼻炎的预防", shadowOf(notification).getContentText().toString());
        // Sending the content intent starts an activity, which is recorded on the application's
        // shadow.
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen is built from the intent the notification actually sent.
        InformationDetailActivity detail = Robolectric.buildActivity(InformationDetailActivity.class, opened).setup().get();
        assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());

        // share: the board offers the ways; WeChat gets the article's link with its source
        detail.findViewById(R.id.btn_title_right).performClick();
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        board.findViewById(R.id.tv_share_board_weixin).performClick();
        // Choosing a platform closes the board.
        assertFalse(board.isShowing());
        Object share = UMServiceFactory.getUMSocialService("com.umeng.share");
        // The share service's private fields are read to see which platform was used and what it
        // was given.
        assertEquals(SHARE_MEDIA.WEIXIN, field(share, "lastSharePlatform"));
        Object weixin = ((Map<?, ?>) field(share, "shareMedia")).get(SHARE_MEDIA.WEIXIN);
        // The link shared to WeChat is the article URL with &source=wechat appended.
        assertEquals(url + "&source=wechat", field(weixin, "targetUrl"));
        assertEquals("春季过敏性鼻炎的预防", field(weixin, "title"));

        // opened from the background, back leads to the main screen
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noCategoriesGiveALoneAllTabAndACategoryWithoutArticlesShowsEmpty() throws Exception {
        // Saved so the finally block can restore the categories for later checks.
        JsonElement categories = StubServerProcess.state("newsCategories");
        try {
            // Categorylist answers retcode 17 (none): the tab holds 综合 alone, which lists every article
            setState("newsCategories", new JsonArray());
            MainActivity main = logInFromFirstRun("Test@1234");
            TabLayout tabs = main.findViewById(R.id.tab_layout);
            waitFor(() -> tabs.getTabCount() == 1);
            assertEquals("综合", tabs.getTabAt(0).getText().toString());

            // categories come later: the next visit of the tab shows them
            setState("newsCategories", JsonParser.parseString("[{\"id\":9,\"name\":\"空分类\",\"type\":\"1\"}]"));
            // Tapping the news tab again refetches the categories.
            main.findViewById(R.id.layout_info).performClick();
            waitFor(() -> tabs.getTabCount() == 2);
            RecyclerView all = list(main);
            waitFor(() -> has(all, "高血压患者的日常饮食建议"));

            // a category without articles shows the empty state instead of the list
            tabs.getTabAt(1).view.performClick();
            RecyclerView empty = list(main);
            // The list's grandparent is the page, which also holds the empty-state view.
            View page = (View) empty.getParent().getParent();
            waitFor(() -> has(page, "暂无数据"));
            // The list itself is hidden while the empty state shows.
            assertFalse(empty.isShown());
        } finally {
            setState("newsCategories", categories);
        }
    }

    /** Logs in and, once the main screen has loaded the news, taps the news tab. */
    static MainActivity openNewsTab() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        // The news title appears on the main screen once its data has loaded; switching tabs
        // before that could show an unfilled page.
        waitFor(() -> has(main.getWindow().getDecorView(), "高血压患者的日常饮食建议"));
        main.findViewById(R.id.layout_info).performClick();
        settle();
        return main;
    }

    /** The list of the category page shown now. */
    static RecyclerView list(MainActivity main) {
        // Settles first, so any pending page switch has landed before the current item is read.
        settle();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Relies on the adapter returning the fragment instance that the pager is showing for the
        // current item.
        Fragment page = ((ViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return page.getView().findViewById(R.id.feedback_lv);
    }

    /** Lets animations and pending frames run. */
    static void settle() {
        // Advances the main looper by one second of virtual time, running everything due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Whether a shown TextView under the view contains this text. */
    static boolean has(View view, String text) {
        return row(view, text) != null;
    }

    /** The direct child of the list (or the view itself) that shows the text, or null. */
    static View row(View view, String text) {
        // A RecyclerView is not checked for isShown itself; only its laid-out children are
        // searched, and the child that matches is returned, never a descendant inside it.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (row(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
            return null;
        }
        // isShown also requires every ancestor to be visible, so text on a hidden page or tab is
        // not found.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        // A ViewGroup returns itself, not the matching descendant, so a call on a row returns that
        // row.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (row(((ViewGroup) view).getChildAt(i), text) != null) {
                    return view;
                }
            }
        }
        return null;
    }

    /** A finger pulling across the view from one height to another. */
    static void pull(View view, int fromY, int toY) {
        // x is the middle of the view. Ten MOVE events come at 20 ms steps, and UP at t + 220.
        // From 650 to 50, each step moves 60 px. The looper is not idled here, so callers settle
        // or wait afterwards.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** The app's process as Android lists it once the user has left the app. */
    static void inBackground(Application app) {
        // A single process entry for this app with importance IMPORTANCE_CACHED, so code that
        // inspects running processes finds it in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    static Object field(Object o, String name) throws ReflectiveOperationException {
        // Walks from the object's class up through its superclasses, so private fields declared in
        // a parent are found; the first class declaring the name wins.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        // Fails when no class in the chain declares the field.
        throw new NoSuchFieldException(name);
    }

    /** Changes the server's stored state under the seed key, as its back office would. */
    static void setState(String key, JsonElement value) throws IOException {
        // The key goes in the query string and the new value as the JSON body.
        StubServerProcess.post("/stub/state?key=" + key, value.toString());
    }
}
