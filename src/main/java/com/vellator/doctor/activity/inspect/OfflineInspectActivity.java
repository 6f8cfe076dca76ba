/*
 * Lists offline inspections on two pages, pending and completed, for one service group picked from
 * a drop-down under the title. onCreate starts the group presenter's load and builds the pager and
 * tabs. loadSuccess turns the groups into drop-down entries and shows the first group, and that
 * first refresh creates both page fragments. Choosing another group in the pop-up reuses the two
 * fragments and passes them the new service id. Tabs and pager keep each other's selection in
 * step, and the presenter's count callbacks update the number shown on each tab.
 */
package com.vellator.doctor.activity.inspect;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.page.ViewPagerInfoAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.DownListNumModel;
import com.vellator.doctor.entity.visitrpt.MyVisitGroupEntity;
import com.vellator.doctor.fragment.inspect.OfflineInspectFragment;
import com.vellator.doctor.iview.IMyVisitGroupView;
import com.vellator.doctor.listener.OnListItemClickListener;
import com.vellator.doctor.presenter.visitrpt.MyVisitGroupPresenter;
import com.base.util.DensityUtil;
import com.vellator.doctor.view.DownListNumPopWindow;
import com.vellator.doctor.view.TabThreeLayout;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class OfflineInspectActivity extends BaseActivity implements View.OnClickListener, OfflineInspectFragment.OnOfflineCallBack, IMyVisitGroupView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pop_bg)
    View mPopBg;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_title)
    View rlTitle;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tab_third)
    TabThreeLayout tabThird;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    private ViewPagerInfoAdapter mViewPagerAdapter;
    /**
     * Pop-up height in pixels, set from 300dp in onCreate and read only when the group pop-up
     * opens.
     */
    private int height;
    /**
     * Drop-down entries, each a group's name and count, appended in the order of the list passed
     * to loadSuccess.
     */
    private List<DownListNumModel> addressL = new ArrayList<>();
    /**
     * Index of the group on screen; it starts at 0 because loadSuccess shows the first group.
     */
    private int currentPostion = 0;
    /**
     * Both fragments are created by the first refresh and afterwards only given a new service id.
     */
    private OfflineInspectFragment mFragmentLeft;
    private OfflineInspectFragment mFragmentRight;
    private List<MyVisitGroupEntity.MyVisitGroupData> mData;
    private MyVisitGroupPresenter mPresenter;


    public static void action2(Context context) {
        Intent in = new Intent(context, OfflineInspectActivity.class);
        context.startActivity(in);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        mPresenter.onEventMainThread(bean);
    }

    @Override
    protected String getBaiduCountPageName() {
        return getString(R.string.offline_inspect);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_inspect);
        ButterKnife.bind(this);
        registerEventBus();
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }
        mPresenter = new MyVisitGroupPresenter(this, this);
        mPresenter.loadData();
        initView();
        height = DensityUtil.dip2px(this, 300);
    }

    private void initView() {
        tvTitle.setText(getString(R.string.offline_inspect));
        mViewPagerAdapter = new ViewPagerInfoAdapter(this.getSupportFragmentManager());
        viewPager.setAdapter(mViewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moves the tab strip along when the user swipes; the tab listener below does the
                // reverse.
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
        // Two tabs, each showing a count of 0 until getLeftNumSuccess or getRightNumSuccess
        // reports a real one.
        tabThird.setTabNum(2);
        tabThird.selectTab(0);
        tabThird.setTitle("待完成",getString(R.string.tab_num,0),0);
        tabThird.setTitle("已完成",getString(R.string.tab_num,0),1);
        tabThird.setOnTabSelectListener(new TabThreeLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.rl_title, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_title:
                // Opens the group pop-up anchored to the title bar; it does nothing unless more
                // than one group is loaded.
                showGridViewPopWindow(rlTitle);
                break;
            case R.id.iv_search:
                OfflineInspectSearchActivity.action2(this);
                break;
        }
    }


    @Override
    public void loadSuccess(List<MyVisitGroupEntity.MyVisitGroupData> data) {
        // A null list changes nothing; an empty list is stored in mData but adds no entries and
        // creates no fragments.
        if (data == null) {
            return;
        }
        mData = data;
        if (!data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                MyVisitGroupEntity.MyVisitGroupData groupData = data.get(i);
                DownListNumModel model = new DownListNumModel();
                model.name = groupData.name;
                model.num = groupData.cnt;
                addressL.add(model);
                // Only the first group is shown right away, and that refresh call creates both
                // fragments.
                if (i == 0) {
                    refresh(groupData.serviceId,groupData.name);
                }
            }
            // With a single group there is nothing to choose, so the arrow is hidden, matching
            // showGridViewPopWindow's refusal to open.
            if (data.size() == 1) {
                ivArrow.setVisibility(View.GONE);
            } else {
                ivArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getLeftNumSuccess(int left) {
        tabThird.setTitle("待完成",getString(R.string.tab_num,left),0);
    }

    @Override
    public void getRightNumSuccess(int right) {
        tabThird.setTitle("已完成",getString(R.string.tab_num,right),1);
    }

    private void showGridViewPopWindow(View parent) {
        if (mData == null || mData.size() <= 1) {
            return;
        }
        // The arrow points up while the pop-up is open; onCancel and a handled item click turn it
        // back down.
        centerImgUp(true);
        DownListNumPopWindow menuPopup = new DownListNumPopWindow(this, addressL, new OnListItemClickListener() {
            @Override
            public void onItemClick(int position, String image) {
                // Picking the group already shown only closes the pop-up; otherwise the new index
                // is checked against mData, stored and shown.
                if (currentPostion != position) {
                    if (position >= mData.size()) {
                        return;
                    }
                    String serviceId = mData.get(position).serviceId;
                    currentPostion = position;
                    refresh(serviceId,addressL.get(currentPostion).name);
                }
                centerImgUp(false);
            }

            @Override
            public void onCancel() {
                centerImgUp(false);
            }
        }, currentPostion, height);
        menuPopup.show(parent);
    }

    /**
     * The first call adds the left fragment (argument 2, page 0, the pending tab) and then the
     * right fragment (argument 1, page 1, completed), matching the tab order. Later calls only
     * pass the new serviceId to the existing fragments, so the pager stays at two pages.
     */
    private void refresh(String serviceId,String title) {
        tvTitle.setText(title);
        if (mFragmentLeft == null) {
            mFragmentLeft = OfflineInspectFragment.newInstance(2, serviceId);
            mViewPagerAdapter.addFrag(mFragmentLeft, "");
        } else {
            mFragmentLeft.setIdRefresh(serviceId);
        }
        if (mFragmentRight == null) {
            mFragmentRight = OfflineInspectFragment.newInstance(1, serviceId);
            mViewPagerAdapter.addFrag(mFragmentRight, "");
        } else {
            mFragmentRight.setIdRefresh(serviceId);
        }
        // Needed after the first call so the pager shows the two newly added fragments.
        mViewPagerAdapter.notifyDataSetChanged();
    }

    // true 表示弹出框打开，false 表示关闭
    private void centerImgUp(boolean b) {
        if (b) {
            ivArrow.setImageResource(R.drawable.company_arrow_up);
        } else {
            ivArrow.setImageResource(R.drawable.company_arrow_down);
        }
    }
}
