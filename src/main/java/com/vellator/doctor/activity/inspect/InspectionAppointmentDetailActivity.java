/*
 * Shows the details of one inspection appointment and lets the user confirm it. The caller passes
 * an inspect id and a record status; the presenter loads the details for that id and calls back
 * into the activity. On success, the data fills a two-tab ViewPager; with no data it shows the
 * empty state, and on failure the error state. Confirming runs through a dialog and the presenter.
 * A successful confirm posts an EventBus event and closes the screen. The activity is registered
 * on EventBus from onCreate to onDestroy.
 */
package com.vellator.doctor.activity.inspect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.page.ViewPagerStateAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.ConfirmInspectionEntity;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentDetailEntity;
import com.vellator.doctor.fragment.inspect.InspectionAppointmentDetailAppointmentInfoFragment;
import com.vellator.doctor.fragment.inspect.InspectionAppointmentDetailInspectInfoFragment;
import com.vellator.doctor.iview.IInspectionAppointmentDetailView;
import com.vellator.doctor.presenter.InspectionAppointmentDetailPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.MultiStateView;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InspectionAppointmentDetailActivity extends BaseActivity implements View.OnClickListener, IInspectionAppointmentDetailView {

    @BindView(R.id.btn_title_left)
    TextView btn_title_left;
    @BindView(R.id.text_title_center)
    TextView text_title_center;

    @BindView(R.id.ll_ok)
    LinearLayout ll_ok;
    @BindView(R.id.btn_ok)
    Button btn_ok;

    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ViewPagerStateAdapter viewPagerStateAdapter;

    private InspectionAppointmentDetailPresenter inspectionAppointmentDetailPresenter;

    private Context context;

    private long mInspectId;
    private int mRecordStatus;
    private InspectionAppointmentDetailEntity mResult;

    /**
     * 跳转InspectionAppointmentDetailActivity
     *
     * @param context 上下文
     */
    public static void action2InspectionAppointmentDetailActivity(Context context, long inspectId, int recordStatus) {
        Intent intent = new Intent(context, InspectionAppointmentDetailActivity.class);
        intent.putExtra("inspectId", inspectId);
        intent.putExtra("recordStatus", recordStatus);
        context.startActivity(intent);
    }

    /**
     * Forwards every BaseEvent to the presenter on the main thread. The presenter is only created
     * in initView, which runs just after registration in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
        inspectionAppointmentDetailPresenter.onEventMainThread(baseEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_appointment_detail);
        ButterKnife.bind(this);
        // Registration happens before initView creates the presenter. It is balanced by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        context = this;
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent, or without these extras, both values stay 0. The presenter then
            // requests id 0, and the confirm bar stays hidden.
            mInspectId = intent.getLongExtra("inspectId", 0);
            mRecordStatus = intent.getIntExtra("recordStatus", 0);
        }
        btn_title_left.setOnClickListener(this);
        text_title_center.setText("体检预约详情");
        btn_ok.setOnClickListener(this);
        // The confirm bar is visible only for record status 2. For example, status 1 or the
        // default 0 hides it.
        ll_ok.setVisibility(mRecordStatus == 2 ? View.VISIBLE : View.GONE);

        // The activity is passed twice: once as the view callback and once alongside the context.
        // The detail request is issued immediately, so no loading state is set here.
        inspectionAppointmentDetailPresenter = new InspectionAppointmentDetailPresenter(context, this, this);
        inspectionAppointmentDetailPresenter.getInspectionAppointmentDetail(mInspectId);
    }

    public void showLoading() {
        mMultiStateView.setViewState(1);
        DialogUtils.getInstance().showProgressDialog(this, "", true);
    }

    @Override
    public void showEmpty() {
        mMultiStateView.setViewState(2);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void showError() {
        mMultiStateView.setViewState(3);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    /**
     * This uses the same view state, 1, as showLoading. The difference is that it dismisses the
     * progress dialog instead of showing it.
     */
    public void showActivity() {
        mMultiStateView.setViewState(1);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    private void setupViewPager() {
        // A null response, or a response with null data, goes to the empty state. No adapter or
        // tabs are built in that case.
        if (mResult == null || mResult.data == null) {
            showEmpty();
            return;
        }
        showActivity();

        // The tab order is fixed by the addFrag calls: appointment info at position 0, then
        // inspection items at position 1. Each fragment gets its own sub-object of the loaded
        // data.
        viewPagerStateAdapter = new ViewPagerStateAdapter(getSupportFragmentManager());

        InspectionAppointmentDetailAppointmentInfoFragment appointmentInfoFragment = InspectionAppointmentDetailAppointmentInfoFragment.newInstance(mResult.data.appointmentInfo);
        viewPagerStateAdapter.addFrag(appointmentInfoFragment, "预约信息");

        InspectionAppointmentDetailInspectInfoFragment inspectInfoFragment = InspectionAppointmentDetailInspectInfoFragment.newInstance(mResult.data.inspectInfo);
        viewPagerStateAdapter.addFrag(inspectInfoFragment, "体检项目");

        viewPager.setAdapter(viewPagerStateAdapter);
        // setupWithViewPager builds the tabs from the adapter's titles. The selection listener is
        // attached after that, so it only reacts to later selection changes.
        tab_layout.setupWithViewPager(viewPager);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This walks TabLayout's internal view tree. Child 0 is taken as the tab strip,
                // the tab's position picks its tab view, and child 1 of that view is taken as the
                // title TextView. If that structure differs, the casts throw ClassCastException.
                LinearLayout view = (LinearLayout) ((LinearLayout) tab_layout.getChildAt(0)).getChildAt(tab.getPosition());
                TextView tvTabTitle = (TextView) view.getChildAt(1);
                tvTabTitle.setTextAppearance(context, R.style.TabLayoutTextStyle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout view = (LinearLayout) ((LinearLayout) tab_layout.getChildAt(0)).getChildAt(tab.getPosition());
                TextView tvTabTitle = (TextView) view.getChildAt(1);
                // Passing 0 as the style resource removes the selected style applied in
                // onTabSelected.
                tvTabTitle.setTextAppearance(context, 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok://确认就诊
                toConfirm();
                break;
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    private void toConfirm() {
        // The dialog is dismissed before the confirm request is sent. Cancel only dismisses it.
        DialogUtils.getInstance().showDialog(context, getString(R.string.inspection_confirm_title),
                getString(R.string.inspection_confirm_content), getString(R.string.confirm_exit), getString(R.string.cancel),
                new DialogUtils.DialogOKInterface() {
                    @Override
                    public void onDialogListener(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                        inspectionAppointmentDetailPresenter.confirmInspection(mInspectId);
                    }

                    @Override
                    public void onDialogCancelListener(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                });
    }

    @Override
    public void onInspectionAppointmentDetailSuccess(InspectionAppointmentDetailEntity result) {
        // The result is stored in mResult so that setupViewPager can read it and do its null
        // checks.
        mResult = result;
        setupViewPager();
    }

    @Override
    public void onInspectionAppointmentDetailFail() {
        showError();
    }

    @Override
    public void onConfirmInspectionSuccess(ConfirmInspectionEntity result) {
        //发送广播
        BaseEvent baseEvent = new BaseEvent();
        // This activity is still registered when it posts, so its own subscriber also receives
        // this event and passes it to the presenter. finish runs after the post.
        baseEvent.setAction("action_inspect_confirm");
        EventBus.getDefault().post(baseEvent);

        finish();
    }

    @Override
    public void onConfirmInspectionFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getBaiduCountPageName() {
        return null;
    }
}
