/*
 * Shows the doctor's patients as tabs, one PatientManagementFragment per patient group, after
 * fetching the group list through PatientManagementPresenter. onCreate binds the views and calls
 * initView, which wires the title buttons and asks the presenter for the list with this screen's
 * group id of -1. The presenter answers through onPatientManagementSuccess or
 * onPatientManagementFail, and answers carrying any other group id are ignored. On success the
 * result is kept in mResult and setupViewPager builds the adapter, the tabs, their custom views
 * and the selected-tab styling. Events arriving on the main thread are passed straight to the
 * presenter.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.ViewPagerAdapterForTabLayoutSingleLine;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.PatientGroupListEntity;
import com.vellator.doctor.fragment.PatientManagementFragment;
import com.vellator.doctor.iview.IPatientManagement;
import com.vellator.doctor.presenter.PatientManagementPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.MultiStateView;
import com.githang.statusbar.StatusBarCompat;

/**
 * 患者管理
 */
public class PatientManagementActivity extends BaseActivity implements View.OnClickListener,IPatientManagement {

    @BindView(R.id.btn_title_left)
    TextView btn_title_left;
    @BindView(R.id.text_title_center)
    TextView text_title_center;
    @BindView(R.id.btn_title_right)
    TextView btn_title_right;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private Context context;
    private PatientManagementPresenter patientManagementPresenter;
    /**
     * Page number sent with the request; nothing here changes it, so it stays 1.
     */
    private int pageNo = 1;
    private PatientGroupListEntity mResult;
    private ViewPagerAdapterForTabLayoutSingleLine viewPagerStateAdapter;
    /**
     * Index of the page shown once the tabs are built; it stays 0, which matches the bold styling
     * given to tab 0 in setupViewPager.
     */
    private int mPosition = 0;
    /**
     * Tags this screen's requests; callbacks with any other group id (the search screen uses -2)
     * are dropped in the two callback methods.
     */
    private int mGroupId = -1;

    public static void action2PatientManagementActivity(Context context){
        Intent in = new Intent(context,PatientManagementActivity.class);
        context.startActivity(in);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        // Depends on the presenter created in initView, so it expects onCreate to have run.
        patientManagementPresenter.onEventMainThread(bean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_manage);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }
        // Set before initView because the presenter and the tab adapter are both built with this
        // context.
        context = this;
        initView();
    }

    private void initView(){
        btn_title_left.setOnClickListener(this);
        text_title_center.setText("患者管理");
        btn_title_right.setOnClickListener(this);
        btn_title_right.setBackgroundResource(R.drawable.iv_search);

        patientManagementPresenter = new PatientManagementPresenter(context,this,this);
        // The first argument is the search key and is empty here, so the whole group list is asked
        // for; it is sent with this screen's group id, 10 and page 1.
        patientManagementPresenter.getPatientGroupList("",mGroupId,10,pageNo);
    }


    private void setupViewPager() {
        // Only nulls lead to the empty state; an empty groups list goes on to show the content
        // state with no tabs.
        if(mResult == null || mResult.data == null || mResult.data.groups == null){
            showEmpty();
            return;
        }
        showActivity();
        // A new adapter is built on each call, so a repeated success replaces all pages rather
        // than appending to them.
        viewPagerStateAdapter = new ViewPagerAdapterForTabLayoutSingleLine(getSupportFragmentManager(), context);
        viewPagerStateAdapter.clearFrag();
        PatientGroupListEntity.PatientGroupData.PatientGroup group;
        int size = mResult.data.groups.size();
        for( int i = 0 ; i < size ; i ++){
            group = mResult.data.groups.get(i);
            // Null groups are skipped, so the adapter may hold fewer pages than groups; this is
            // why the styling loop below counts adapter pages instead of using size.
            if(group != null){
                PatientManagementFragment fr = PatientManagementFragment.newInstance(group.groupId);
                viewPagerStateAdapter.addFrag(fr, group.groupName);
            }
        }
        viewPager.setAdapter(viewPagerStateAdapter);
        // Links the tabs to the pager pages; the default tab views are then replaced by the
        // adapter's custom views in the loop below.
        tab_layout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(mPosition);

        // The listener is only added after this loop, so the first, already selected tab gets its
        // dark bold title here by hand; the other tabs keep the custom view's own look.
        for(int i =0;i<viewPagerStateAdapter.getCount();i++){
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            tab.setCustomView(viewPagerStateAdapter.getCustomView(i));
            if(i == 0){
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#333333"));
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
            }
        }
        // Selected tabs get a dark (#333333) bold title and unselected tabs a lighter (#666666)
        // regular one; reselecting changes nothing.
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
     * View state 0 is shared with showActivity, so loading and content differ only in whether the
     * progress dialog is shown; 1 is used for errors and 2 for empty.
     */
    public void showLoading() {
        multiStateView.setViewState(0);
        DialogUtils.getInstance().showProgressDialog(this,"",true);
    }

    @Override
    public void showEmpty() {
        multiStateView.setViewState(2);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void showError() {
        multiStateView.setViewState(1);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    public void showActivity() {
        multiStateView.setViewState(0);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void onPatientManagementSuccess(PatientGroupListEntity patientGroupListEntity, int groupId) {
        // Ignores results for requests that did not come from this screen.
        if(mGroupId != groupId){
            return;
        }
        mResult = patientGroupListEntity;
        setupViewPager();
    }

    @Override
    public void onPatientManagementFail(int groupId) {
        if(mGroupId != groupId){
            return;
        }
        showError();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right:
                // Opens the patient search screen.
                PatientSearchActivity2.action2PatientSearchActivity(context);
                break;
        }
    }



    @Override
    protected String getBaiduCountPageName() {
        return "患者管理";
    }
}
