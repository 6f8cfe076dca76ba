/*
 * Hosts three FollowUpListFragment pages in a ViewPager beneath a three-tab header, one page each
 * for status values 2, 3 and 4, labelled as pending, planned and done follow-ups. Swiping a page
 * selects the matching tab and tapping a tab moves the pager, so the two stay in step. Tab counts
 * start at 0 and are replaced when a fragment calls back getFollowUpSuccess with the totals, which
 * are also kept and exposed through getmInitInfos. The search icon opens FollowUpSearchActivity.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.page.ViewPagerInfoAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.followup.FollowUpInfo;
import com.vellator.doctor.fragment.FollowUpListFragment;
import com.vellator.doctor.view.TabThreeLayout;

import java.util.List;

public class FollowUpListActivity extends BaseActivity implements FollowUpListFragment.OnFollowUpCallBack {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_third)
    TabThreeLayout tabThird;
    /**
     * Last per-status totals accepted by getFollowUpSuccess; null until a list of exactly three
     * entries has been reported.
     */
    private List<FollowUpInfo> mInitInfos;

    public static void action2(Context context) {
        context.startActivity(new Intent(context, FollowUpListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.follow_up_task));
        ViewPagerInfoAdapter pagerInfoAdapter = new ViewPagerInfoAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerInfoAdapter);
        // 待随访、计划随访、已随访
        for (int i = 2; i <= 4; i++) {
            // Pages are created with status 2, 3 and 4, so pager position equals status minus 2
            // and matches tab indices 0 to 2.
            pagerInfoAdapter.addFrag(FollowUpListFragment.newInstance(i), "");
        }
        pagerInfoAdapter.notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab header in step when the user swipes between pages.
                tabThird.selectTab(position);
            }


            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                super.onPageScrolled(arg0, arg1, arg2);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // The header starts on the first page, with every count shown as 0 until real totals
        // arrive.
        tabThird.selectTab(0);
        tabThird.setTitle("待随访", getString(R.string.tab_num, 0), 0);
        tabThird.setTitle("计划随访", getString(R.string.tab_num, 0), 1);
        tabThird.setTitle("已随访", getString(R.string.tab_num, 0), 2);
        tabThird.setOnTabSelectListener(new TabThreeLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Tapping a tab moves the pager, which fires onPageSelected when the page changes
                // and reselects the same tab.
                viewPager.setCurrentItem(i);

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                FollowUpSearchActivity.action2(FollowUpListActivity.this);
                break;
        }
    }

    @Override
    public void getFollowUpSuccess(List<FollowUpInfo> infos) {
        // Any list that does not hold exactly three entries is ignored, leaving the titles and
        // mInitInfos unchanged; otherwise entries 0, 1 and 2 give the counts for the tabs in that
        // order.
        if(infos.size() != 3){
            return;
        }
        mInitInfos = infos;
        tabThird.setTitle("待随访", getString(R.string.tab_num, infos.get(0).totalCount), 0);
        tabThird.setTitle("计划随访", getString(R.string.tab_num, infos.get(1).totalCount), 1);
        tabThird.setTitle("已随访", getString(R.string.tab_num, infos.get(2).totalCount), 2);
    }

    /**
     * Returns null before the first accepted callback.
     */
    public List<FollowUpInfo> getmInitInfos() {
        return mInitInfos;
    }

    @Override
    protected String getBaiduCountPageName() {
        return "随访列表";
    }

}
