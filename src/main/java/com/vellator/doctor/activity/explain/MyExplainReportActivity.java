/*
 * Builds a two-tab screen over a ViewPager, each tab a MyExplainReportFragment created with a
 * different flag and titled through the adapter. The fragments are also held in fields so the
 * page-change listener can call the finished one directly. This ties the order of the addFrag
 * calls to the position tested in the listener. The title bar gets a white background, a hidden
 * right button and a back button that closes the activity.
 */
package com.vellator.doctor.activity.explain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.page.ViewPagerInfoAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.fragment.MyExplainReportFragment;

/**
 * 我的解读：未完成、已完成两页解读单列表。
 * The unfinished page loads as soon as its view exists; the finished page loads each time its tab
 * is selected.
 */
public class MyExplainReportActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    @BindView(R.id.vellator_actionbar)
    RelativeLayout mVellatorActionbar;

    private MyExplainReportFragment mUnfinishedFragment;
    private MyExplainReportFragment mFinishedFragment;

    public static void action2MyExplainReportActivity(Context context) {
        Intent intent = new Intent(context, MyExplainReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "我的解读页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_explain_report);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mVellatorActionbar.setBackgroundResource(R.color.white);
        textTitleCenter.setText("我的解读");
        btnTitleRight.setVisibility(View.GONE);
        btnTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The flag passed to newInstance is false for the unfinished list and true for the
        // finished one.
        mUnfinishedFragment = MyExplainReportFragment.newInstance(false);
        mFinishedFragment = MyExplainReportFragment.newInstance(true);
        ViewPagerInfoAdapter adapter = new ViewPagerInfoAdapter(getSupportFragmentManager());
        // Page 0 is the unfinished list, page 1 the finished one.
        adapter.addFrag(mUnfinishedFragment, "未完成");
        adapter.addFrag(mFinishedFragment, "已完成");
        mViewPager.setAdapter(adapter);
        // Tab labels come from the titles given to addFrag, and tapping a tab moves the pager,
        // which also fires onPageSelected.
        mTabLayout.setupWithViewPager(mViewPager);
        // ViewPager does not call onPageSelected for the first page shown, so this listener never
        // runs for page 0 on opening.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The finished list does not load itself, so it is asked for on every visit. The
                // unfinished list keeps what it loaded with its view.
                if (position == 1) {
                    mFinishedFragment.requestData();
                }
            }
        });
    }
}
