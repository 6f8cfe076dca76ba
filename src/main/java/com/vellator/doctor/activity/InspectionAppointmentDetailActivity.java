/*
 * Shows the details of one inspection appointment, identified by an id passed in the launching
 * Intent, and loads them through a presenter that reports back through the view callbacks. On
 * success the loaded entity is stored and split into two tabs, appointment info and inspection
 * items, each shown by its own fragment. If the data is missing the screen shows the empty state,
 * and if the load fails it shows the error state. A confirm button appears only for record status
 * 2, and a successful confirmation posts an EventBus event and closes the screen.
 */
package com.vellator.doctor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.ViewPagerStateAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.ConfirmInspectionEntity;
import com.vellator.doctor.entity.InspectionAppointmentDetailEntity;
import com.vellator.doctor.fragment.InspectionAppointmentDetailAppointmentInfoFragment;
import com.vellator.doctor.fragment.InspectionAppointmentDetailInspectInfoFragment;
import com.vellator.doctor.iview.IInspectionAppointmentDetailView;
import com.vellator.doctor.presenter.InspectionAppointmentDetailPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.MultiStateView;
import com.githang.statusbar.StatusBarCompat;

import de.greenrobot.event.EventBus;

/**
 * 体检预约详情
 */

public class InspectionAppointmentDetailActivity extends BaseActivity implements View.OnClickListener, IInspectionAppointmentDetailView {

    @BindView(R.id.text_title_center)
    TextView text_title_center;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.ll_ok)
    LinearLayout ll_ok;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    private ViewPagerStateAdapter viewPagerStateAdapter;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btn_title_left)
    TextView btn_title_left;

    /**
     * Created in initView and used for loading, confirming and forwarding events, so it is null
     * until onCreate has run.
     */
    private InspectionAppointmentDetailPresenter inspectionAppointmentDetailPresenter;
    private Context context;
    /**
     * Read from the Intent and used for both the detail request and the confirmation request.
     */
    private long mInspectId;
    private int mRecordStatus;

    /**
     * The extra keys written here must match the keys read in initView, or the screen falls back
     * to id 0 and status 0.
     */
    public static void action2InspectionAppointmentDetailActivity(Context context, long inspectId, int recordStatus) {
        Intent in = new Intent(context, InspectionAppointmentDetailActivity.class);
        in.putExtra("inspectId", inspectId);
        in.putExtra("recordStatus", recordStatus);
        context.startActivity(in);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        inspectionAppointmentDetailPresenter.onEventMainThread(bean);
    }

    @Override
    protected String getBaiduCountPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_appointment_detail);
        ButterKnife.bind(this);
        // Status bar tinting is applied only on versions newer than KITKAT, so older devices keep
        // their default status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.white), true);
        }
        // Kept for the presenter, the tab text styling and the confirmation dialog.
        this.context = this;
        this.initView();
    }

    private void initView() {

        // If the Intent has no extras, the id and status stay 0, and the confirm button stays
        // hidden.
        Intent intent = getIntent();
        if (intent != null) {
            mInspectId = intent.getLongExtra("inspectId", 0);
            mRecordStatus = intent.getIntExtra("recordStatus", 0);
        }

        btn_title_left.setOnClickListener(this);
        text_title_center.setText("体检预约详情");
        btn_ok.setOnClickListener(this);

        //仅在状态为2时显示确认按钮
        ll_ok.setVisibility(mRecordStatus == 2 ? View.VISIBLE : View.GONE);

        inspectionAppointmentDetailPresenter = new InspectionAppointmentDetailPresenter(context, this, this);

        // The result comes back asynchronously through onInspectionAppointmentDetailSuccess or
        // onInspectionAppointmentDetailFail.
        inspectionAppointmentDetailPresenter.getInspectionAppointmentDetail(mInspectId);
    }

    public void showLoading() {

        // Sets the same view state as showActivity, so only the progress dialog marks the loading
        // phase.
        mMultiStateView.setViewState(0);
        DialogUtils.getInstance().showProgressDialog(this, "", true);
    }

    @Override
    public void showEmpty() {
        mMultiStateView.setViewState(2);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void showError() {
        mMultiStateView.setViewState(1);
        DialogUtils.getInstance().dismissProgressDialog();

    }

    public void showActivity() {
        mMultiStateView.setViewState(0);
        DialogUtils.getInstance().dismissProgressDialog();

    }

    private void setupViewPager() {
        // Tabs are built only when both the entity and its data are present. A success with null
        // data shows the empty state instead.
        if (mResult != null && mResult.data != null) {
            showActivity();

            viewPagerStateAdapter = new ViewPagerStateAdapter(getSupportFragmentManager());
            //预约信息
            InspectionAppointmentDetailAppointmentInfoFragment appointmentInfoFragment = InspectionAppointmentDetailAppointmentInfoFragment.newInstance(mResult.data.appointmentInfo);
            // The order of addFrag calls sets the tab order: appointment info first, then
            // inspection items.
            viewPagerStateAdapter.addFrag(appointmentInfoFragment, "预约信息");
            //体检项目
            InspectionAppointmentDetailInspectInfoFragment inspectInfoFragment = InspectionAppointmentDetailInspectInfoFragment.newInstance(mResult.data.inspectInfo);
            viewPagerStateAdapter.addFrag(inspectInfoFragment, "体检项目");

            viewPager.setAdapter(viewPagerStateAdapter);
            // Creates the tabs from the adapter's page titles, so the selection listener below is
            // attached to tabs that already exist.
            tab_layout.setupWithViewPager(viewPager);

            tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Depends on the TabLayout's internal view tree: its first child holds the tab
                    // views, and each tab's second child is taken as the TextView. A different
                    // tree would make these casts fail.
                    LinearLayout linearLayout = (LinearLayout) tab_layout.getChildAt(0);
                    LinearLayout linearLayoutTab = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                    TextView tabTextView = (TextView) linearLayoutTab.getChildAt(1);
                    tabTextView.setTextAppearance(context, R.style.TabLayoutTextStyle);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    LinearLayout linearLayout = (LinearLayout) tab_layout.getChildAt(0);
                    LinearLayout linearLayoutTab = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                    TextView tabTextView = (TextView) linearLayoutTab.getChildAt(1);
                    // A style resource of 0 is passed to clear the selected appearance when the
                    // tab loses focus.
                    tabTextView.setTextAppearance(context, 0);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else {
            showEmpty();
        }
    }


    /**
     * Set by the success callback before setupViewPager reads it.
     */
    private InspectionAppointmentDetailEntity mResult;

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            //返回
            case R.id.btn_title_left:
                finish();
                break;
            //确定
            case R.id.btn_ok:
                toConfirm();
                break;

        }
    }

    private void toConfirm() {

        // Both buttons dismiss the dialog. Only the positive button sends the confirmation.
        DialogUtils.getInstance().showDialog(context, getString(R.string.inspection_confirm_title), getString(R.string.inspection_confirm_content),
                getString(R.string.confirm_exit),
                getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
                    @Override
                    public void onDialogListener(AlertDialog dialog) {
                        dialog.dismiss();
                        //确认体检
                        inspectionAppointmentDetailPresenter.confirmInspection(mInspectId);

                    }

                    @Override
                    public void onDialogCancelListener(AlertDialog dialog) {
                        dialog.dismiss();
                    }

                });


    }

    @Override
    public void onInspectionAppointmentDetailSuccess(InspectionAppointmentDetailEntity inspectionAppointmentDetailEntity) {
        // Must be stored before setupViewPager runs, because that method reads the field, not the
        // argument.
        this.mResult = inspectionAppointmentDetailEntity;
        setupViewPager();
    }

    @Override
    public void onInspectionAppointmentDetailFail() {
        showError();
    }

    @Override
    public void onConfirmInspectionSuccess(ConfirmInspectionEntity confirmInspectionEntity) {
        BaseEvent event = new BaseEvent();
        // EventBus subscribers see this action string, which tells them the appointment was
        // confirmed. The screen then closes.
        event.setAction("action_inspect_confirm");
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void onConfirmInspectionFail() {

    }


}
