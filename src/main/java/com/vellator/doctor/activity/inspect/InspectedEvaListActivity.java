/*
 * Shows three lists of evaluations in a ViewPager that is kept in step with a three-tab header.
 * Each page is an InspectedEvaFragment created with a status argument. This activity implements
 * the fragment callback, so reported counts refresh the tab titles and a reported URL enables the
 * input button. The header buttons close the screen, open the search screen or open the evaluation
 * input page.
 */
package com.vellator.doctor.activity.inspect;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellator.doctor.R;
import com.vellator.doctor.activity.web.EvaluationWebActivity;
import com.vellator.doctor.adapter.page.ViewPagerInfoAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.fragment.InspectedEvaFragment;
import com.vellator.doctor.view.TabThreeLayout;
import com.githang.statusbar.StatusBarCompat;

public class InspectedEvaListActivity extends BaseActivity implements InspectedEvaFragment.OnFollowUpCallBack {
    @BindView(R.id.tab_third)
    TabThreeLayout tabThird;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context mContext;
    private String mUrl;

    /**
     * Starts this screen with no extras.
     */
    public static void action2(Context context) {
        Intent in = new Intent(context, InspectedEvaListActivity.class);
        context.startActivity(in);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {}

    @Override
    protected String getBaiduCountPageName() {
        return getString(R.string.inspect_eva);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_inspected_eva_list);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }

        initView();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.inspect_eva));
        ViewPagerInfoAdapter mViewPagerAdapter = new ViewPagerInfoAdapter(getSupportFragmentManager());

        viewPager.setAdapter(mViewPagerAdapter);
        // Pages are created with arguments 2, 3 and 4, so pager position p holds the fragment for
        // p + 2 and matches tab index p below.
        for (int i = 2; i <= 4; i++) {
            mViewPagerAdapter.addFrag(InspectedEvaFragment.newInstance(i), "");
        }
        // The adapter was attached before the pages were added, so this notification is what makes
        // the pager pick up the three fragments.
        mViewPagerAdapter.notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping selects the matching tab, and onTabSelect below moves the pager, so each
                // side keeps the other in step.
                tabThird.selectTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        tabThird.selectTab(0);
        // The initial titles show a count of 0 until getFollowUpSuccess reports real numbers.
        tabThird.setTitle("待完成评估", getString(R.string.tab_num, 0), 0);
        tabThird.setTitle("待审核评估", getString(R.string.tab_num, 0), 1);
        tabThird.setTitle("已完成评估", getString(R.string.tab_num, 0), 2);
        tabThird.setOnTabSelectListener(new TabThreeLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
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
                InspectedEvaSearchActivity.action2(this);
                break;
        }
    }

    @Override
    public void getFollowUpSuccess(int type1, int type2, int type3) {
        // Rewrites all three tab counts together, formatted through R.string.tab_num, in the order
        // of tabs 0, 1 and 2.
        tabThird.setTitle("待完成评估", getString(R.string.tab_num, type1), 0);
        tabThird.setTitle("待审核评估", getString(R.string.tab_num, type2), 1);
        tabThird.setTitle("已完成评估", getString(R.string.tab_num, type3), 2);
    }

    @Override
    public void setInputEvaluationUrl(String url) {
        // Stored for the input button, which does nothing until a non-empty URL has arrived.
        mUrl = url;
    }

    @OnClick(R.id.iv_input)
    public void onViewClicked() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        EvaluationWebActivity.actionToEvaluationWeb(mContext, mUrl, mContext.getString(R.string.eva_input));
    }
}
