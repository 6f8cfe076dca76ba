/*
 * Builds the main platform screen from one data load that runs on every resume and on the
 * "main_form_foreground" event. The presenter answers through onMainPlatformSuccess or
 * onMainPlatformFail. On success, the top banners fill a looping pager with dots, and the flat
 * feature list is regrouped by groupName into mItems, which the adapter shows with every group
 * expanded. Feature clicks index back into mItems to open a native screen chosen by featureType or
 * a web page chosen by a version check. initView must run before any presenter call, and EventBus
 * delivery is limited to the span between onCreateView and onDestroyView.
 */
package com.vellator.doctor.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.activity.FollowUpListActivity;
import com.vellator.doctor.activity.inspect.InspectedEvaListActivity;
import com.vellator.doctor.activity.inspect.InspectionAppointmentListActivity;
import com.vellator.doctor.activity.MainActivity;
import com.vellator.doctor.activity.explain.MyExplainReportActivity;
import com.vellator.doctor.activity.inspect.OfflineInspectActivity;
import com.vellator.doctor.activity.patient.PatientConsultListActivity;
import com.vellator.doctor.activity.patient.PatientManagementActivity;
import com.vellator.doctor.activity.patient.PatientWaringListActivity;
import com.vellator.doctor.activity.inspect.RecheckInfoListActivity;
import com.vellator.doctor.adapter.MainPlatformAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.common.loopimage.LooperPagerAdapter;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.MainPlatformEntity;
import com.vellator.doctor.iview.IMainPlatform;
import com.vellator.doctor.presenter.MainPlatformPresenter;
import com.vellator.doctor.util.AppUtils;
import com.base.util.DensityUtil;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.util.GuideDrawView;
import com.vellator.doctor.util.GuideInfo;
import com.vellator.doctor.util.ScreenUtils;
import com.vellator.doctor.view.MultiStateView;
import com.vellator.doctor.view.NoSlideExpandListview;
import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view, the banner adapter's click delegate and dot listener, and the
 * listener for feature and group clicks.
 */
public class MainPlatFormFragment extends BaseFragment implements IMainPlatform,
        LooperPagerAdapter.Delegate, MainPlatformAdapter.OnFeatureClickListener,
        LooperPagerAdapter.DotsPositionListener, ExpandableListView.OnGroupClickListener {
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.listView_features)
    NoSlideExpandListview listView_features;
    @BindView(R.id.ll_dots)
    LinearLayout ll_dots;
    @BindView(R.id.iv_adv)
    SelectableRoundedImageView iv_adv;

    /**
     * Created in initView, so it is null until onCreateView has run; onResume and the event
     * handler rely on that order.
     */
    private MainPlatformPresenter mainPlatformPresenter;

    /**
     * Grouped features from the latest successful load; the same list is handed to the adapter, so
     * adapter group and child positions index straight into it.
     */
    private List<MainPlatformEntity.MainPlatformGroup> mItems;
    /**
     * Kept index-aligned with mAdList: one inflated view is added per banner, in the same order,
     * even for a null banner.
     */
    private List<View> mAdViews;
    private List<MainPlatformEntity.MainPlatformData.Banner> mAdList;
    private MainPlatformAdapter mainPlatformAdapter;
    /**
     * Rebuilt on every load; the previous instance has its auto play stopped before it is dropped.
     */
    private LooperPagerAdapter mAdAdapter;
    private Context context;

    public static MainPlatFormFragment newInstance() {
        return new MainPlatFormFragment();
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        // Only the foreground action is handled here; every other action is passed on to the
        // presenter.
        if (bean.getAction().equals("main_form_foreground")){
            mainPlatformPresenter.getMainPlatform();
            // The guide is shown only when an earlier load already produced groups, because its
            // rectangles are placed from the list's position on screen.
            if (mItems != null && mItems.size() > 0) {
                showGuideView();
            }
        } else {
            mainPlatformPresenter.onEventMainThread(bean);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_main_platform, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // Must be set before initView, since the presenter and adapter are built with it.
        context = getActivity();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mItems = new ArrayList<>();
        mainPlatformPresenter = new MainPlatformPresenter(context, this, this);
        // The adapter starts with an empty list; real groups arrive through refresh in
        // onMainPlatformSuccess.
        mainPlatformAdapter = new MainPlatformAdapter(context, new ArrayList<MainPlatformEntity.MainPlatformGroup>(), this);
        listView_features.setAdapter(mainPlatformAdapter);
        listView_features.setOnGroupClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        // Reloading on every resume refreshes the lists and badge counts after the user returns
        // from a feature screen.
        mainPlatformPresenter.getMainPlatform();
    }

    /**
     * Each state switch also dismisses the shared progress dialog.
     */
    public void showLoading() {
        multiStateView.setViewState(0);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void showEmpty() {
        multiStateView.setViewState(2);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void showError() {
        multiStateView.setViewState(3);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    public void showActivity() {
        multiStateView.setViewState(1);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    /**
     * Replaces the banner pager's content with the entity's topBanners and resets the dots to
     * match.
     */
    private void addAd(MainPlatformEntity mainPlatformEntity) {
        // add ad
        if (mAdViews == null)
            mAdViews = new ArrayList<View>();
        if (mAdList == null)
            mAdList = new ArrayList<MainPlatformEntity.MainPlatformData.Banner>();

        // Both lists are cleared first, so a reload replaces the previous banners instead of
        // appending to them.
        mAdViews.clear();
        mAdList.clear();

        List<MainPlatformEntity.MainPlatformData.Banner> banners = mainPlatformEntity.data.topBanners;
        if (banners != null && banners.size() > 0) {
            mAdList.addAll(banners);
        }

        for (int i = 0; i < mAdList.size(); i++) {
            View view = View.inflate(context, R.layout.item_main_platform_ad, null);
            // Each banner spans the screen width minus 30dp. For example, a 1080 px screen at
            // density 3 gives 1080 - 90 = 990 px.
            int width = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dip2px(context, 30);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The height is derived from the width by a fixed divisor, so 990 px wide gives
            // (int)(990 / 1.9714285) = 502 px tall.
            lp.height = (int) (width / 1.9714285F);
            SelectableRoundedImageView imageView = (SelectableRoundedImageView) view.findViewById(R.id.iv_adv);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // A null banner still gets a view, just without an image, which keeps positions in
            // mAdViews and mAdList lined up.
            if (mAdList.get(i) != null) {
                ImageLoader.getInstance().displayImage(mAdList.get(i).imgUrl, imageView);
            }
            mAdViews.add(view);
        }

        // With no banners the previous adapter is stopped and detached, the dots are removed, and
        // the method stops here.
        if (mAdViews.size() == 0) {
            if (mAdAdapter != null) {
                mAdAdapter.stopAutoPlay();
                mAdAdapter = null;
            }
            mViewPager.setAdapter(null);
            ll_dots.removeAllViews();
            return;
        }

        // Stopping the old adapter first keeps its auto play from driving mViewPager after the new
        // adapter takes over.
        if (mAdAdapter != null) {
            mAdAdapter.stopAutoPlay();
            mAdAdapter = null;
        }

        // The adapter plays the banners by itself when there are two or more.
        mAdAdapter = new LooperPagerAdapter(mAdViews, mViewPager, this);
        mAdAdapter.setDelegate(this);
        mViewPager.setAdapter(mAdAdapter);
        // The pager starts at a large multiple of the banner count instead of 0, for example item
        // 300 for 3 banners.
        int zeroItem = mAdViews.size() * 100;
        mViewPager.setCurrentItem(zeroItem);
        // 初始化关键点
        initDots(mAdViews, ll_dots);
    }

    /**
     * 初始化关键点
     */
    private void initDots(List views, LinearLayout dots) {
        // Old dots are always removed; a single banner or none gets no dots at all.
        dots.removeAllViews();
        if (views == null || views.size() <= 1) {
            return;
        }
        int dotSize = DensityUtil.dip2px(context, 5);
        // One params object, 5dp square with a 6dp left margin, is shared by every dot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
        params.leftMargin = DensityUtil.dip2px(context, 6);
        for (int i = 0; i < views.size(); i++) {
            ImageView dot = new ImageView(context);
            dot.setLayoutParams(params);
            dot.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Dot 0 starts highlighted; setCurrentDot moves the highlight as pages change.
            if (i == 0) {
                dot.setImageDrawable(getResources().getDrawable(R.drawable.shape_vp_dot_on));
            } else {
                dot.setImageDrawable(getResources().getDrawable(R.drawable.shape_vp_dot_off));
            }
            dots.addView(dot);
            dots.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * Builds three highlight rectangles with tip text and passes them to GuideDrawView under the
     * key "MainPlatForm2".
     */
    private void showGuideView() {
        List<GuideInfo> rectList = new ArrayList<>();
        // 定位第一个item
        int[] location = new int[2];
        listView_features.getLocationOnScreen(location);
        int width = DensityUtil.getScreenWidth(getActivity());
        int height = DensityUtil.dip2px(getActivity(), 90);

        // The first rectangle is full width and 90dp tall, and starts 60 px below the top of the
        // feature list on screen.
        GuideInfo ob1 = GuideInfo.rectTip(0, location[1] + 60, width, height, "在这查看和管理医生工作组的用户");
        rectList.add(ob1);

        // The second rectangle has the same size and sits one rectangle height plus 180 px below
        // the list top; it is flagged as a bottom location.
        GuideInfo ob2 = GuideInfo.rectTip(0, location[1] + height + 180, width, height, "在这处理医院或医生个人对患者的健康管理工作");
        ob2.isBottomLocation = true;
        rectList.add(ob2);
        int width3 = DensityUtil.dip2px(getActivity(), 50);
        int height3 = DensityUtil.getScreenHeight(getActivity());
        int notchHeight = 0;
        if (ScreenUtils.hasNotch(getActivity())) {
            notchHeight = DensityUtil.dip2px(getActivity(), 22);
        }
        // The third rectangle is a 50dp square near the bottom edge. At 1080 x 2340 px and density
        // 3 without a notch, it starts at x = 648 + 30 = 678 and y = 2340 - 150 = 2190; a notch
        // adds 22dp to y.
        GuideInfo ob3 = GuideInfo.rectTip((width * 3 / 5) + 30, (height3 - width3 + notchHeight), width3, width3, "点击【统计】,查看自己在全院的医生工作好评率排行榜上的排名");
        rectList.add(ob3);

        GuideDrawView.showGuidesWithRects(getActivity(), rectList, "MainPlatForm2");
    }

    @Override
    public void onMainPlatformSuccess(MainPlatformEntity mainPlatformEntity) {
        // Missing data or features switches to the empty state and returns before the banners or
        // list are touched, so they keep their previous content.
        if (mainPlatformEntity.data == null || mainPlatformEntity.data.features == null) {
            showEmpty();
            return;
        }
        showActivity();
        addAd(mainPlatformEntity);

        // LinkedHashMap keeps groups in order of first appearance. Features A(g1), B(g2), C(g1)
        // become [g1: A, C] and [g2: B].
        Map<String, MainPlatformEntity.MainPlatformGroup> map = new LinkedHashMap<>();
        for (int i = 0; i < mainPlatformEntity.data.features.size(); i++) {
            MainPlatformEntity.MainPlatformData.Feature feature = mainPlatformEntity.data.features.get(i);
            String groupName = feature.groupName;

            if (map.get(groupName) == null) {
                MainPlatformEntity.MainPlatformGroup group = new MainPlatformEntity.MainPlatformGroup();
                group.groupName = groupName;
                group.features = new ArrayList<>();
                group.features.add(feature);
                map.put(groupName, group);
            } else {
                map.get(groupName).features.add(feature);
            }
        }

        Set<String> ks = map.keySet();
        // mItems is cleared only after the new grouping is complete, then refilled in the map's
        // insertion order.
        mItems.clear();
        for (String key : ks) {
            mItems.add(map.get(key));
        }

        mainPlatformAdapter.setTotalBadgeNum(mainPlatformEntity.data.totalBadgeNum);
        mainPlatformAdapter.refresh(mItems);

        // Every group is expanded, and onGroupClick consumes group clicks, so groups stay open.
        for (int i = 0; i < mainPlatformAdapter.getGroupCount(); i++) {
            listView_features.expandGroup(i);
        }

        ((MainActivity)getActivity()).viewModel.initPlatformRedDot(mainPlatformEntity.data.totalBadgeNum > 0 ? true : false);
    }

    @Override
    public void onMainPlatformFail() {
        showError();
    }

    @Override
    public void onFeatureClick(int groupPosition, int childPosition) {
        // The positions come from the adapter, which shows this same mItems list, so they index
        // into it directly.
        MainPlatformEntity.MainPlatformData.Feature f = mItems.get(groupPosition).features.get(childPosition);
        // Types 1–8 and 10–12 open fixed screens. Types 11 and 12 reuse the consult and warning
        // screens with a different last argument than types 3 and 2. Every other type falls to the
        // default branch.
        switch (f.featureType) {
            case 1:
                PatientManagementActivity.action2PatientManagementActivity(context);
                break;
            case 2:
                PatientWaringListActivity.action2PatientWaringListActivity(context,
                        1, 1);
                break;
            case 3:
                PatientConsultListActivity.action2PatientConsultListActivity(context,
                        1, 0);
                break;
            case 4:
                FollowUpListActivity.action2(context);
                break;
            case 5:
                InspectionAppointmentListActivity.action2InspectionAppointmentListActivity(context);
                break;
            case 6:
                InspectedEvaListActivity.action2(context);
                break;
            case 7:
                RecheckInfoListActivity.action2RecheckInfoListActivity(context);
                break;
            case 8:
                MyExplainReportActivity.action2MyExplainReportActivity(context);
                break;
            case 10:
                OfflineInspectActivity.action2(context);
                break;
            case 11:
                PatientConsultListActivity.action2PatientConsultListActivity(context,
                        1, 1);
                break;
            case 12:
                PatientWaringListActivity.action2PatientWaringListActivity(context,
                        1, 2);
                break;
            default:
                // Features without forceShow do nothing when clicked. Otherwise a web page opens:
                // destUrl only when it is set and the required version is not above the app's
                // version, and unSupportUrl in every other case.
                if (f.forceShow) {
                    if (!TextUtils.isEmpty(f.destUrl)) {
                        // If either the feature's version or the app's version is empty, the
                        // feature counts as unsupported.
                        if (!TextUtils.isEmpty(f.version) && !TextUtils.isEmpty(AppUtils.getVersion(context))) {
                            // Versions are compared part by part on the leading digits of each
                            // dot-separated part, so a feature that needs 2.3.1 opens destUrl on
                            // 2.4.0 and 2.10.0 counts as above 2.9.0.
                            if (AppUtils.compareVersion(f.version, AppUtils.getVersion(context)) <= 0) {
                                CommonWebActivity.action2CommonWeb(context, "", f.destUrl);
                            } else {
                                CommonWebActivity.action2CommonWeb(context, "", f.unSupportUrl);
                            }
                        } else {
                            CommonWebActivity.action2CommonWeb(context, "", f.unSupportUrl);
                        }
                    } else {
                        CommonWebActivity.action2CommonWeb(context, "", f.unSupportUrl);
                    }
                }
                break;
        }
    }


    /**
     * Opens the banner's link when it has one.
     */
    @Override
    public void onBannerItemClick(View itemView, int position) {
        // The position reported by the pager adapter is used as an index into mAdList, which works
        // because one view was added per banner in order.
        if (!TextUtils.isEmpty(mAdList.get(position).destUrl)) {
            CommonWebActivity.action2CommonWeb(context, "", mAdList.get(position).destUrl);
        }
    }

    @Override
    public void setCurrentDot(int pos) {
        try {
            // With one banner or none there are no dots (see initDots), so nothing is updated.
            if (ll_dots != null && mAdList != null && mAdList.size() > 1) {
                for (int i = 0; i < mAdList.size(); i++) {
                    // Every dot is first turned off; if the layout holds fewer dots than banners,
                    // the method stops at the first missing one.
                    ImageView iv = (ImageView) ll_dots.getChildAt(i);
                    if (iv == null) {
                        return;
                    }
                    iv.setImageDrawable(getResources().getDrawable(
                            R.drawable.shape_vp_dot_off));
                }
                ImageView iv = (ImageView) ll_dots.getChildAt(pos);
                if (iv == null) {
                    return;
                }
                iv.setImageDrawable(getResources().getDrawable(
                        R.drawable.shape_vp_dot_on));
            }
        } catch (Exception e) {
            // Any failure while updating the dots is printed and otherwise ignored, so paging
            // continues.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Groups always stay expanded, so the click is consumed.
        return true;
    }
}
