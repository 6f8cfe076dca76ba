/*
 * Shows one follow-up record. Header fields are filled at once from the FollowUpRecord passed in
 * the intent; FollowUpDetailPresenter then fetches the detail by followUpId and answers through
 * showDetail or showError. EventBus events received while the page is alive are forwarded to the
 * presenter, and the registration made in onCreate is matched by unregistering in onDestroy.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.followup.FollowUpDetailEntity;
import com.vellator.doctor.entity.followup.FollowUpRecord;
import com.vellator.doctor.iview.IFollowUpDetailView;
import com.vellator.doctor.presenter.FollowUpDetailPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowUpDetailActivity extends BaseActivity implements IFollowUpDetailView {

    /**
     * Intent key shared by action2, which stores the record as a Parcelable, and onCreate, which
     * reads it back.
     */
    private static final String ARG = "record";
    @BindView(R.id.text_title_center) TextView tvTitleCenter;
    @BindView(R.id.tv_age) TextView tvAge;
    @BindView(R.id.iv_gender) ImageView ivGender;
    @BindView(R.id.tv_type) TextView tvType;
    @BindView(R.id.tv_dep) TextView tvDep;
    @BindView(R.id.tv_group) TextView tvGroup;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_creator) TextView tvCreator;
    @BindView(R.id.tv_executor) TextView tvExecutor;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_plan_date) TextView tvPlanDate;
    @BindView(R.id.tv_real_date) TextView tvRealDate;
    @BindView(R.id.tv_visit_times) TextView tvVisitTimes;
    @BindView(R.id.tv_visit_style) TextView tvVisitStyle;
    @BindView(R.id.tv_visit_contents) TextView tvVisitContents;
    @BindView(R.id.title) View title;
    @BindView(R.id.rl_times) RelativeLayout rlTimes;
    @BindView(R.id.rl_dep) View rlDep;
    private FollowUpDetailPresenter mPresenter;

    public static void action2(Context context, FollowUpRecord record) {
        Intent intent = new Intent(context, FollowUpDetailActivity.class);
        intent.putExtra(ARG, record);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // initView dereferences the record, so the screen must be opened with one, as action2
        // does.
        initView((FollowUpRecord) getIntent().getParcelableExtra(ARG));
    }

    private void initView(FollowUpRecord record) {
        tvTitleCenter.setText(getString(R.string.follow_up_detail));
        tvTitleCenter.setTextColor(getResources().getColor(R.color.base_gray_3));
        tvTitleCenter.setTextSize(17);
        title.setBackgroundColor(getResources().getColor(R.color.white));

        tvName.setText(record.userName);
        tvAge.setText(getString(R.string.str_age, record.age));
        // Gender 1 shows the male icon; every other value shows the female icon.
        ivGender.setImageResource(record.gender == 1 ? R.drawable.icon_sex_man : R.drawable.icon_sex_woman);
        tvGroup.setText(getString(R.string.group_name, record.groupName));
        // visitStyle 1 is labelled 检后随访 and hides the department row. Any other value, such as 2,
        // is labelled 出院随访 and shows the department.
        tvType.setText(record.visitStyle == 1 ? "检后随访" : "出院随访");
        rlDep.setVisibility(record.visitStyle == 1 ? View.GONE : View.VISIBLE);
        tvDep.setText(record.depName);

        // The detail request is keyed by followUpId; its result arrives in showDetail or
        // showError.
        mPresenter = new FollowUpDetailPresenter(this, this);
        mPresenter.getFollowUpDetail(record.followUpId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Events are not handled here; the presenter decides what each one means.
        mPresenter.onEventMainThread(event);
    }

    @Override
    protected String getBaiduCountPageName() {
        return getString(R.string.follow_up_detail);
    }

    @Override
    public void showDetail(FollowUpDetailEntity.FollowUpDetailData data) {
        tvCreator.setText(data.creator);
        tvPlanDate.setText(data.planVisitDate);
        tvExecutor.setText(data.executer);
        tvRealDate.setText(data.visitDate);
        tvTitle.setText(data.title);
        tvVisitTimes.setText(data.visitIndex);
        tvVisitStyle.setText(data.visitTypeName);
        // An empty or null visitIndex hides the visit count row; otherwise the row is shown with
        // that text.
        if (TextUtils.isEmpty(data.visitIndex)) {
            rlTimes.setVisibility(View.GONE);
        } else {
            rlTimes.setVisibility(View.VISIBLE);
            tvVisitTimes.setText(data.visitIndex);
        }
        tvVisitContents.setText(data.remark);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * Bound to the title bar's left button; it closes the page.
     */
    @OnClick(R.id.btn_title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
