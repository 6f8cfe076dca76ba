/*
 * Shows recheck reminders in two tabs, one for status 2 and one for status 3, each backed by a
 * RecheckInfoListFragment. initView asks RecheckInfoListPresenter for the first page of both
 * statuses in one call. The type-0 success callback stores the result, builds the tab subtitles
 * from each total count, and only then builds the pager and tabs. Selecting a tab restyles the tab
 * headers and refreshes that tab's fragment. EventBus events either refresh the first tab after
 * flags are activated on the detail screen, update the count on the current tab, or are passed on
 * to the presenter.
 */
package com.vellator.doctor.activity.inspect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.ViewPagerAdapterForTabLayoutTwoLine;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Inspect.RecheckInfoListEntity;
import com.vellator.doctor.entity.Inspect.RecheckInfoListQueryTypeInfoRequestData;
import com.vellator.doctor.fragment.inspect.RecheckInfoListFragment;
import com.vellator.doctor.iview.IRecheckInfoListView;
import com.vellator.doctor.presenter.RecheckInfoListPresenter;
import com.base.util.DensityUtil;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class RecheckInfoListActivity extends BaseActivity implements View.OnClickListener, IRecheckInfoListView {

    @BindView(R.id.text_title_center)
    TextView text_title_center;
    @BindView(R.id.btn_title_right)
    TextView btn_title_right;
    @BindView(R.id.btn_title_left)
    TextView btn_title_left;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * viewpager适配器
     */
    private ViewPagerAdapterForTabLayoutTwoLine viewPagerStateAdapter;
    /**
     * Result of the first load; it must be set before setupViewPager, which reads its first two
     * reminder entries.
     */
    RecheckInfoListEntity mRecheckInfoListEntity;

    /**
     * Both stay null until the first load succeeds, which is why the activation event checks for
     * null.
     */
    private RecheckInfoListFragment recheckInfoListFragment0, recheckInfoListFragment1;

    private RecheckInfoListPresenter recheckInfoListPresenter;
    private Context context;

    /**
     * Tab subtitles built from the two total counts before the pager is set up.
     */
    String subTitle1;
    String subTitle2;

    public static void action2RecheckInfoListActivity(Context context) {
        Intent in = new Intent(context, RecheckInfoListActivity.class);
        context.startActivity(in);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        // Posted by RecheckInfoDetailActivity after a successful activation; only the status-2 tab
        // is refreshed.
        if (bean.getAction().equals("action_active_recheck_flag")) {
            if (recheckInfoListFragment0 != null) {
                recheckInfoListFragment0.refreshData();
            }
            return;
        }

        if (bean.getAction().equals("action_recheck_refresh_number")) {
            // Writes the new count into the tab currently shown, so a count of 7 becomes "7"
            // followed by the unit suffix. It reads the tab's custom view, so the pager must
            // already be set up.
            TabLayout.Tab tab0  = tab_layout.getTabAt(viewPager.getCurrentItem());
            ((TextView) tab0.getCustomView().findViewById(R.id.tv_num)).setText(bean.getCount() +"份");
            return;
        }
        // Every other action goes to the presenter.
        recheckInfoListPresenter.onEventMainThread(bean);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "复检提醒";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recheck_info_list);
        ButterKnife.bind(this);
        // Registration happens here, so events can arrive before the first load finishes and
        // before the pager exists.
        registerEventBus();
        // The status bar is colored white only above API level 19.
        if (android.os.Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(RecheckInfoListActivity.this, getResources().getColor(R.color.white), true);
        }
        context = this;
        initView();
    }

    private void initView() {
        btn_title_left.setOnClickListener(this);
        text_title_center.setText("复检提醒");
        btn_title_right.setOnClickListener(this);
        btn_title_right.setBackgroundResource(R.drawable.iv_search);
        recheckInfoListPresenter = new RecheckInfoListPresenter(context, this, this);

        // The initial load uses no search key.
        String mQueryKey = null;

        // Two page-1 queries of 10 items each, status 2 first and then status 3. setupViewPager
        // pairs reminder entry 0 with status 2 and entry 1 with status 3, following this order.
        List<RecheckInfoListQueryTypeInfoRequestData> queryTypeInfoLst = new ArrayList<>();
        RecheckInfoListQueryTypeInfoRequestData recheckInfoListQueryTypeInfoRequestData = new RecheckInfoListQueryTypeInfoRequestData();
        recheckInfoListQueryTypeInfoRequestData.status = 2;
        recheckInfoListQueryTypeInfoRequestData.pageNo = 1;
        recheckInfoListQueryTypeInfoRequestData.pageSize = 10;

        RecheckInfoListQueryTypeInfoRequestData recheckInfoListQueryTypeInfoRequestData1 = new RecheckInfoListQueryTypeInfoRequestData();
        recheckInfoListQueryTypeInfoRequestData1.status = 3;
        recheckInfoListQueryTypeInfoRequestData1.pageNo = 1;
        recheckInfoListQueryTypeInfoRequestData1.pageSize = 10;

        queryTypeInfoLst.clear();
        queryTypeInfoLst.add(recheckInfoListQueryTypeInfoRequestData);
        queryTypeInfoLst.add(recheckInfoListQueryTypeInfoRequestData1);
        recheckInfoListPresenter.getRecheckInfoListFirst(queryTypeInfoLst, mQueryKey);
    }



    /**
     * 关联viewpager
     */
    private void setupViewPager() {

        viewPagerStateAdapter = new ViewPagerAdapterForTabLayoutTwoLine(getSupportFragmentManager(), context);
        // Needs at least two entries in recheckRemindInfo; with fewer, get(1) throws
        // IndexOutOfBoundsException.
        recheckInfoListFragment0 = RecheckInfoListFragment.newInstance(2, mRecheckInfoListEntity.data.recheckRemindInfo.get(0));
        recheckInfoListFragment1 = RecheckInfoListFragment.newInstance(3, mRecheckInfoListEntity.data.recheckRemindInfo.get(1));
        viewPagerStateAdapter.addFrag(recheckInfoListFragment0, getString(R.string.recheck_list_tab0), subTitle1);
        viewPagerStateAdapter.addFrag(recheckInfoListFragment1, getString(R.string.recheck_list_tab1), subTitle2);
        viewPager.setAdapter(viewPagerStateAdapter);
        tab_layout.setupWithViewPager(viewPager);
        // Installs the adapter's custom view on each tab and styles tab 0 as selected by hand. The
        // selection listener is added afterwards and does not run for the tab that is already
        // selected.
        for (int i = 0; i < viewPagerStateAdapter.getCount(); i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            tab.setCustomView(viewPagerStateAdapter.getCustomView(i));
            if (i == 0) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#333333"));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextSize(DensityUtil.sp2px(20, 1));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_num)).setTextColor(Color.parseColor("#666666"));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_num)).getPaint().setFakeBoldText(true);
                tab.getCustomView().findViewById(R.id.view_line).setVisibility(View.VISIBLE);
            }
        }

        // A selected tab gets a 20sp bold dark title and a visible underline; an unselected tab
        // gets a 16sp grey plain title with the underline hidden.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    // Every switch to a tab reloads that tab's fragment.
                    recheckInfoListFragment0.refreshData();
                } else {
                    recheckInfoListFragment1.refreshData();
                }
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#333333"));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextSize(DensityUtil.sp2px(20, 1));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_num)).setTextColor(Color.parseColor("#666666"));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_num)).getPaint().setFakeBoldText(true);
                tab.getCustomView().findViewById(R.id.view_line).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#666666"));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextSize(DensityUtil.sp2px(16, 1));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).getPaint().setFakeBoldText(false);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_num)).setTextColor(Color.parseColor("#999999"));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_num)).getPaint().setFakeBoldText(false);
                tab.getCustomView().findViewById(R.id.view_line).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right:
                RecheckInfoListSearchActivity.action2RecheckInfoListSearchActivity(context);
                break;
        }
    }

    @Override
    public void onRecheckInfoListSuccess(RecheckInfoListEntity recheckInfoListEntity, int type) {
        // Only type 0, the first load, is handled; other types are ignored.
        switch (type) {
            case 0:
                mRecheckInfoListEntity = recheckInfoListEntity;
                // A totalCount of 12, for example, gives "12" plus the unit suffix as the tab
                // subtitle.
                subTitle1 = recheckInfoListEntity.data.recheckRemindInfo.get(0).totalCount + "份";
                subTitle2 = recheckInfoListEntity.data.recheckRemindInfo.get(1).totalCount + "份";
                setupViewPager();
                break;
        }
    }

    @Override
    public void onRecheckInfoListFail(int type) {
        // No failure type changes the screen; after a failed first load the pager is never set up.
        switch (type) {
            case 0:
                break;
        }
    }
}
