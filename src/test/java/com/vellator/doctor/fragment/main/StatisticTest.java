/*
 * Robolectric tests that log in through the first run against the stub server, open the statistics
 * tab, and check both ranking boards and the full ranking screen each board opens. Every test
 * starts from StartTest's per-test setup over a server started once for the class. The second test
 * swaps the server's "rankings" state and puts it back in a finally block, so later tests see the
 * usual boards. The helper rows counts only a ranking's data rows by unwrapping the adapter, so
 * the footer under each ranking never counts.
 */
package com.vellator.doctor.fragment.main;

import static com.vellator.doctor.activity.StartTest.logInFromFirstRun;
import static com.vellator.doctor.activity.StartTest.next;
import static com.vellator.doctor.activity.StartTest.shows;
import static com.vellator.doctor.activity.StartTest.waitFor;
import static com.vellator.doctor.fragment.main.NewsTest.has;
import static com.vellator.doctor.fragment.main.NewsTest.setState;
import static com.vellator.doctor.fragment.main.NewsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vellator.doctor.R;
import com.vellator.doctor.StubServerProcess;
import com.vellator.doctor.activity.MainActivity;
import com.vellator.doctor.activity.StartTest;
import com.vellator.doctor.activity.StatisticRankActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The statistics tab: the doctor's place on both boards, and each board's full ranking. */
@RunWith(RobolectricTestRunner.class)
public class StatisticTest {

    /**
     * Runs once for the class, so every test reads and writes state on the same server process.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServerProcess.start();
    }

    @Before
    public void setUp() throws Exception {
        // Reuses the login tests' setup, so each test here begins from the same app and server
        // state they do.
        new StartTest().setUp();
    }

    @Test
    public void theTabShowsBothBoardsAndEachOpensItsRankingPaged() throws Exception {
        MainActivity main = logInFromFirstRun("Test@1234");
        View screen = main.getWindow().getDecorView();
        // The main screen shows the rating champion's line before the tab is touched, so waiting
        // for it tells the test the rankings have loaded.
        waitFor(() -> shows(screen, "医生甲获得“最满意医生”称号"));
        main.findViewById(R.id.layout_statistic).performClick();
        // Lets the tab switch run on the main looper before the boards are read.
        settle();
        // rating board: champion and the first three, the doctor as 我; reply board likewise
        waitFor(() -> shows(screen, "医生甲获得“最满意医生”称号") && shows(screen, "医生乙获得“最勤快医生组”称号"));
        ListView good = main.findViewById(R.id.lv_good_rank);
        // getChildCount counts laid-out rows: the preview holds three, and row 1 is second place,
        // where the logged-in doctor appears as 我.
        assertEquals(3, good.getChildCount());
        assertTrue(has(good.getChildAt(1), "2") && has(good.getChildAt(1), "我"));
        ListView reply = main.findViewById(R.id.lv_reply_rank);
        assertTrue(has(reply.getChildAt(0), "医生乙") && has(reply.getChildAt(1), "我"));

        // the rating board in full: one page, the doctor without ratings last and unranked
        main.findViewById(R.id.ll_good_rank).performClick();
        // The ranking screen is the one main started from the board's click, built by next.
        StatisticRankActivity rating = next(main, StatisticRankActivity.class);
        View ratingScreen = rating.getWindow().getDecorView();
        // The end-of-list text appears only once the whole single page has arrived, so the row
        // checks below see the full list.
        waitFor(() -> shows(ratingScreen, "我是有底线的"));
        assertTrue(shows(ratingScreen, "医生好评率排行榜") && shows(ratingScreen, "医生甲获得") && shows(ratingScreen, "最满意医生"));
        ListView ratings = rating.findViewById(R.id.lv_content_rank);
        // Five ranked doctors, footer excluded by rows; the last of them (index 4) has no ratings
        // and reads -- instead of a place.
        assertEquals(5, rows(ratings));
        assertTrue(has(ratings.getChildAt(4), "--") && has(ratings.getChildAt(4), "医生丁"));
        rating.findViewById(R.id.btn_title_left).performClick();
        // Finishing this screen returns to main, so the reply board can be opened from the same
        // tab.
        assertTrue(rating.isFinishing());

        // the reply board in full: 20 a page, the next page on request, then the end
        main.findViewById(R.id.ll_reply_rank).performClick();
        StatisticRankActivity replies = next(main, StatisticRankActivity.class);
        View repliesScreen = replies.getWindow().getDecorView();
        Button more = replies.findViewById(R.id.btn_st_rank_more);
        ListView ranks = replies.findViewById(R.id.lv_content_rank);
        // The more button gets this text only after the first page lands, so waiting on it avoids
        // counting an empty list.
        waitFor(() -> "加载更多".contentEquals(more.getText()));
        assertTrue(shows(repliesScreen, "工作组咨询回复占比排行榜") && shows(repliesScreen, "最勤快医生组"));
        assertEquals(20, rows(ranks));
        // Scrolling to row 20, the end of the first page, brings the footer and its button into
        // reach; settle lets the scroll take effect.
        ranks.setSelection(20);
        settle();
        more.performClick();
        // 23 rows: the 20 of the first page plus 3 from the second, after which the server has
        // none left.
        waitFor(() -> rows(ranks) == 23);
        ranks.setSelection(23);
        settle();
        assertTrue(has(ranks, "医生24") && shows(repliesScreen, "我是有底线的"));
        more.performClick();
        // A request past the last page loads nothing and only raises this toast.
        assertEquals("全在这了，没有更多了~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBoardWithoutChampionWaitsForOneAndTheDoctorsOwnFirstPlaceReadsMe() throws Exception {
        // Kept so the finally block can restore the server's rankings whether or not the
        // assertions pass.
        JsonElement rankings = StubServerProcess.state("rankings");
        try {
            // Board "2" (rating) is empty, so it has no champion; board "3" (reply) lists the
            // logged-in doctor first with 95 and a second doctor whose value is null.
            setState("rankings", JsonParser.parseString("{\"2\":[],\"3\":[{\"doctorId\":\"D1001\",\"name\":\"测试医生\",\"value\":95},"
                    + "{\"doctorId\":\"D1003\",\"name\":\"医生乙\",\"value\":null}]}"));
            MainActivity main = logInFromFirstRun("Test@1234");
            View screen = main.getWindow().getDecorView();
            waitFor(() -> shows(screen, "我获得“最勤快医生组”称号") && shows(screen, "“最满意医生”称号虚位以待"));
            main.findViewById(R.id.layout_statistic).performClick();
            waitFor(() -> shows(screen, "我获得“最勤快医生组”称号") && shows(screen, "“最满意医生”称号虚位以待"));
            // An empty board lays out no rows in the preview.
            assertEquals(0, ((ListView) main.findViewById(R.id.lv_good_rank)).getChildCount());
            ListView reply = main.findViewById(R.id.lv_reply_rank);
            assertTrue(has(reply.getChildAt(0), "1") && has(reply.getChildAt(0), "我"));
            // A null value shows as -- rather than a place.
            assertTrue(has(reply.getChildAt(1), "--") && has(reply.getChildAt(1), "医生乙"));

            main.findViewById(R.id.ll_good_rank).performClick();
            StatisticRankActivity rating = next(main, StatisticRankActivity.class);
            View ratingScreen = rating.getWindow().getDecorView();
            waitFor(() -> shows(ratingScreen, "我是有底线的"));
            assertTrue(shows(ratingScreen, "“最满意医生”称号虚位以待") && shows(ratingScreen, "敬请期待"));
            // Even with no rows the screen reaches its end text, and the list holds nothing but
            // its footer.
            assertEquals(0, rows(rating.findViewById(R.id.lv_content_rank)));
        } finally {
            setState("rankings", rankings);
        }
    }

    /** The rows of a ranking, its footer aside. */
    static int rows(ListView list) {
        // ListView wraps the adapter in a HeaderViewListAdapter because the ranking list has a
        // footer; the wrapped adapter's count is the data rows alone, e.g. 20 after the first
        // reply page while the list itself would count 21.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }
}
