/*
 * Shows a row of tabs above a ViewPager whose pages are CiInfoFragment instances, rebuilt from the
 * category list that CategorylistPresenter returns. The first page, titled "综合", always gets an
 * empty id, and each further page gets one category's id. updateTab starts a request when the view
 * is created, when the fragment is shown again and when the retry area is clicked. mIsUpdating
 * blocks a second request until onCategorylistSuccess or onCategorylistFail clears it. The
 * selected tab's label is restyled by walking TabLayout's child views, and the MultiStateView and
 * a progress dialog switch between loading, empty, error and content.
 */
package com.vellator.doctor.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.ViewPagerAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.CategorylistEntity;
import com.vellator.doctor.iview.ICategorylistView;
import com.vellator.doctor.presenter.CategorylistPresenter;
import com.vellator.doctor.util.DensityUtil;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.MultiStateView;
import com.githang.statusbar.StatusBarCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CiTiaoFragment extends BaseFragment implements ICategorylistView {
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.view_gap)
    View viewGap;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;

    private ViewPagerAdapter mAdapter;
    private CategorylistPresenter categorylistPresenter;
    /**
     * True from the moment updateTab asks the presenter for categories until either result
     * callback runs, so repeated show or retry events start only one request.
     */
    private boolean mIsUpdating;
    /**
     * Category ids from the last successful load, stored as strings, for example "12" for id 12.
     */
    private List<String> mCategoryIds;

    /**
     * Arguments go in a Bundle so that onCreate can read param1 back, including after the system
     * recreates the fragment.
     */
    public static CiTiaoFragment newInstance(String param1) {
        CiTiaoFragment fragment = new CiTiaoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ci_tiao, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        // The fragment is passed twice, presumably once as the view callback and once for another
        // role the presenter needs; results come back through onCategorylistSuccess and
        // onCategorylistFail.
        categorylistPresenter = new CategorylistPresenter(getActivity(), this, this);
        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Tab titles come from the adapter's page titles, so each page added later with addFrag
        // also gets a tab.
        mTabLayout.setupWithViewPager(mViewPager);

        // Retry from the error or empty state shows the progress dialog first, then asks for the
        // list again, unless a request is already running.
        mMultiStateView.setClick(new MultiStateView.MultiStateViewOnClickListener() {
            @Override
            public void click() {
                showLoading();
                updateTab();
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Finds the tab's label through the internal views: TabLayout's child 0 is a
            // LinearLayout of tab views, and each tab view's child 1 is cast to TextView. A
            // different internal layout would make these casts throw.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //获取父布局
                LinearLayout parentLayout = (LinearLayout) mTabLayout.getChildAt(0);
                //获取子布局
                LinearLayout tabLayout = (LinearLayout) parentLayout.getChildAt(tab.getPosition());
                //拿到TextView控件
                TextView tv = (TextView) tabLayout.getChildAt(1);
                tv.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
                // The selected label is set to 20 sp converted by DensityUtil; onTabUnselected
                // uses 16 sp, so only the current tab looks bigger.
                tv.setTextSize(DensityUtil.sp2px(20, 1));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout parentLayout = (LinearLayout) mTabLayout.getChildAt(0);
                //获取子布局
                LinearLayout tabLayout = (LinearLayout) parentLayout.getChildAt(tab.getPosition());
                //拿到TextView控件
                TextView tv = (TextView) tabLayout.getChildAt(1);
                // Resource 0 clears the style that onTabSelected applied before the smaller size
                // is set.
                tv.setTextAppearance(getActivity(), 0);
                tv.setTextSize(DensityUtil.sp2px(16, 1));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        // The status bar colour is set on every call, even when the guard below skips the request,
        // so it is white again each time the fragment reappears.
        if (Build.VERSION.SDK_INT > 19)
            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.white), true);

        // A call made while a load is still running is dropped rather than queued.
        if (mIsUpdating) {
            return;
        }
        mIsUpdating = true;
        categorylistPresenter.getCategorylist();
    }

    /**
     * Passes the double click on to the page that is showing. The cast holds because both result
     * callbacks only ever add CiInfoFragment pages; with zero pages it does nothing.
     */
    public void doubleClickRefresh() {
        int position = mViewPager.getCurrentItem();
        if ((mAdapter.getCount() > 0)) {
            CiInfoFragment fragment = (CiInfoFragment) mAdapter.getItem(position);
            fragment.doubleClickRefresh();
        }
    }

    /**
     * View state 0 is also the state that showActivity uses, so the content area stays in place
     * under the progress dialog.
     */
    public void showLoading() {
        mMultiStateView.setViewState(0);
        DialogUtils.getInstance().showProgressDialog(getActivity(), "", true);
    }

    @Override
    public void showEmpty() {
        mMultiStateView.setViewState(2);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {

        // A "news_foreground" event asks for the list directly, without setting mIsUpdating, and
        // is not passed on to the presenter.
        if (bean.getAction().equals("news_foreground")) {
            categorylistPresenter.getCategorylist();
            return;
        }
        if (categorylistPresenter != null)
            categorylistPresenter.onEventMainThread(bean);
    }

    @Override
    public void showError() {
        mMultiStateView.setViewState(1);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    /**
     * Called once categories arrive: sets state 0, hides the gap view and closes the progress
     * dialog.
     */
    public void showActivity() {
        mMultiStateView.setViewState(0);
        viewGap.setVisibility(View.GONE);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    // Makes a click on each tab view trigger updateTab
    private void tabListener() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab == null) {
                return;
            }
            Class c = tab.getClass();
            try {
                Field field = c.getDeclaredField("mView");
                field.setAccessible(true);
                final View view = (View) field.get(tab);
                if (view == null) {
                    return;
                }
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateTab();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 设置每个tab的宽度和右边距
     * @param tabLayout
     */
    public void reflex(TabLayout tabLayout) {
        // Posting delays the work until the TabLayout has laid out its tab views, so the views and
        // their text exist when they are read.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayount的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp5 = DensityUtil.dip2px(tabLayout.getContext(), 5f);
                    int dp40 = DensityUtil.dip2px(tabLayout.getContext(), 40f);

                    int dpmeng = DensityUtil.dip2px(tabLayout.getContext(), 35f);

                    // Each tab gets no padding, a fixed 40 dp width and a 5 dp right margin. The
                    // last tab also gets 35 dp more, so its right margin is 40 dp, which leaves
                    // room after the strip ends.
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        int width = 0;
                        width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab宽度和右间距

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = dp40;
                        params.rightMargin = dp5;
                        params.gravity = Gravity.CENTER;

                        if (i == mTabStrip.getChildCount() - 1) {
                            params.rightMargin = dp5 + dpmeng;
                        }
                        tabView.setLayoutParams(params);


                        tabView.invalidate();
                    }

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onCategorylistSuccess(CategorylistEntity result) {
        mIsUpdating = false;
        // A null result or null data clears the busy flag but leaves both the pages and the view
        // state as they were.
        if (result == null || result.data == null) {
            return;
        }
        showActivity();
        List<String> temp = new ArrayList<>();
        for (CategorylistEntity.CategorylistData category : result.data) {
            temp.add(category.id + "");
            if (mCategoryIds != null) {
                if (mCategoryIds.contains(category.id + "")) {
                } else {
                }
            }
        }
        if (mCategoryIds != null) {
            if (mCategoryIds.size() != temp.size()) {
            } else {
            }
        }
        // The new ids replace the old list whole, so the next load compares against this response
        // only.
        mCategoryIds = temp;
        // All pages are rebuilt on each success. With three categories returned the adapter holds
        // four pages: "综合" at index 0, then the categories in response order.
        mAdapter.clearFrag();
        CiInfoFragment sumFragment = CiInfoFragment.newInstance("");
        mAdapter.addFrag(sumFragment, "综合");

        int size = result.data.size();
        for (int i = 0; i < size; i++) {
            CategorylistEntity.CategorylistData data = result.data.get(i);
            // A null entry in the data gets no page, so the page count can be lower than the
            // number of entries plus one.
            if (data != null) {
                CiInfoFragment ciInfoFragment =
                        CiInfoFragment.newInstance(data.id + "");
                mAdapter.addFrag(ciInfoFragment, data.name);
            }
        }
        mAdapter.notifyDataSetChanged();
        // Always goes back to the "综合" page, because the old page positions may no longer match
        // the new categories.
        mViewPager.setCurrentItem(0);
    }


    @Override
    public void onCategorylistFail(int errorCode, String msg) {
        mIsUpdating = false;
        // With error code 17 and no pages yet, a lone "综合" page is added, so the count check below
        // finds one page and the error view is not shown.
        if (errorCode == 17) {
            int count = mAdapter.getCount();
            if (count == 0) {
                mAdapter.clearFrag();
                CiInfoFragment sumFragment = CiInfoFragment.newInstance("");
                mAdapter.addFrag(sumFragment, "综合");
                mAdapter.notifyDataSetChanged();
                mViewPager.setCurrentItem(0);
            }
        }
        // A failed refresh keeps any pages that are already loaded and shows the error state only
        // when there is nothing to display.
        if (mAdapter.getCount() == 0)
            showError();
    }
}
