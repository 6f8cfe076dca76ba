/*
 * Shows the entry categories as tabs over a ViewPager, with a fixed "综合" page first and one
 * CiInfoFragment page per category after it. The category list is requested in onViewCreated, each
 * time the fragment is shown again, on a "news_foreground" event and on a retry tap. The
 * mIsUpdating flag stops updateTab from sending a second request while one is pending, and both
 * presenter callbacks clear it. A successful reply rebuilds every page. A failure keeps the
 * existing pages and shows the error state only when none exist.
 */
package com.vellator.doctor.fragment.main;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.util.DensityUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.page.ViewPagerAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.CategorylistEntity;
import com.vellator.doctor.fragment.CiInfoFragment;
import com.vellator.doctor.iview.ICategorylistView;
import com.vellator.doctor.presenter.CategorylistPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.MultiStateView;
import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 词条tab
 */
public class CiTiaoFragment extends BaseFragment implements ICategorylistView {
    private static final String ARG_PARAM1 = "param1";


    private ViewPagerAdapter mAdapter;
    private List<String> mCategoryIds;
    /**
     * Set in updateTab and cleared in both result callbacks. The "news_foreground" path requests
     * without setting it.
     */
    private boolean mIsUpdating;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;

    @BindView(R.id.view_gap)
    View viewGap;

    private CategorylistPresenter categorylistPresenter;





    public static CiTiaoFragment newInstance(String param1) {
        CiTiaoFragment fragment = new CiTiaoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ci_tiao, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        categorylistPresenter = new CategorylistPresenter(getActivity(), this, this);

        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

        // TabLayout 与 ViewPager 联动
        mTabLayout.setupWithViewPager(mViewPager);

        // Tapping the state view retries; updateTab still skips the request if one is already
        // pending.
        mMultiStateView.setClick(new MultiStateView.MultiStateViewOnClickListener(){

            @Override
            public void click() {
                showLoading();
                updateTab();
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {  //监听tab
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reaches the tab's TextView through TabLayout's internal child layout: the strip
                // is child 0, each tab sits at its position, and the text is child 1. This works
                // only while that layout holds.
                LinearLayout mTabStrip = (LinearLayout) mTabLayout.getChildAt(0);
                LinearLayout mTab = (LinearLayout) mTabStrip.getChildAt(tab.getPosition());  //获取tab
                TextView mTabTextView = (TextView) mTab.getChildAt(1);   //获取tab的textView
                mTabTextView.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);         //设置选中样式
                mTabTextView.setTextSize(DensityUtil.sp2px(20.0F, 1.0F));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout mTabStrip = (LinearLayout) mTabLayout.getChildAt(0);
                LinearLayout mTab = (LinearLayout) mTabStrip.getChildAt(tab.getPosition());
                TextView mTabTextView = (TextView) mTab.getChildAt(1);
                mTabTextView.setTextAppearance(getActivity(), 0);         //设置不选中正常字体
                mTabTextView.setTextSize(DensityUtil.sp2px(16.0F, 1.0F));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has called initView, so the presenter exists for the first
        // request.
        updateTab();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateTab();
        }
    }



    private void updateTab() {

        // The status bar colour is set before the pending-request check, so it is applied even
        // when no request is sent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.white), true);
        }

        if (mIsUpdating) {
            return;
        }
        mIsUpdating = true;

        //获取分类列表
        categorylistPresenter.getCategorylist();

    }


    public void showLoading() {
        mMultiStateView.setViewState(1);
        DialogUtils.getInstance().showProgressDialog(getActivity(), "", true);
    }

    @Override
    public void showEmpty() {
        mMultiStateView.setViewState(2);
        DialogUtils.getInstance().dismissProgressDialog();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
        // A "news_foreground" event requests the list directly, bypassing the mIsUpdating guard.
        // Every other event goes to the presenter once it exists.
        if (baseEvent.getAction().equals("news_foreground")) {//news在前台运行
            //获取分类列表
            categorylistPresenter.getCategorylist();
        } else {
            if (categorylistPresenter != null) {
                categorylistPresenter.onEventMainThread(baseEvent);
            }
        }
    }

    @Override
    public void showError() {
        mMultiStateView.setViewState(3);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    public void showActivity() {
        mMultiStateView.setViewState(1);
        // The gap view is hidden only here; showEmpty and showError leave it as it is.
        viewGap.setVisibility(View.GONE);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void onCategorylistSuccess(CategorylistEntity categorylistEntity) {
        mIsUpdating = false;

        // A null entity or null data changes nothing: the pages and the view state stay as they
        // were.
        if (categorylistEntity != null && categorylistEntity.data != null) {
            showActivity();

            //缓存分类id
            List<String> ids = new ArrayList<>();
            for (CategorylistEntity.CategorylistData categorylistData : categorylistEntity.data) {
                ids.add(categorylistData.id + "");
            }

            if (mCategoryIds != null) {
                int size1 = mCategoryIds.size();
                int size2 = ids.size();
            }

            mCategoryIds = ids;

            // Pages are rebuilt from scratch. For example, three categories give four pages: "综合"
            // with an empty id, then one per category id. Null entries are skipped when the pages
            // are built.
            mAdapter.clearFrag();
            //综合
            CiInfoFragment ciInfoFragment = CiInfoFragment.newInstance("");
            mAdapter.addFrag(ciInfoFragment, "综合");
            int size = categorylistEntity.data.size();
            for (int i = 0; i < size; i++) {
                CategorylistEntity.CategorylistData categorylistData = categorylistEntity.data.get(i);
                if(null != categorylistData){
                    ciInfoFragment = CiInfoFragment.newInstance(categorylistData.id + "");
                    mAdapter.addFrag(ciInfoFragment, categorylistData.name);
                }
            }
            mAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onCategorylistFail(int code,String errorMessage) {
        mIsUpdating = false;
        // Example traces: code 17 with pages already present does nothing. Code 17 with no pages
        // adds only "综合", so the count becomes 1 and no error shows. Any other code shows the
        // error only when the adapter is empty.
        if (code != 17 || mAdapter.getCount() <= 0) {
            if (code == 17 && mAdapter.getCount() == 0) {
                mAdapter.clearFrag();
                //综合
                CiInfoFragment ciInfoFragment = CiInfoFragment.newInstance("");
                mAdapter.addFrag(ciInfoFragment, "综合");
                mAdapter.notifyDataSetChanged();
                mViewPager.setCurrentItem(0);
            }

            if (mAdapter.getCount() == 0) {
                showError();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
