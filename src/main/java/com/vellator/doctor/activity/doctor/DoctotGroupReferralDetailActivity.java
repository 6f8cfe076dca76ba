/*
 * Shows one referral's details. The static launcher puts the numeric referral id into the Intent.
 * onCreate sets and binds the layout, registers the screen on the EventBus and calls initView,
 * which reads the id back and asks a QueryUserInfoPresenter for the referral detail. BaseEvents
 * from the bus are handed to that presenter, and onQueryReferralDetailSuccess fills the labels
 * from the returned entity. The id travels in the extra "referralId", where -1 means no id was
 * given.
 */
package com.vellator.doctor.activity.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.OperateFinishEvent;
import com.vellator.doctor.entity.ReferralDetailEntity;
import com.vellator.doctor.iview.IReferralDetailView;
import com.vellator.doctor.presenter.QueryUserInfoPresenter;
import com.vellator.doctor.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 转诊详情Activity
 */
public class DoctotGroupReferralDetailActivity extends BaseActivity implements View.OnClickListener,IReferralDetailView {

    @BindView(R.id.btn_title_left)
    TextView btn_title_left;
    @BindView(R.id.text_title_center)
    TextView text_title_center;

    @BindView(R.id.tv_doc_name_value)
    TextView tv_doc_name_value;//发起医生
    @BindView(R.id.tv_source_group_value)
    TextView tv_source_group_value;//来源组
    @BindView(R.id.tv_ref_time_value)
    TextView tv_ref_time_value;//转诊时间
    @BindView(R.id.tv_patient_name_value)
    TextView tv_patient_name_value;//患者姓名
    @BindView(R.id.tv_patient_sex_value)
    TextView tv_patient_sex_value;//患者性别
    @BindView(R.id.tv_patient_age_value)
    TextView tv_patient_age_value;//患者年龄
    @BindView(R.id.tv_patient_ent_value)
    TextView tv_patient_ent_value;//患者企业
    @BindView(R.id.tv_advice)
    TextView tv_advice;//转诊意见

    private Context context;
    /**
     * Stays -1 until initView reads the extra; -1 is also what arrives when the launcher got an
     * empty id.
     */
    private int referralId = -1;

    private QueryUserInfoPresenter queryUserInfoPresenter;

    /**
     * 外部跳转到此Acitivity
     * @param context
     * @param referralId
     */
    public static void action2ReferralDetailActivity(Context context, String referralId) {
        Intent intent = new Intent(context, DoctotGroupReferralDetailActivity.class);
        // The text id becomes an int here, so "42" is stored as 42; text that Integer.parseInt
        // cannot read throws NumberFormatException before any screen starts.
        if(!StringUtil.isEmpty(referralId,true)){
            intent.putExtra("referralId", Integer.parseInt(referralId));
        } else {
            intent.putExtra("referralId", -1);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_group_referral_detail);
        ButterKnife.bind(this);
        // Registration comes before initView, so the bus already delivers events when the detail
        // request is sent there.
        EventBus.getDefault().register(this);
        context = this;
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        if(intent != null){
            // Key and default match what action2ReferralDetailActivity writes.
            referralId = intent.getIntExtra("referralId", -1);
        }
        btn_title_left.setOnClickListener(this);
        text_title_center.setText("转诊详情");
        queryUserInfoPresenter = new QueryUserInfoPresenter(context, this, this);

        // Sent even when referralId is still -1.
        queryUserInfoPresenter.referralDetail(referralId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Each BaseEvent posted on the bus is passed on unchanged to the presenter, on the main
        // thread as the annotation asks.
        queryUserInfoPresenter.onEventMainThread(event);
    }

    public void onEvent(OperateFinishEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_title_left://返回
                finish();
                break;
        }
    }

    @Override
    public void onQueryReferralDetailSuccess(ReferralDetailEntity result) {
        tv_doc_name_value.setText(result.data.doctorName);//发起医生
        tv_source_group_value.setText(result.data.groupName);//来源组
        tv_ref_time_value.setText(result.data.referralTime);//转诊时间
        tv_patient_name_value.setText(result.data.userName);//患者姓名
        // Only gender code 1 shows 男; any other value, 0 or 2 alike, shows 女. An age of 35 becomes
        // the text 35岁.
        tv_patient_sex_value.setText(result.data.gender == 1 ? "男" : "女");//患者性别
        tv_patient_age_value.setText(result.data.age + "岁");//患者年龄
        tv_patient_ent_value.setText(result.data.entName);//患者企业
        tv_advice.setText(result.data.referralReason);//转诊意见
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate so the bus no longer holds or calls this destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onQueryReferralDetailFail() {

    }

    @Override
    protected String getBaiduCountPageName() {
        // Returns the same text as the header title as the page name for the base class.
        return "转诊详情";
    }

}
