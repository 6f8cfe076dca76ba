/*
 * Shows a doctor's weekly duty roster as seven swipeable day pages, Sunday at index 0 through
 * Saturday at 6, with a row of day buttons kept in step with the pager. On create it builds the
 * pages, opens today's page, disables the buttons and, after a 500 ms delay, asks DutyPresenter
 * for the roster. Results and failures arrive through the IDutyView callbacks. These re-enable the
 * buttons and turn each state into a BaseEvent, tagged with a day name and posted on the
 * de.greenrobot EventBus for the day pages. A "load_duty" event repeats the request.
 */
package com.vellator.doctor.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.FragmentPageAdapter;
import com.vellator.doctor.base.BaseFragmentActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.DutyEntity;
import com.vellator.doctor.fragment.DutyBaseFragment;
import com.vellator.doctor.fragment.FridayDutyFragment;
import com.vellator.doctor.fragment.MondayDutyFragment;
import com.vellator.doctor.fragment.SaturdayDutyFragment;
import com.vellator.doctor.fragment.SundayDutyFragment;
import com.vellator.doctor.fragment.ThursdayDutyFragment;
import com.vellator.doctor.fragment.TuesdayDutyFragment;
import com.vellator.doctor.fragment.WednesdayDutyFragment;
import com.vellator.doctor.iview.IDutyView;
import com.vellator.doctor.presenter.DutyPresenter;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 主责医生排班
 *
 */
public class DutyActivity extends BaseFragmentActivity implements IDutyView,
        View.OnClickListener {

    /**
     * Title bar views and the seven day buttons are filled in by ButterKnife.bind in onCreate and
     * are null before that call.
     */
    @BindView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    @BindView(R.id.btn_title_right2)
    TextView btnTitleRight2;
    @BindView(R.id.btn_sunday)
    Button btnSunday;
    @BindView(R.id.btn_monday)
    Button btnMonday;
    @BindView(R.id.btn_tuesday)
    Button btnTuesday;
    @BindView(R.id.btn_wednesday)
    Button btnWednesday;
    @BindView(R.id.btn_thursday)
    Button btnThursday;
    @BindView(R.id.btn_friday)
    Button btnFriday;
    @BindView(R.id.btn_saturday)
    Button btnSaturday;
    @BindView(R.id.duty_viewpager)
    ViewPager dutyViewpager;
    /**
     * One instance per day, created once in initView and shared with the pager through the
     * fragments list.
     */
    private MondayDutyFragment mondayDutyFragment;
    private TuesdayDutyFragment tuesdayDutyFragment;
    private WednesdayDutyFragment wednesdayDutyFragment;
    private ThursdayDutyFragment thursdayDutyFragment;
    private FridayDutyFragment fridayDutyFragment;
    private SaturdayDutyFragment saturdayDutyFragment;
    private SundayDutyFragment sundayDutyFragment;
    /**
     * Index of the page being shown, 0 for Sunday through 6 for Saturday. This is the same
     * numbering as getWeekOfDate, btns and fragments.
     */
    private int currentDay = 0;
    /**
     * Day pages in Sunday-first order, so a list index is also a day number and a pager position.
     */
    private ArrayList<Fragment> fragments;
    private FragmentManager fm = null;
    private Context context;
    /**
     * Last roster passed to updateDuty(DutyEntity); updateDuty() reads it, so it must be set
     * before that call.
     */
    private DutyEntity dutyEntity;
    private DutyPresenter dutyPresenter;
    /**
     * Day buttons in the same Sunday-first order, so initBtn, disableBtns and enableBtns can
     * address them by day number. The list is built in initView, so those methods need initView to
     * have run.
     */
    private ArrayList<Button> btns;

    /**
     * Opens this screen with a plain Intent carrying no extras.
     */
    public static void action2DutyActivity(Context context) {
        Intent intent = new Intent(context, DutyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duty);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
        // The white status bar is applied only above API 19; the last argument asks for the light
        // status bar style.
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(
                    R.color.white), true);
        }

        context = this;
        // Replies come on the app's bus, the day pages' "load_duty" on the one this screen posts to.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        EventBus.getDefault().register(this);
        dutyPresenter = new DutyPresenter(context, this, this);
        // currentDay must be set before initView, which opens the pager on that page.
        this.currentDay = getWeekOfDate();
        // initView must run before initBtn and disableBtns, because both iterate the btns list it
        // builds.
        initView();
        loadData();
        // Posting the loading state right after loadData still comes ahead of the request, since
        // loadData waits 500 ms before calling the presenter.
        showLoading();
        // -1 is outside 0..6, so initBtn selects today's button.
        initBtn(-1);
        // The buttons stay unclickable until a result or error callback calls enableBtns.
        disableBtns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering from both buses mirrors onCreate. A bus that kept this registration would
        // hold the destroyed activity and keep delivering events to it.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "主责医生排班页面";
    }

    /**
     * 初始化view
     */
    void initView() {
        btnTitleLeft.setOnClickListener(this);
        textTitleCenter.setText(getString(R.string.duty_title));

        // Order matters: index i must be the button for day i, matching getWeekOfDate and the
        // pages below.
        btns = new ArrayList<>();
        btns.add(btnSunday);
        btns.add(btnMonday);
        btns.add(btnTuesday);
        btns.add(btnWednesday);
        btns.add(btnThursday);
        btns.add(btnFriday);
        btns.add(btnSaturday);

        //Viewpager
        fragments = new ArrayList<>();
        mondayDutyFragment = new MondayDutyFragment();
        tuesdayDutyFragment = new TuesdayDutyFragment();
        wednesdayDutyFragment = new WednesdayDutyFragment();
        thursdayDutyFragment = new ThursdayDutyFragment();
        fridayDutyFragment = new FridayDutyFragment();
        saturdayDutyFragment = new SaturdayDutyFragment();
        sundayDutyFragment = new SundayDutyFragment();
        // Sunday is added first so that page positions match the day numbers from getWeekOfDate.
        fragments.add(sundayDutyFragment);
        fragments.add(mondayDutyFragment);
        fragments.add(tuesdayDutyFragment);
        fragments.add(wednesdayDutyFragment);
        fragments.add(thursdayDutyFragment);
        fragments.add(fridayDutyFragment);
        fragments.add(saturdayDutyFragment);

        //Viewpager adapter
        fm = getSupportFragmentManager();
        // With seven pages, a limit of 6 keeps every other page retained whichever one is shown,
        // so no day page is torn down while swiping.
        dutyViewpager.setOffscreenPageLimit(6);
        // The listener keeps currentDay and the button marks in step with page changes;
        // setCurrentItem(currentDay) then opens on today's page.
        dutyViewpager.setOnPageChangeListener(new DutyChangeListener());
        dutyViewpager.setAdapter(new FragmentPageAdapter(fragments, fm));
        dutyViewpager.setCurrentItem(currentDay);
    }

    /**
     * 初始化底部按钮
     *
     * @param selectedDay 选择
     */
    void initBtn(int selectedDay) {
        // Every button is first reset to its selector background and unselected, so only the marks
        // set below remain.
        btnMonday.setBackgroundResource(R.drawable.selector_btn_duty_monday);
        btnTuesday
                .setBackgroundResource(R.drawable.selector_btn_duty_tuesday);
        btnWednesday
                .setBackgroundResource(R.drawable.selector_btn_duty_wednesday);
        btnThursday
                .setBackgroundResource(R.drawable.selector_btn_duty_thursday);
        btnFriday.setBackgroundResource(R.drawable.selector_btn_duty_friday);
        btnSaturday
                .setBackgroundResource(R.drawable.selector_btn_duty_saturday);
        btnSunday.setBackgroundResource(R.drawable.selector_btn_duty_sunday);

        for (Button b : btns)
            b.setSelected(false);
        // Today's number is read afresh rather than taken from currentDay, which holds the shown
        // page and not today.
        int week = getWeekOfDate();

        // For a valid day other than today, today's button gets a plain colour background as a
        // marker and the chosen button is selected. Example: on a Wednesday (3) with selectedDay
        // 5, btnWednesday gets btn_color_wednesday and btns.get(5), Friday, is selected. For today
        // itself, or an out-of-range value such as -1, only today's button is selected.
        if (week != selectedDay && selectedDay >= 0 && selectedDay <= 6) {
            switch (week) {
                case 0:
                    btnSunday.setBackgroundResource(R.color.btn_color_sunday);
                    break;
                case 1:
                    btnMonday.setBackgroundResource(R.color.btn_color_monday);
                    break;
                case 2:
                    btnTuesday
                            .setBackgroundResource(R.color.btn_color_tuesday);
                    break;
                case 3:
                    btnWednesday
                            .setBackgroundResource(R.color.btn_color_wednesday);
                    break;
                case 4:
                    btnThursday
                            .setBackgroundResource(R.color.btn_color_thursday);
                    break;
                case 5:
                    btnFriday.setBackgroundResource(R.color.btn_color_friday);
                    break;
                case 6:
                    btnSaturday
                            .setBackgroundResource(R.color.btn_color_saturday);
                    break;
            }
            btns.get(selectedDay).setSelected(true);
        } else {
            btns.get(week).setSelected(true);
        }

    }

    /**
     * Waits 500 ms, then calls dutyPresenter.getDuties() on the main thread; an error from the
     * timer is only logged.
     */
    void loadData() {
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("error");
                    }

                    @Override
                    public void onNext(Long number) {
                        Logger.e("onNext");
                        dutyPresenter.getDuties();
                    }
                });
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        // A "load_duty" event starts a new delayed fetch; every event, that one included, is then
        // handed to the presenter.
        if (bean.getAction().equals("load_duty"))
            loadData();
        dutyPresenter.onEventMainThread(bean);
    }

    @Override
    public void showLoading() {
        // Puts all seven day pages into the loading state with one shared event.
        BaseEvent event = new BaseEvent();
        event.setType(DutyBaseFragment.SHOW_LOADING);
        updateOthers(getMaps(), event);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String error) {
        // Re-enables the buttons and posts STATE_NET_ERROR with the message to all seven pages.
        enableBtns();
        BaseEvent event = new BaseEvent();
        event.setError(error);
        event.setType(DutyBaseFragment.STATE_NET_ERROR);
        updateOthers(getMaps(), event);
    }

    @Override
    public void showNoNet(String error) {
        // Handled exactly like showError.
        enableBtns();
        BaseEvent event = new BaseEvent();
        event.setError(error);
        event.setType(DutyBaseFragment.STATE_NET_ERROR);
        updateOthers(getMaps(), event);
    }

    @Override
    public void showNoData(String error) {
        // Re-enables the buttons and posts the message to all seven pages with type 1.
        enableBtns();
        BaseEvent event = new BaseEvent();
        event.setError(error);
        event.setType(1);
        updateOthers(getMaps(), event);
    }

    public void showNoDuty(int day, String error) {
        // Marks one page, given by day number 0..6, as having no duty.
        BaseEvent event = new BaseEvent();
        event.setError(error);
        event.setType(DutyBaseFragment.STATE_NO_DUTY);
        sendData(event, day);
    }

    public void showNoDuty(HashMap<Integer, String> days) {
        // Marks every day left in the map as having no duty; only the map's keys are used, not its
        // names.
        BaseEvent event = new BaseEvent();
        event.setError(getString(R.string.duty_no_duty));
        event.setType(DutyBaseFragment.STATE_NO_DUTY);
        updateOthers(days, event);
    }

    @Override
    public void showDuty() {

    }

    @Override
    public void updateDuty(DutyEntity entity) {
        // Stores the roster, re-enables the buttons and fans the roster out to the pages.
        dutyEntity = entity;
        enableBtns();
        updateDuty();
    }

    HashMap<Integer, String> getMaps() {
        // Builds a fresh map of all seven day numbers to the weekday names that updateDuty matches
        // against workday. Callers remove keys from it, so a new map is built on each call.
        HashMap<Integer, String> days = new HashMap<>();
        days.put(0, "星期日");
        days.put(1, "星期一");
        days.put(2, "星期二");
        days.put(3, "星期三");
        days.put(4, "星期四");
        days.put(5, "星期五");
        days.put(6, "星期六");
        return days;
    }

    /**
     * 更新数据
     */
    void updateDuty() {
        // Each roster entry is matched to a day number by its workday name. That page gets
        // STATE_NORMAL with the entry serialised to JSON by Gson, or STATE_NO_DUTY when groups is
        // null or empty, and the day is struck from the map. Example: entries for 星期一 and 星期三 with
        // groups and 星期五 without give normal pages 1 and 3, no-duty page 5, then no-duty pages 0,
        // 2, 4 and 6. A workday matching no case is skipped; a repeated day is posted again.
        HashMap<Integer, String> days = getMaps();

        for (DutyEntity.DutyData d : dutyEntity.data) {
            Gson gson = new Gson();
            switch (d.workday) {
                case "星期日":
                    if (d.groups == null || d.groups.size() == 0) {
                        showNoDuty(0, getString(R.string.duty_no_duty));
                    } else {
                        BaseEvent event = new BaseEvent();
                        event.setType(DutyBaseFragment.STATE_NORMAL);
                        event.setResponse(gson.toJson(d));
                        sendData(event, 0);
                    }
                    days.remove(0);
                    break;
                case "星期一":
                    if (d.groups == null || d.groups.size() == 0) {
                        showNoDuty(1, getString(R.string.duty_no_duty));
                    } else {
                        BaseEvent event = new BaseEvent();
                        event.setType(DutyBaseFragment.STATE_NORMAL);
                        event.setResponse(gson.toJson(d));
                        sendData(event, 1);
                    }
                    days.remove(1);
                    break;
                case "星期二":
                    if (d.groups == null || d.groups.size() == 0) {
                        showNoDuty(2, getString(R.string.duty_no_duty));
                    } else {
                        BaseEvent event = new BaseEvent();
                        event.setType(DutyBaseFragment.STATE_NORMAL);
                        event.setResponse(gson.toJson(d));
                        sendData(event, 2);
                    }
                    days.remove(2);
                    break;
                case "星期三":
                    if (d.groups == null || d.groups.size() == 0) {
                        showNoDuty(3, getString(R.string.duty_no_duty));
                    } else {
                        BaseEvent event = new BaseEvent();
                        event.setType(DutyBaseFragment.STATE_NORMAL);
                        event.setResponse(gson.toJson(d));
                        sendData(event, 3);
                    }
                    days.remove(3);
                    break;
                case "星期四":
                    if (d.groups == null || d.groups.size() == 0) {
                        showNoDuty(4, getString(R.string.duty_no_duty));
                    } else {
                        BaseEvent event = new BaseEvent();
                        event.setType(DutyBaseFragment.STATE_NORMAL);
                        event.setResponse(gson.toJson(d));
                        sendData(event, 4);
                    }
                    days.remove(4);
                    break;
                case "星期五":
                    if (d.groups == null || d.groups.size() == 0) {
                        showNoDuty(5, getString(R.string.duty_no_duty));
                    } else {
                        BaseEvent event = new BaseEvent();
                        event.setType(DutyBaseFragment.STATE_NORMAL);
                        event.setResponse(gson.toJson(d));
                        sendData(event, 5);
                    }
                    days.remove(5);
                    break;
                case "星期六":
                    if (d.groups == null || d.groups.size() == 0) {
                        showNoDuty(6, getString(R.string.duty_no_duty));
                    } else {
                        BaseEvent event = new BaseEvent();
                        event.setType(DutyBaseFragment.STATE_NORMAL);
                        event.setResponse(gson.toJson(d));
                        sendData(event, 6);
                    }
                    days.remove(6);
                    break;
            }
        }
        showNoDuty(days);
    }

    void updateOthers(HashMap<Integer, String> days, BaseEvent event) {
        // The same event object is sent for each key; sendData overwrites its action before every
        // post, so each posting carries that day's name.
        Iterator iter = days.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            int day = (int) entry.getKey();
            sendData(event, day);
        }
    }

    @Override
    public void onClick(View view) {
        // Each day button sets currentDay, refreshes the button marks, re-selects itself and moves
        // the pager. A real page change also fires DutyChangeListener, which repeats the same
        // initBtn call. The title's left button closes the screen.
        switch (view.getId()) {
            case R.id.btn_friday:
                currentDay = 5;
                initBtn(5);
                btnFriday.setSelected(true);
                dutyViewpager.setCurrentItem(5);
                break;
            case R.id.btn_monday:
                currentDay = 1;
                initBtn(1);
                btnMonday.setSelected(true);
                dutyViewpager.setCurrentItem(1);
                break;
            case R.id.btn_saturday:
                currentDay = 6;
                initBtn(6);
                btnSaturday.setSelected(true);
                dutyViewpager.setCurrentItem(6);
                break;
            case R.id.btn_sunday:
                currentDay = 0;
                initBtn(0);
                btnSunday.setSelected(true);
                dutyViewpager.setCurrentItem(0);
                break;
            case R.id.btn_thursday:
                currentDay = 4;
                initBtn(4);
                btnThursday.setSelected(true);
                dutyViewpager.setCurrentItem(4);
                break;
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_tuesday:
                currentDay = 2;
                initBtn(2);
                btnTuesday.setSelected(true);
                dutyViewpager.setCurrentItem(2);
                break;
            case R.id.btn_wednesday:
                currentDay = 3;
                initBtn(3);
                btnWednesday.setSelected(true);
                dutyViewpager.setCurrentItem(3);
                break;
        }
    }

    /**
     * 获取当天是星期几
     */
    public int getWeekOfDate() {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 yields
        // 0..6 in the pager's Sunday-first order; a Thursday gives 5 - 1 = 4. The check below
        // keeps the result from going negative.
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) w = 0;
        return w;
    }

    /**
     * @功能描述 viewpager适配器
     */
    public class AdapterFragment extends FragmentPagerAdapter {

        /**
         * Serves pages straight from the given list by index; the page count is the list size and
         * a page's title is its fragment class's simple name.
         */
        private List<Fragment> mFragments;

        public AdapterFragment(FragmentManager fm, List<Fragment> _mFragments) {
            super(fm);
            mFragments = _mFragments;
        }

        @Override
        public Fragment getItem(int arg0) {
            return mFragments.get(arg0);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragments.get(position).getClass().getSimpleName();
        }
    }

    /**
     * 监听Viewpager是否选中新的界面
     *
     */
    public class DutyChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onPageSelected(int position) {
            // Swipes and moves made in code both land here. For positions 0..6 the shown day is
            // recorded and the buttons are re-marked, and any other position is ignored.
            switch (position) {
                case 0:
                    currentDay = 0;
                    initBtn(0);
                    break;
                case 1:
                    currentDay = 1;
                    initBtn(1);
                    break;
                case 2:
                    currentDay = 2;
                    initBtn(2);
                    break;
                case 3:
                    currentDay = 3;
                    initBtn(3);
                    break;
                case 4:
                    currentDay = 4;
                    initBtn(4);
                    break;
                case 5:
                    currentDay = 5;
                    initBtn(5);
                    break;
                case 6:
                    currentDay = 6;
                    initBtn(6);
                    break;
            }
        }

        /**
         * This method will be invoked when the current page is scrolled, either
         * as part of a programmatically initiated smooth scroll or a user
         * initiated touch scroll.
         *
         * @param arg0 Position index of the first page currently being
         *             displayed. Page position+1 will be visible if
         *             positionOffset is nonzero.
         * @param arg1 Value from [0, 1) indicating the offset from the page at
         *             position.
         * @param arg2 Value in pixels indicating the offset from position.
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Called when the scroll state changes. Useful for discovering when the
         * user begins dragging, when the pager is automatically settling to the
         * current page, or when it is fully stopped/idle.
         *
         * @param arg0 The new scroll state.
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    public class DutyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return false;
        }
    }

    void disableBtns() {
        // Stops the day buttons from taking clicks until a callback calls enableBtns.
        for (Button b : btns)
            b.setClickable(false);
    }

    void enableBtns() {
        for (Button b : btns)
            b.setClickable(true);
    }

    void sendData(BaseEvent event, int day) {
        // Tags the event with the English name of day 0..6 and posts it on the de.greenrobot
        // EventBus. A day outside 0..6 is posted with its action unchanged.
        switch (day) {
            case 0:
                event.setAction("sunday");
                break;
            case 1:
                event.setAction("monday");
                break;
            case 2:
                event.setAction("tuesday");
                break;
            case 3:
                event.setAction("wednesday");
                break;
            case 4:
                event.setAction("thursday");
                break;
            case 5:
                event.setAction("friday");
                break;
            case 6:
                event.setAction("saturday");
                break;
        }
        EventBus.getDefault().post(event);
    }
}
