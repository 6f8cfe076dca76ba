/*
 * Shows the doctor's patient groups as swipeable tabs, one PatientManagementFragment per group.
 * Setup builds a PatientManagementPresenter and asks it for the group list; the presenter answers
 * through onPatientManagementSuccess or onPatientManagementFail, which drop any reply whose group
 * id differs from mGroupId. A successful reply is stored in mResult and turned into the pager and
 * tab strip by setupViewPager, or into the empty state. While registered with EventBus, from
 * onCreate to onDestroy, every BaseEvent is handed to the presenter. The title bar's left button
 * closes the screen and the right one opens the patient search.
 */
package com.vellator.doctor.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.page.ViewPagerAdapterForTabLayoutSingleLine;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.patient.PatientGroupListEntity;
import com.vellator.doctor.fragment.PatientManagementFragment;
import com.vellator.doctor.iview.IPatientManagement;
import com.vellator.doctor.presenter.PatientManagementPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.MultiStateView;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientManagementActivity extends BaseActivity implements View.OnClickListener, IPatientManagement {
    @BindView(R.id.btn_title_left)
    TextView btn_title_left;
    @BindView(R.id.text_title_center)
    TextView text_title_center;
    @BindView(R.id.btn_title_right)
    TextView btn_title_right;//搜索
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Stays 1 in this class, so only the first page of groups is ever requested.
     */
    private int pageNo = 1;
    private Context context;
    private PatientManagementPresenter patientManagementPresenter;
    private ViewPagerAdapterForTabLayoutSingleLine viewPagerStateAdapter;
    private PatientGroupListEntity mResult;
    /**
     * Tab index selected once the pager is filled; it stays 0 here, which matches the manual
     * styling of tab 0 in setupViewPager.
     */
    private int mPosition = 0;
    /**
     * Used both as the group id sent with the request and as the filter for callbacks; a reply
     * carrying any other group id is ignored.
     */
    private int mGroupId = -1;

    //跳转
    public static void action2PatientManagementActivity(Context context) {
        Intent intent = new Intent(context, PatientManagementActivity.class);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        patientManagementPresenter.onEventMainThread(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_manage);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        context = this;
        initView();
    }

    private void initView() {
        btn_title_left.setOnClickListener(this);
        text_title_center.setText("患者管理");
        btn_title_right.setOnClickListener(this);
        btn_title_right.setBackgroundResource(R.drawable.iv_search);
        patientManagementPresenter = new PatientManagementPresenter(context, this, this);
        //获取医生所在群组列表
        patientManagementPresenter.getPatientGroupList("",mGroupId, 10, pageNo);
    }

    private void setupViewPager() {
        // Only null checks happen here. A non-null but empty groups list passes and yields a pager
        // with no tabs.
        if (null == mResult || null == mResult.data || null == mResult.data.groups) {
            showEmpty();
            return;
        }

        showActivity();

        // A fresh adapter is built on every call, so a repeated reply replaces the pager's
        // fragments instead of appending to them.
        viewPagerStateAdapter = new ViewPagerAdapterForTabLayoutSingleLine(getSupportFragmentManager(), context);
        viewPagerStateAdapter.clearFrag();
        int size = mResult.data.groups.size();
        for (int i = 0; i < size; i++) {
            PatientGroupListEntity.PatientGroupData.PatientGroup patientGroup = mResult.data.groups.get(i);
            // Null entries are skipped, so the tab count can be smaller than groups.size().
            if (null == patientGroup) {
                continue;
            }
            PatientManagementFragment fragment = PatientManagementFragment.newInstance(patientGroup.groupId);
            viewPagerStateAdapter.addFrag(fragment, patientGroup.groupName);
        }
        viewPager.setAdapter(viewPagerStateAdapter);
        tab_layout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(mPosition);
        // Each tab gets the adapter's custom title view. Tab 0 is styled as selected by hand
        // because the selection listener is attached only afterwards and never sees the initial
        // selection.
        for (int i = 0; i < viewPagerStateAdapter.getCount(); i++) {
            final TabLayout.Tab tabAt = tab_layout.getTabAt(i);
            tabAt.setCustomView(viewPagerStateAdapter.getCustomView(i));
            if (i == 0) {
                ((TextView) tabAt.getCustomView().findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#333333"));
                ((TextView) tabAt.getCustomView().findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
            }
        }
        // Selected tabs get #333333 bold titles and unselected ones #666666 plain, matching the
        // hand styling given to tab 0 above.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#333333"));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#666666"));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * showLoading and showActivity set the same view state 1 and differ only in showing or
     * dismissing the progress dialog.
     */
    public void showLoading() {
        multiStateView.setViewState(1);
        DialogUtils.getInstance().showProgressDialog(this, "", true);
    }

    /**
     * Empty (state 2) and error (state 3) both dismiss the progress dialog, so whichever answer
     * arrives clears it.
     */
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
     * 返回结果
     *
     * @param result
     */
    @Override
    public void onPatientManagementSuccess(PatientGroupListEntity result, int groupId) {
        // Replies for another group id leave mResult and the pager untouched.
        if (mGroupId != groupId) {
            return;
        }

        mResult = result;
        setupViewPager();
    }

    @Override
    public void onPatientManagementFail(int groupId) {
        if (mGroupId != groupId) {
            return;
        }

        showError();
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_right:
                PatientSearchActivity2.action2PatientSearchActivity(context);
                break;
            case R.id.btn_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "患者管理";
    }
}
