/*
 * Shows the signed-in doctor's header (photo, name, job, department, income) above a seven-page
 * weekly duty pager with matching weekday buttons, or a list of all staff duty when the profile's
 * shift permission is "1". On view creation it builds the pages, asks the presenters for profile
 * info and parameters, and keeps the day buttons unclickable until a presenter callback reports a
 * result. The arriving info is stored in myInfoEntity, which the header, height and duty methods
 * all read. updateDuty turns each weekday's arrangement into a BaseEvent and posts it on EventBus
 * tagged with a day action. Page index, button index, currentDay and event key all use 0 for
 * Sunday through 6 for Saturday.
 */
package com.vellator.doctor.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.activity.AboutActivity;
import com.vellator.doctor.activity.CommonWebActivity;
import com.vellator.doctor.activity.MyEarningActivity;
import com.vellator.doctor.activity.SettingActivity;
import com.vellator.doctor.adapter.DutyOtherAdapter;
import com.vellator.doctor.adapter.FragmentPageAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.base.CustomRecyclerView;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.MyInfoEntity;
import com.vellator.doctor.entity.ParameterEntity;
import com.vellator.doctor.iview.IMyInfoView;
import com.vellator.doctor.iview.IParameterView;
import com.vellator.doctor.presenter.LogoutPresenter;
import com.vellator.doctor.presenter.MyInfoPresenter;
import com.vellator.doctor.presenter.ParameterPresenter;
import com.vellator.doctor.util.AppUtil;
import com.vellator.doctor.util.StringUtil;
import com.vellator.doctor.util.UIUtils;
import com.vellator.doctor.view.CircleImageView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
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
 * Hands itself to the three presenters it creates and receives their results through the
 * IParameterView and IMyInfoView methods below; it is also the click listener for every button and
 * image set up in initView.
 */
public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener, IParameterView, IMyInfoView {
    @BindView(R.id.duty_viewpager)
    ViewPager dutyViewpager;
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

    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.iv_drawer_icon)
    CircleImageView ivDrawerIcon;
    @BindView(R.id.tv_drawer_name)
    TextView tvDrawerName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_jobName)
    TextView jobName;
    @BindView(R.id.ll_days_header_bg)
    LinearLayout ll_days_header_bg;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.tv_docDepart)
    TextView tv_docDepart;
    @BindView(R.id.ns_scroll_bg)
    NestedScrollView ns_scroll_bg;
    @BindView(R.id.iv_docLink)
    ImageView iv_docLink;
    @BindView(R.id.my_earning)
    RelativeLayout my_earning;
    @BindView(R.id.rv_other_duty)
    CustomRecyclerView mRvOtherDuty;
    @BindView(R.id.lin_my_duty)
    LinearLayout lin_my_duty;
    @BindView(R.id.lin_other_duty)
    LinearLayout lin_other_duty;

    /**
     * Rebuilt on each getupdateOtherDuty call from the profile's workArrangeAll list.
     */
    private DutyOtherAdapter dutyOtherAdapter;


    private Context context;
    private FragmentManager fm = null;
    /**
     * Index of the day page being shown, 0 for Sunday to 6 for Saturday; it starts at today and
     * follows both button clicks and pager swipes.
     */
    private int currentDay = 0;
    private MyInfoPresenter myInfoPresenter;
    /**
     * Both lists are filled in initView in the same Sunday-first order, so one index picks the
     * page and its button.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<Button> btns;

    private boolean mChangeNetwork;

    private SundayDutyFragment sundayDutyFragment;
    private MondayDutyFragment mondayDutyFragment;
    private TuesdayDutyFragment tuesdayDutyFragment;
    private WednesdayDutyFragment wednesdayDutyFragment;
    private ThursdayDutyFragment thursdayDutyFragment;
    private FridayDutyFragment fridayDutyFragment;
    private SaturdayDutyFragment saturdayDutyFragment;

    private LogoutPresenter logoutPresenter;
    private ParameterPresenter parameterPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A foreground event re-requests the profile, redraws the header from the user cache and
     * schedules a delayed duty post, then returns so the presenters never see it; every other
     * event is forwarded to all three presenters in turn.
     */
    @Override
    public void onEventMainThread(BaseEvent bean) {
        if (bean.getAction().equals("info_foreground")){
            myInfoPresenter.requestMyInfo();
            if (mChangeNetwork){
                mChangeNetwork = false;
            }
            updateView();
            loadData();
            return;
        }
        parameterPresenter.onEventMainThread(bean);
        logoutPresenter.onEventMainThread(bean);
        myInfoPresenter.onEventMainThread(bean);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        ButterKnife.bind(this, view);
        context = getActivity();
        // The presenters must exist before initView runs, because initView calls requestMyInfo and
        // getParamenters on them.
        parameterPresenter = new ParameterPresenter(this, this,context);
        logoutPresenter = new LogoutPresenter(context, this);
        myInfoPresenter = new MyInfoPresenter(context, this, this);

        // Computed before initView so the pager opens on today's page.
        currentDay = getWeekOfDate();
        initView();
        updateView();
        loadData();
        // Passing -1 falls into the today branch of initBtn, so today's button starts selected.
        initBtn(-1);
        // Buttons stay unclickable until updateMyInfo, showError, showNoNet or showNoData calls
        // enableBtns.
        disableBtns();
        return view;
    }

    private void initView(){
        // Earnings row and info-link icon are shown and clickable only in the organization
        // environment; otherwise they are hidden and get no listener.
        if (!DoctorApplication.isOrganizationEnvironment()){
            my_earning.setVisibility(View.GONE);
            iv_docLink.setVisibility(View.GONE);
        }else{
            my_earning.setVisibility(View.VISIBLE);
            my_earning.setOnClickListener(this);
            iv_docLink.setVisibility(View.VISIBLE);
            iv_docLink.setOnClickListener(this);
        }
        // Pull-to-refresh and automatic load-more are both turned off, so the layout never starts
        // a reload by itself.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);

        iv_setting.setOnClickListener(this);
        btnSunday.setOnClickListener(this);
        btnMonday.setOnClickListener(this);
        btnTuesday.setOnClickListener(this);
        btnWednesday.setOnClickListener(this);
        btnThursday.setOnClickListener(this);
        btnFriday.setOnClickListener(this);
        btnSaturday.setOnClickListener(this);

        // Must be filled before setCurrentItem below, because a page change can reach initBtn
        // through DutyChangeListener, and initBtn reads this list.
        btns = new ArrayList<>();
        btns.add(btnSunday);
        btns.add(btnMonday);
        btns.add(btnTuesday);
        btns.add(btnWednesday);
        btns.add(btnThursday);
        btns.add(btnFriday);
        btns.add(btnSaturday);

        fragments = new ArrayList<>();
        mondayDutyFragment = new MondayDutyFragment();
        tuesdayDutyFragment = new TuesdayDutyFragment();
        wednesdayDutyFragment = new WednesdayDutyFragment();
        thursdayDutyFragment = new ThursdayDutyFragment();
        fridayDutyFragment = new FridayDutyFragment();
        saturdayDutyFragment = new SaturdayDutyFragment();
        sundayDutyFragment = new SundayDutyFragment();

        // List order, not construction order, sets the page index; Sunday goes first to match
        // getWeekOfDate and sendData.
        fragments.add(sundayDutyFragment);
        fragments.add(mondayDutyFragment);
        fragments.add(tuesdayDutyFragment);
        fragments.add(wednesdayDutyFragment);
        fragments.add(thursdayDutyFragment);
        fragments.add(fridayDutyFragment);
        fragments.add(saturdayDutyFragment);

        fm = getChildFragmentManager();
        // With seven pages, a limit of 6 on each side keeps every day page alive whichever page is
        // current.
        dutyViewpager.setOffscreenPageLimit(6);
        dutyViewpager.setOnPageChangeListener(new DutyChangeListener());
        dutyViewpager.setAdapter(new FragmentPageAdapter(fragments,fm));

        // If today is not Sunday this fires onPageSelected at once; the height step then returns
        // early because myInfoEntity is still null.
        dutyViewpager.setCurrentItem(currentDay);

        myInfoPresenter.requestMyInfo();
        parameterPresenter.getParamenters(14);
        // Both containers are scrolled back to the top so the header is visible when the view
        // opens.
        mSmartRefreshLayout.scrollTo(0, 0);
        ns_scroll_bg.smoothScrollTo(0, 0);
    }

    /**
     * Resets every button to the plain background, unselected, with dark text, then highlights
     * one. Example: today 3 and selected 5 gives button 3 the alternate background as a marker and
     * button 5 the selected state with white text; a selected value of -1, above 6, or equal to
     * today selects today's button instead.
     */
    void initBtn(int selected) {
        btnMonday.setBackgroundResource(R.drawable.selector_btn_duty_sunday);
        btnTuesday.setBackgroundResource(R.drawable.selector_btn_duty_sunday);
        btnWednesday.setBackgroundResource(R.drawable.selector_btn_duty_sunday);
        btnThursday.setBackgroundResource(R.drawable.selector_btn_duty_sunday);
        btnFriday.setBackgroundResource(R.drawable.selector_btn_duty_sunday);
        btnSunday.setBackgroundResource(R.drawable.selector_btn_duty_sunday);
        btnSaturday.setBackgroundResource(R.drawable.selector_btn_duty_sunday);
        for (Button button : btns) {
            button.setSelected(false);
            button.setTextColor(Color.parseColor("#333333"));
        }
        int todayIdx = getWeekOfDate();

        if (todayIdx!=selected && (selected>=0 && selected<=6)) {
            btns.get(todayIdx).setBackgroundResource(R.drawable.selector_btn_duty_monday);
            btns.get(selected).setSelected(true);
            btns.get(selected).setTextColor(Color.WHITE);
        }else{
            btns.get(todayIdx).setSelected(true);
            btns.get(todayIdx).setTextColor(Color.WHITE);
        }
    }

    /**
     * Waits 500 ms, then calls updateDuty on the main thread; updateDuty returns without posting
     * if the profile info has not arrived yet. Failures are only logged.
     */
    void loadData(){
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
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
                updateDuty();
            }
        });
    }


    @Override
    public void showLoading() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setType(5); // 加载中
        updateOthers(getMaps(), baseEvent);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        enableBtns();
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setType(4); // 刷新view
        updateOthers(getMaps(), baseEvent);
    }

    @Override
    public void showNoNet(String message) {
        enableBtns();
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setType(4); // 刷新view
        updateOthers(getMaps(), baseEvent);
    }

    @Override
    public void showNoData(String message) {
        enableBtns();
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setType(1);
        updateOthers(getMaps(), baseEvent);
    }

    /**
     * Posts the no-duty state for a single page index; the message argument does not go into the
     * event.
     */
    public void showNoDuty(int date, String message) {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setType(2);  // 不排班
        sendData(baseEvent, date);
    }

    /**
     * Posts the no-duty state to every key left in the map, which updateDuty uses for days absent
     * from the arrangement list.
     */
    public void showNoDuty(HashMap<Integer, String> datas) {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setType(2);
        updateOthers(datas, baseEvent);
    }

    @Override
    public void showMyInfo() {

    }

    private MyInfoEntity myInfoEntity;

    @Override
    public void updateMyInfo(MyInfoEntity myInfoEntity) {
        this.myInfoEntity = myInfoEntity;
        enableBtns();
        updateHeader();
        caculateViewPageHeight(currentDay);

        // Permission "1" hides the personal pager and shows the all-staff list; any other value
        // shows the pager and posts this doctor's duty to the day pages.
        if (myInfoEntity != null && myInfoEntity.data!= null){
            // 排班查询权限控制
            if(myInfoEntity.data.shiftPermissions.equals("1")){
                lin_my_duty.setVisibility(View.GONE);
                lin_other_duty.setVisibility(View.VISIBLE);
                getupdateOtherDuty();
            }else{
                lin_my_duty.setVisibility(View.VISIBLE);
                lin_other_duty.setVisibility(View.GONE);
                // 默认排班权限
                updateDuty();
            }
        }
    }

    /**
     * Always two decimals with at least one integer digit, e.g. 5 formats as "0.05".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Overwrites the name and job set from the user cache by updateView with the server values,
     * and hides the department line when it is empty or blank.
     */
    private void updateHeader() {
        if (myInfoEntity == null || myInfoEntity.data == null) return;
        tvDrawerName.setText(myInfoEntity.data.doctorName);
        jobName.setText(myInfoEntity.data.jobName);
        // Income arrives as an integer string in hundredths: "12345" becomes 123.45. Null or "--"
        // shows "--"; any other value must parse as an int.
        if (myInfoEntity.data.income != null && !"--".equals(myInfoEntity.data.income)) {
            int income = Integer.parseInt(myInfoEntity.data.income);
            tv_income.setText(df.format(income / 100f));
        } else {
            tv_income.setText("--");
        }
        if (!StringUtil.isEmpty(myInfoEntity.data.docDepart, true)) {
            tv_docDepart.setText(myInfoEntity.data.docDepart);
            tv_docDepart.setVisibility(View.VISIBLE);
        } else {
            tv_docDepart.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a fresh map on every call because updateDuty and updateOthers consume it; keys 0 to
     * 6 are page indexes and the values are the workday labels updateDuty matches.
     */
    HashMap<Integer, String> getMaps() {
        HashMap<Integer, String> datas = new HashMap<>();
        datas.put(0, "星期日");
        datas.put(1, "星期一");
        datas.put(2, "星期二");
        datas.put(3, "星期三");
        datas.put(4, "星期四");
        datas.put(5, "星期五");
        datas.put(6, "星期六");
        return datas;
    }

    /**
     * Routes each arrangement entry by its workday label to a page index. Entries with no groups
     * post the no-duty state; others post type 1 carrying the entry as JSON from Gson. Each
     * matched day is removed from the map, and every day left at the end gets no-duty. Example: a
     * list holding only Monday and Friday entries leaves keys 0, 2, 3, 4 and 6, and those five
     * pages get no-duty.
     */
    void updateDuty() {
        if (myInfoEntity == null || myInfoEntity.data == null || myInfoEntity.data.workArrange == null)
            return;
        HashMap<Integer, String> datas = getMaps();
        // An entry whose label matches no case is skipped, so its day stays in the map and ends up
        // as no-duty; a second entry for the same day posts again, and its remove has no effect.
        for (MyInfoEntity.WorkArrange data : myInfoEntity.data.workArrange) {
            Gson gson = new Gson();
            switch (data.workday) {
                case "星期日":
                    if (data.groups == null || data.groups.size() == 0) {
                        showNoDuty(0, getString(R.string.duty_no_duty));
                    } else {
                        BaseEvent bean = new BaseEvent();
                        bean.setType(1);
                        bean.setResponse(gson.toJson(data));
                        sendData(bean, 0);
                    }
                    datas.remove(0);
                    break;
                case "星期一":
                    if (data.groups == null || data.groups.size() == 0) {
                        showNoDuty(1, getString(R.string.duty_no_duty));
                    } else {
                        BaseEvent bean = new BaseEvent();
                        bean.setType(1);
                        bean.setResponse(gson.toJson(data));
                        sendData(bean, 1);
                    }
                    datas.remove(1);
                    break;
                case "星期二":
                    if (data.groups == null || data.groups.size() == 0) {
                        showNoDuty(2, getString(R.string.duty_no_duty));
                    } else {
                        BaseEvent bean = new BaseEvent();
                        bean.setType(1);
                        bean.setResponse(gson.toJson(data));
                        sendData(bean, 2);
                    }
                    datas.remove(2);
                    break;
                case "星期三":
                    if (data.groups == null || data.groups.size() == 0) {
                        showNoDuty(3, getString(R.string.duty_no_duty));
                    } else {
                        BaseEvent bean = new BaseEvent();
                        bean.setType(1);
                        bean.setResponse(gson.toJson(data));
                        sendData(bean, 3);
                    }
                    datas.remove(3);
                    break;
                case "星期四":
                    if (data.groups == null || data.groups.size() == 0) {
                        showNoDuty(4, getString(R.string.duty_no_duty));
                    } else {
                        BaseEvent bean = new BaseEvent();
                        bean.setType(1);
                        bean.setResponse(gson.toJson(data));
                        sendData(bean, 4);
                    }
                    datas.remove(4);
                    break;
                case "星期五":
                    if (data.groups == null || data.groups.size() == 0) {
                        showNoDuty(5, getString(R.string.duty_no_duty));
                    } else {
                        BaseEvent bean = new BaseEvent();
                        bean.setType(1);
                        bean.setResponse(gson.toJson(data));
                        sendData(bean, 5);
                    }
                    datas.remove(5);
                    break;
                case "星期六":
                    if (data.groups == null || data.groups.size() == 0) {
                        showNoDuty(6, getString(R.string.duty_no_duty));
                    } else {
                        BaseEvent bean = new BaseEvent();
                        bean.setType(1);
                        bean.setResponse(gson.toJson(data));
                        sendData(bean, 6);
                    }
                    datas.remove(6);
                    break;
            }
        }
        showNoDuty(datas);
    }

    /**
     * Every post reuses the one event object; sendData overwrites its action with the key's day
     * before each post.
     */
    void updateOthers(HashMap<Integer, String> datas, BaseEvent baseEvent) {
        Iterator<Map.Entry<Integer, String>> iter = datas.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, String> entry = iter.next();
            int key = entry.getKey();
            sendData(baseEvent, key);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fills the header from the cached user data so something shows before the server info
     * arrives.
     */
    void updateView() {
        ImageLoader.getInstance().displayImage(DoctorApplication.mUserCache.getDoctorHead(), ivDrawerIcon, AppUtil.getImageUserHeadImageOptions());
        tvDrawerName.setText(DoctorApplication.mUserCache.getDoctorName());
        jobName.setText(DoctorApplication.mUserCache.getJobName());
    }

    /**
     * Does nothing until the profile and its workArrangeAll list are present; each call replaces
     * the adapter.
     */
    private void getupdateOtherDuty(){
        if (myInfoEntity == null || myInfoEntity.data == null || myInfoEntity.data.workArrangeAll == null) return;

        dutyOtherAdapter = new DutyOtherAdapter(getActivity(),myInfoEntity.data.workArrangeAll);
        mRvOtherDuty.setAdapter(dutyOtherAdapter);
        dutyOtherAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each day button sets currentDay, restyles the buttons and moves the pager; when the page
     * actually changes, DutyChangeListener then recomputes the height and restyles again with the
     * same index.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sunday:
                currentDay = 0;
                initBtn(currentDay);
                btnSunday.setSelected(true);
                dutyViewpager.setCurrentItem(currentDay);
                break;
            case R.id.btn_monday:
                currentDay = 1;
                initBtn(currentDay);
                btnMonday.setSelected(true);
                dutyViewpager.setCurrentItem(currentDay);
                break;
            case R.id.btn_tuesday:
                currentDay = 2;
                initBtn(currentDay);
                btnTuesday.setSelected(true);
                dutyViewpager.setCurrentItem(currentDay);
                break;
            case R.id.btn_wednesday:
                currentDay = 3;
                initBtn(currentDay);
                btnWednesday.setSelected(true);
                dutyViewpager.setCurrentItem(currentDay);
                break;
            case R.id.btn_thursday:
                currentDay = 4;
                initBtn(currentDay);
                btnThursday.setSelected(true);
                dutyViewpager.setCurrentItem(currentDay);
                break;
            case R.id.btn_friday:
                currentDay = 5;
                initBtn(currentDay);
                btnFriday.setSelected(true);
                dutyViewpager.setCurrentItem(currentDay);
                break;
            case R.id.btn_saturday:
                currentDay = 6;
                initBtn(currentDay);
                btnSaturday.setSelected(true);
                dutyViewpager.setCurrentItem(currentDay);
                break;
            case R.id.iv_setting:
                SettingActivity.action2Setting(context);
                break;
            case R.id.iv_docLink:
                // The info link opens only once profile info has loaded, with an empty title
                // argument.
                if (myInfoEntity != null && myInfoEntity.data != null)
                    CommonWebActivity.action2CommonWeb(context,"", myInfoEntity.data.infoLink);
                break;
            case R.id.my_earning:
                MyEarningActivity.action2MyEarningActivity(getActivity());
                break;
        }
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the 0
     * to 6 Sunday-first index used for pages and buttons; the result is clamped at 0.
     */
    public int getWeekOfDate() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return w;
    }

    /**
     * Only the seven day buttons in btns are affected; the settings, link and earnings views keep
     * their clicks.
     */
    void disableBtns() {
        for (Button button : btns) {
            button.setClickable(false);
        }
    }

    void enableBtns() {
        for (Button button : btns) {
            button.setClickable(true);
        }
    }

    /**
     * Tags the event with the lowercase day name for indexes 0 to 6 and posts it on the default
     * EventBus; any other index posts with the action left as it was.
     */
    void sendData(BaseEvent bean, int date) {
        switch (date){
            case 0:
                bean.setAction("sunday");
                break;
            case 1:
                bean.setAction("monday");
                break;
            case 2:
                bean.setAction("tuesday");
                break;
            case 3:
                bean.setAction("wednesday");
                break;
            case 4:
                bean.setAction("thursday");
                break;
            case 5:
                bean.setAction("friday");
                break;
            case 6:
                bean.setAction("saturday");
                break;
        }
        EventBus.getDefault().post(bean);
    }

    @Override
    public void onGetParameterSuccess(ParameterEntity parameterEntity) {

    }

    /**
     * Opens the About screen with the download URL from the parameter response.
     */
    @Override
    public void onGetAboutSucc(ParameterEntity parameterEntity) {
        AboutActivity.action2About(context, parameterEntity.getData().getDownloadUrl());
    }

    @Override
    public void onGetBindCodeSucc(ParameterEntity parameterEntity) {

    }

    @Override
    public void onGetParameterFail() {

    }

    /**
     * Sizes the pager to the content of the given page. Page 0 (Sunday) reads the last arrangement
     * entry and page n reads entry n-1, so the list is read in Monday-first order. It returns
     * early if the info or list is missing or empty, or if the list is shorter than the page
     * index.
     */
    public void caculateViewPageHeight(int currentViewPageIdx) {
        if (myInfoEntity == null || myInfoEntity.data == null || myInfoEntity.data.workArrange == null
                || myInfoEntity.data.workArrange.isEmpty() || myInfoEntity.data.workArrange.size() < currentViewPageIdx) return;
        int idx = 0;
        if (currentViewPageIdx == 0) {
            idx = myInfoEntity.data.workArrange.size() - 1;
        } else {
            idx = currentViewPageIdx - 1;
        }
        MyInfoEntity.WorkArrange workArrange = myInfoEntity.data.workArrange.get(idx);
        int height = 0;
        if (workArrange.groups != null)
        for (MyInfoEntity.WorkTime group : workArrange.groups) {
            int cellHeight = 0;
            if (group.worktime != null) {
                // Every three ';'-separated times make one row, using integer division: six times
                // give 2 rows and 2*53+85 = 191; five times give 1 row and 138. A group with no
                // times is 135 if it has a leader, otherwise 115.
                String[] times = group.worktime.split(";");
                int row = times.length / 3;
                cellHeight = row * 53 + 85;
            } else if(!TextUtils.isEmpty(group.schedueLeader)){
                cellHeight = 135;
            } else {
                cellHeight = 115;
            }

            height = height + cellHeight;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dutyViewpager.getLayoutParams();
        // The total has a floor of 400 before conversion to pixels; e.g. groups of 191 and 135 sum
        // to 326 and are raised to 400.
        if (height < 400) {
            height = 400;
        }
        height = UIUtils.dip2px(context, height);
        // The height is written into the pager's existing layout params object.
        lp.height = height;
    }

    public class DutyPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return false;
        }
    }


    /**
     * Pager adapter over a caller-supplied fragment list; position indexes that list directly.
     */
    public class AdapterFragment extends FragmentPagerAdapter {

        private List<Fragment> mFragments;

        public AdapterFragment(FragmentManager fm, List<Fragment> mFragments) {
            super(fm);
            this.mFragments = mFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles are the fragments' simple class names.
            return mFragments.get(position).getClass().getSimpleName();
        }
    }

    /**
     * Keeps currentDay, the button styling and the pager height in step with the page the user
     * swipes to.
     */
    public class DutyChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onPageSelected(int position) {
            // The height is recomputed before the switch for any position; only positions 0 to 6
            // update currentDay and the buttons.
            caculateViewPageHeight(position);
            switch (position) {
                case 0:
                    currentDay = 0;
                    initBtn(currentDay);
                    break;
                case 1:
                    currentDay = 1;
                    initBtn(currentDay);
                    break;
                case 2:
                    currentDay = 2;
                    initBtn(currentDay);
                    break;
                case 3:
                    currentDay = 3;
                    initBtn(currentDay);
                    break;
                case 4:
                    currentDay = 4;
                    initBtn(currentDay);
                    break;
                case 5:
                    currentDay = 5;
                    initBtn(currentDay);
                    break;
                case 6:
                    currentDay = 6;
                    initBtn(currentDay);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
