/*
 * Builds a home screen with a looping banner pager and position dots above an expandable list of
 * feature groups whose entries open other screens. onCreateView binds the views, registers for
 * EventBus events and creates the view model, manager and list adapter. initPlatformData,
 * initRaceLamp and showLoading are public entry points that take loaded data from outside.
 * initPlatformData rebuilds the banners and resets the list. Unless the fragment was just shown,
 * it schedules the race-lamp items to appear and starts a repeating timer; each tick clears them
 * and, through the handler, requests new ones. Hiding the fragment, the other *_foreground events
 * and destroying the view all cancel that timer.
 */
package com.vellator.doctor.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.util.DensityUtil;
import com.base.util.KLog;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.FollowUpListActivity;
import com.vellator.doctor.activity.MainActivity;
import com.vellator.doctor.activity.explain.MyExplainReportActivity;
import com.vellator.doctor.activity.inspect.InspectedEvaListActivity;
import com.vellator.doctor.activity.inspect.InspectionAppointmentListActivity;
import com.vellator.doctor.activity.inspect.OfflineInspectActivity;
import com.vellator.doctor.activity.inspect.RecheckInfoListActivity;
import com.vellator.doctor.activity.patient.PatientConsultListActivity;
import com.vellator.doctor.activity.patient.PatientManagementActivity;
import com.vellator.doctor.activity.patient.PatientWaringListActivity;
import com.vellator.doctor.activity.repair.RepairListActivity;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.adapter.MainPlatformAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.common.loopimage.LooperPagerAdapter;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.MainPlatformEntity;
import com.vellator.doctor.entity.RaceLampListEntity;
import com.vellator.doctor.manager.MainPlatformManager;
import com.vellator.doctor.util.AppUtils;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.util.ImgUtil;
import com.vellator.doctor.util.RxTimeUtils;
import com.vellator.doctor.view.MultiStateView;
import com.vellator.doctor.viewmodel.MainPlatformViewModel;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlatformFragment extends BaseFragment implements LooperPagerAdapter.Delegate, MainPlatformAdapter.OnFeatureClickListener, LooperPagerAdapter.DotsPositionListener {

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.ll_dots)
    LinearLayout ll_dots;
    @BindView(R.id.listView_features)
    ExpandableListView lv;

    private MainActivity activity;
    private MainPlatformViewModel viewModel;
    private LooperPagerAdapter pagerAdapter;
    /**
     * Banners currently shown, index-aligned with the pager pages and the dots; cleared and
     * refilled on each addAd.
     */
    private List<MainPlatformEntity.MainPlatformData.Banner> bannerList = new ArrayList<>();
    public MainPlatformAdapter platformAdapter;
    public MainPlatformManager manager;

    /**
     * Race-lamp items from the latest data, taken by reference from data.raceLamps and changed in
     * place by initRaceLamp. The handler's message 100 is what puts them on screen.
     */
    private List<RaceLampListEntity.RaceLampData.RaceLampBean> raceLamps;

    /**
     * Feature groups passed to the adapter on every refresh; onFeatureClick indexes into it by
     * groupPosition.
     */
    public List<MainPlatformEntity.MainPlatformGroup> groupList = new ArrayList<>();

    /**
     * Passed unchanged to the repair list screen as its doctorType extra.
     */
    public int doctorType = 0;

    /**
     * Message 100 puts the stored race lamps into the list, and message 200 asks the view model
     * for new ones.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    if (platformAdapter != null) {
                        platformAdapter.refresh(groupList, raceLamps);
                    }
                    break;
                case 200:
                    viewModel.requestRaceLamp();
                    break;
            }
        }
    };

    /**
     * Becomes true on the first onUserInvisible and stays true, so after that onUserVisible no
     * longer sets isVisible.
     */
    private boolean invisible;

    /**
     * 5 * 60 * 1000 = 300000, the period handed to RxTimeUtils.interval in startTime: five minutes
     * counted in milliseconds.
     */
    private long postTime = 5 * 60 * 1000;

    /**
     * Set by an onUserVisible that runs before the fragment was ever hidden. The next
     * initPlatformData consumes it and skips scheduling the race lamps and the timer.
     */
    private boolean isVisible = false;

    public static PlatformFragment newInstance() {
        return new PlatformFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KLog.a("onCreateView");
        View view = inflater.inflate(R.layout.activity_main_platform, container, false);
        // Binding must come before anything touches lv. The registration here is undone in
        // onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        this.activity = (MainActivity) getActivity();
        this.viewModel = new MainPlatformViewModel(activity, this, this);
        this.manager = new MainPlatformManager(activity, this);
        // The adapter outlives the view: when the view is rebuilt, the existing adapter is kept
        // and attached to the new list.
        if (platformAdapter == null) {
            platformAdapter = new MainPlatformAdapter(activity, new ArrayList<MainPlatformEntity.MainPlatformGroup>(), this);
        }
        lv.setAdapter(platformAdapter);
        // Returning true consumes group clicks, so the groups expanded in initPlatformData cannot
        // be collapsed by tapping.
        lv.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {

        // The main tab coming to the front reloads the platform data. If groups are already
        // present, it also shows the guide, positioned from the list's on-screen x and y filled
        // into location.
        if (event.getAction().equals("main_form_foreground")) {
            KLog.a("onEventMainThread");
            KLog.a("isVisible=" + isVisible);
            viewModel.getMainPlatform();
            if (groupList != null && groupList.size() > 0) {
                int location[] = new int[2];
                lv.getLocationOnScreen(location);
                manager.showGuideView(location, activity);
            }
        } else {
            switch (event.getAction()) {
                // There is no break between these cases. Each action runs the log lines below its
                // label, and all of them reach the timer cancel and race-lamp clearing before the
                // shared break.
                case "alarm_foreground":
                case "consult_foreground":
                    KLog.a("消息");
                case "news_foreground":
                    KLog.a("医讯");
                case "statistic_foreground":
                    KLog.a("统计");
                case "info_foreground":
                    KLog.a("我的");
                    KLog.a("isVisible=" + isVisible);
                    RxTimeUtils.cancel();
                    if (platformAdapter != null) {
                        platformAdapter.refresh(groupList, new ArrayList<RaceLampListEntity.RaceLampData.RaceLampBean>());
                        platformAdapter.stopAndRemoveView();
                    }
                    break;
            }

            // Every action other than main_form_foreground is also passed on to the view model,
            // including actions that match no case above.
            viewModel.onEventMainThread(event);
        }
    }

    public void initPlatformData(MainPlatformEntity.MainPlatformData data) {
        KLog.a("initPlatformData");
        KLog.a("isVisible=" + isVisible);
        // State 1 here and state 0 in showLoading are the two states this class sets on the
        // container.
        multiStateView.setViewState(1);
        DialogUtils.getInstance().dismissProgressDialog();

        // Stored by reference, so initRaceLamp's clear and addAll also change the data object's
        // list.
        raceLamps = data.raceLamps;

        addAd(data);

        // Both branches first empty the race lamps shown. When the data follows an onUserVisible
        // that set isVisible, the method skips the delayed message 100 and the timer and clears
        // the flag.
        if (isVisible) {
            platformAdapter.refresh(groupList, new ArrayList<RaceLampListEntity.RaceLampData.RaceLampBean>());
            platformAdapter.stopAndRemoveView();
            isVisible = false;
        } else {
            platformAdapter.refresh(groupList, new ArrayList<RaceLampListEntity.RaceLampData.RaceLampBean>());
            platformAdapter.stopAndRemoveView();
            // After 100 ms the handler refreshes the list with the stored race lamps; startTime
            // then begins the five-minute cycle.
            Message message = handler.obtainMessage(100);
            handler.sendMessageDelayed(message, 100);
            startTime();
        }

        // Runs after the refresh so that the new group count is used for expanding.
        for (int i = 0; i < platformAdapter.getGroupCount(); i++) {
            lv.expandGroup(i);
        }

        // Any positive totalBadgeNum turns the red dot on; zero or a negative value turns it off.
        activity.viewModel.initPlatformRedDot(data.totalBadgeNum > 0 ? true : false);
    }


    /**
     * Rebuilds the banner pages from data.topBanners. A null or empty list leaves bannerList empty
     * and takes the early return below.
     */
    private void addAd(MainPlatformEntity.MainPlatformData data) {
        KLog.a("addAd");
        bannerList.clear();

        final List<View> viewList = new ArrayList<>();
        List<MainPlatformEntity.MainPlatformData.Banner> topBanners = data.topBanners;
        if (topBanners != null && topBanners.size() > 0) {
            bannerList.addAll(topBanners);
        }

        for (MainPlatformEntity.MainPlatformData.Banner advData : bannerList) {
            View view = View.inflate(activity, R.layout.item_main_platform_ad, null);

            SelectableRoundedImageView selectableRoundedImageView = view.findViewById(R.id.iv_adv);

            // Page width is the screen width minus 30 dp, and height keeps a 277:140 ratio. For
            // example, a 1080 px screen at 3x density gives 1080 - 90 = 990 px wide and 990 /
            // 1.978... = 500 px high after truncation.
            int width = DensityUtil.getScreenWidth(activity) - DensityUtil.dip2px(activity, 30);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            float height = width / (277 / 140f);
            params.height = (int) height;
            selectableRoundedImageView.setLayoutParams(params);
            selectableRoundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // A null entry still gets a page, only without an image, so the page count still
            // matches bannerList.
            if (null != advData) {
                ImgUtil.loadImage(selectableRoundedImageView, advData.imgUrl);
            }
            viewList.add(view);
        }
        // With no banners the previous adapter is stopped and detached, the dots are removed, and
        // the method stops here.
        if (viewList.size() == 0) {
            if (null != pagerAdapter) {
                pagerAdapter.stopAutoPlay();
                pagerAdapter = null;
            }
            mViewPager.setAdapter(null);
            ll_dots.removeAllViews();
            return;
        }

        // The old adapter's auto play is stopped before it is dropped, so only the new adapter
        // drives the pager.
        if (null != pagerAdapter) {
            pagerAdapter.stopAutoPlay();
            pagerAdapter = null;
        }

        pagerAdapter = new LooperPagerAdapter(viewList, mViewPager, this);
        pagerAdapter.setDelegate(this);
        mViewPager.setAdapter(pagerAdapter);
        // 将开始位置设置在一个可以左右滑动的值
        int currentItem = viewList.size() * 100;
        mViewPager.setCurrentItem(currentItem);
        // Builds one dot per page from the same view list; setCurrentDot later indexes these dots.
        manager.initDots(viewList, ll_dots);
    }

    @Override
    public void onFeatureClick(int groupPosition, int featurePosition) {
        KLog.a("onFeatureClick");
        MainPlatformEntity.MainPlatformGroup group = groupList.get(groupPosition);

        MainPlatformEntity.MainPlatformData.Feature feature = group.features.get(featurePosition);

        switch (feature.featureType) {
            case 1:
                PatientManagementActivity.action2PatientManagementActivity(activity);
                break;
            case 2:
                //患者预警
                PatientWaringListActivity.action2PatientWaringListActivity(activity, 1, 1);
                break;
            case 3:
                //我的咨询
                PatientConsultListActivity.action2PatientConsultListActivity(activity, 1, 0);
                break;
            case 4:
                //慢病随访
                FollowUpListActivity.action2(activity);
                break;
            case 5:
                //体检预约
                InspectionAppointmentListActivity.action2InspectionAppointmentListActivity(activity);
                break;
            case 6:
                //体检评估单
                InspectedEvaListActivity.action2(activity);
                break;
            case 7:
                //复查预约
                RecheckInfoListActivity.action2RecheckInfoListActivity(activity);
                break;
            case 8:
                //我的解读
                MyExplainReportActivity.action2MyExplainReportActivity(activity);
                break;

            case 10:
                //线下体检预约
                OfflineInspectActivity.action2(activity);
                break;
            case 20:
                //维修
                Intent intent = new Intent(context, RepairListActivity.class);
                intent.putExtra("doctorType", doctorType);
                context.startActivity(intent);
                break;
            case 11:
                //待解答
                PatientConsultListActivity.action2PatientConsultListActivity(activity, 1, 1);
                break;
            case 12:
                PatientWaringListActivity.action2PatientWaringListActivity(activity, 1, 2);
                break;

            default:
                // Unknown types without forceShow do nothing. With forceShow, a missing destUrl
                // opens unSupportUrl.
                if (feature.forceShow) {
                    if (!TextUtils.isEmpty(feature.destUrl)) {
                        // 版本号不低于要求时打开目标页，否则打开不支持页
                        if (!TextUtils.isEmpty(feature.version) && !TextUtils.isEmpty(AppUtils.getVersion(activity)) && AppUtils.compareVersion(feature.version, AppUtils.getVersion(activity)) <= 0) {
                            CommonWebActivity.action2CommonWeb(activity, "", feature.destUrl);
                        } else {
                            CommonWebActivity.action2CommonWeb(activity, "", feature.unSupportUrl);
                        }
                    } else {
                        CommonWebActivity.action2CommonWeb(activity, "", feature.unSupportUrl);
                    }
                }
                break;
        }
    }

    @Override
    public void onBannerItemClick(View view, int position) {
        // position indexes bannerList directly, so it must be a real banner index. An empty
        // destUrl makes the click a no-op.
        if (!TextUtils.isEmpty(bannerList.get(position).destUrl)) {
            CommonWebActivity.action2CommonWeb(activity, "", bannerList.get(position).destUrl);
        }
    }

    @Override
    public void setCurrentDot(int position) {
        try {
            // Dots change only with at least two banners. The first bannerList.size() children are
            // all switched off, returning early if one is missing, and then the child at position
            // is switched on. Any exception, such as from a child that is not an ImageView, is
            // printed and ignored.
            if (ll_dots != null && bannerList != null && bannerList.size() > 1) {
                for (int i = 0; i < bannerList.size(); i++) {
                    ImageView dotImageView = (ImageView) ll_dots.getChildAt(i);
                    if (null == dotImageView) {
                        return;
                    }
                    dotImageView.setImageResource(R.drawable.shape_vp_dot_off);
                }
                ImageView dotImageView = (ImageView) ll_dots.getChildAt(position);
                if (null == dotImageView) {
                    return;
                }
                dotImageView.setImageResource(R.drawable.shape_vp_dot_on);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        multiStateView.setViewState(0);
        DialogUtils.getInstance().dismissProgressDialog();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the shared timer stops its ticks from touching the adapter after the view is
        // gone.
        EventBus.getDefault().unregister(this);

        RxTimeUtils.cancel();

    }

    /**
     * Does nothing for a null or empty list. Otherwise it replaces the stored race lamps in place,
     * then empties and stops the ones shown before showing the new ones, so old items do not
     * linger.
     */
    public void initRaceLamp(List<RaceLampListEntity.RaceLampData.RaceLampBean> beans) {
        KLog.a("initRaceLamp");
        if (beans != null && beans.size() > 0) {
            raceLamps.clear();
            raceLamps.addAll(beans);
            if (platformAdapter != null) {
                platformAdapter.refresh(groupList, new ArrayList<RaceLampListEntity.RaceLampData.RaceLampBean>());
                platformAdapter.stopAndRemoveView();
                KLog.a("raceLamps=" + raceLamps.size());
                platformAdapter.refresh(groupList, raceLamps);
            }
        }
    }

    private void startTime() {
        KLog.a("startTime");
        RxTimeUtils.cancel();
        // Any running timer is cancelled first, so repeated calls leave a single interval. On each
        // tick the race lamps are removed at once, and 1500 ms later message 200 asks for new
        // ones.
        RxTimeUtils.interval(postTime, new RxTimeUtils.IRxNext() {
            @Override
            public void doNext(long t) {
                KLog.e("开始轮训业务......" + t);
                if (platformAdapter != null) {
                    platformAdapter.refresh(groupList, new ArrayList<RaceLampListEntity.RaceLampData.RaceLampBean>());
                    platformAdapter.stopAndRemoveView();
                }
                handler.sendMessageDelayed(handler.obtainMessage(200), 1500);
            }
        });
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        KLog.a("onUserVisible");
        KLog.a("invisible=" + invisible);
        KLog.a("!invisible=" + !invisible);


        // Race lamps are cleared on becoming visible before the reload; initPlatformData then uses
        // isVisible to decide whether to restart them.
        if (platformAdapter != null) {
            platformAdapter.refresh(groupList, new ArrayList<RaceLampListEntity.RaceLampData.RaceLampBean>());
            platformAdapter.stopAndRemoveView();
        }

        // Marks isVisible only if onUserInvisible has never run.
        if (!invisible) {
            invisible = false;
            isVisible = true;
        }
        viewModel.getMainPlatform();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        KLog.a("onUserInvisible");
        // Stops the timer and clears the race lamps. Nothing restarts them until initPlatformData
        // runs while isVisible is false.
        RxTimeUtils.cancel();
        invisible = true;

        if (platformAdapter != null) {
            platformAdapter.refresh(groupList, new ArrayList<RaceLampListEntity.RaceLampData.RaceLampBean>());
            platformAdapter.stopAndRemoveView();
        }
    }
}
