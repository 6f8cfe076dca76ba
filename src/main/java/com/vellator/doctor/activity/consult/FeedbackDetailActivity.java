/*
 * Shows one report record, passed from the list as the "feedback" extra. It renders the status,
 * category, reported person, reason and creation time through data binding, and the reply and
 * reply time only when the record is processed. ButterKnife is used only for the back button.
 */
package com.vellator.doctor.activity.consult;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.databinding.ActivityFeekbackDetailBinding;
import com.vellator.doctor.entity.FeedbackListEntity;
import com.vellator.doctor.util.DateUtils;

public class FeedbackDetailActivity extends BaseActivity {

    private ActivityFeekbackDetailBinding mBinding;
    /**
     * Must arrive in the "feedback" extra. initData reads its fields without a null check.
     */
    private FeedbackListEntity.FeedbackListRspData.Feedback feedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_feekback_detail);
        // Here ButterKnife only wires the back-button click; the other views are reached through
        // mBinding.
        ButterKnife.bind(this);
        // The title text view sits inside the included title layout, so it is looked up under
        // titleLayout.
        TextView tv = mBinding.titleLayout.findViewById(R.id.text_title_center);
        feedback = (FeedbackListEntity.FeedbackListRspData.Feedback) getIntent().getSerializableExtra("feedback");
        tv.setText("举报处理详情");
        initData();
    }

    private void initData() {
        // Only state 1 counts as processed, shown in green with the reply section visible. Any
        // other value shows "已提交" in yellow with the reply section hidden.
        if (feedback.state == 1) {
            mBinding.tvFeedbackStatus.setText("已处理");
            mBinding.tvFeedbackStatus.setTextColor(Color.parseColor("#6eba2c"));
            mBinding.llReply.setVisibility(View.VISIBLE);
            mBinding.tvReplyContent.setText(feedback.backResult);
            mBinding.tvReplyTime.setText(DateUtils.getTimeByMillis(feedback.backTime));
        } else {
            mBinding.tvFeedbackStatus.setText("已提交");
            mBinding.tvFeedbackStatus.setTextColor(getResources().getColor(R.color.yellow_fa9500));
            mBinding.llReply.setVisibility(View.GONE);
        }
        mBinding.tvType.setText(feedback.typeName);
        mBinding.tvContent.setText("@"+feedback.personName+" 的咨询");
        mBinding.tvReason.setText(feedback.reason);
        // Times are formatted by DateUtils.getTimeByMillis, the same as the reply time.
        mBinding.tvCreateTime.setText(DateUtils.getTimeByMillis(feedback.createTime));
    }

    @OnClick({R.id.btn_title_left})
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
