/*
 * Shows one submitted report, read-only, from the Feedback object that FeedbackListActivity passes
 * under the "feedback" extra. initData picks one of two layouts by state: a handled layout with
 * the reply text and reply time visible, or a submitted layout with the reply section hidden.
 * ButterKnife.bind attaches FeedbackDetailActivity_ViewBinding, which sends back-button clicks to
 * onViewClicked.
 */
package com.vellator.doctor.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.databinding.ActivityFeekbackDetailBinding;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.FeedbackListEntity;
import com.vellator.doctor.util.DateUtils;
import com.githang.statusbar.StatusBarCompat;

public class FeedbackDetailActivity extends BaseActivity {
    private FeedbackListEntity.FeedbackListRspData.Feedback feedback;
    private ActivityFeekbackDetailBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and exposes its views as mBinding fields. The title
        // text sits inside the included title layout, so it is found by id.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_feekback_detail);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }
        TextView textView = (TextView) mBinding.titleLayout.findViewById(R.id.text_title_center);
        // Must be read before initData, which dereferences it directly.
        feedback = (FeedbackListEntity.FeedbackListRspData.Feedback) getIntent().getSerializableExtra("feedback");
        textView.setText("举报处理详情");
        initData();
    }

    private void initData() {
        // Only state 1 counts as handled; every other value falls through to the submitted branch.
        // backTime and createTime are millisecond values formatted by DateUtils.getTimeByMillis.
        if (feedback.state == 1) {//已处理
            mBinding.tvFeedbackStatus.setText("已处理");
            mBinding.tvFeedbackStatus.setTextColor(Color.parseColor("#6eba2c"));
            mBinding.llReply.setVisibility(View.VISIBLE);
            mBinding.tvReplyContent.setText(feedback.backResult);
            mBinding.tvReplyTime.setText(DateUtils.getTimeByMillis(feedback.backTime));
        } else {//已提交
            mBinding.tvFeedbackStatus.setText("已提交");
            mBinding.tvFeedbackStatus.setTextColor(Color.parseColor("#FA9500"));
            mBinding.llReply.setVisibility(View.GONE);
        }
        mBinding.tvType.setText(feedback.typeName);
        mBinding.tvContent.setText("@" + feedback.personName + " 的咨询");
        mBinding.tvReason.setText(feedback.reason);
        mBinding.tvCreateTime.setText(DateUtils.getTimeByMillis(feedback.createTime));
    }

    /**
     * This screen starts no requests, so incoming events are ignored.
     */
    @Override
    public void onEventMainThread(BaseEvent bean) {
    }

    @OnClick(R.id.btn_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    @Override
    public String getBaiduCountPageName() {
        return "举报处理详情";
    }
}
