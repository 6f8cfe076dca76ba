/*
 * Starts a referral. The launcher passes patient id, group id and consult id as Intent extras.
 * initView reads them, asks a QueryUserInfoPresenter for the patient's details, and
 * onQueryUserInfoSuccess fills the name, sex, age and company labels. The doctor types a note in
 * et_advice while its length is shown live, and the OK button hands everything to
 * DoctorGroupSelectActivity for the next step. From onCreate to onDestroy the screen is registered
 * on the EventBus: BaseEvents go to the presenter, and an OperateFinishEvent closes the screen.
 */
package com.vellator.doctor.activity.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.Constants;
import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.OperateFinishEvent;
import com.vellator.doctor.entity.QueryUserInfoEntity;
import com.vellator.doctor.iview.IQueryUserInfoView;
import com.vellator.doctor.presenter.QueryUserInfoPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发起转诊Activity
 */
public class DoctotGroupReferralFormRequestActivity extends BaseActivity implements View.OnClickListener,IQueryUserInfoView {

    @BindView(R.id.btn_title_left)
    TextView btn_title_left;
    @BindView(R.id.text_title_center)
    TextView text_title_center;
    @BindView(R.id.tv_patient_name_value)
    TextView tv_patient_name_value;//患者姓名
    @BindView(R.id.tv_patient_sex_value)
    TextView tv_patient_sex_value;//性别
    @BindView(R.id.tv_patient_age_value)
    TextView tv_patient_age_value;//年龄
    @BindView(R.id.tv_patient_ent_value)
    TextView tv_patient_ent_value;//企业
    @BindView(R.id.et_advice)
    EditText et_advice;//转诊建议
    @BindView(R.id.tv_word_num)
    TextView tv_word_num;//输入字个数
    @BindView(R.id.btn_ok) Button btn_ok;

    private Context context;
    /**
     * Null if the Intent carries no "patientId"; it is sent to the presenter and to the next
     * screen as it stands.
     */
    private String mPatientId;
    /**
     * 0 when the Intent lacks the key; passed on unchanged to DoctorGroupSelectActivity.
     */
    private int mGroupId = 0;
    private long mConsultId = 0L;

    private QueryUserInfoPresenter queryUserInfoPresenter;

    /**
     * 外部跳转到此Activity
     * @param context
     * @param patientId
     * @param groupId 群组ID
     * @param consultId  会话ID
     */
    public static void action2DoctotGroupReferralFormRequestActivity(Context context, String patientId, int groupId, long consultId) {
        Intent intent = new Intent(context, DoctotGroupReferralFormRequestActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("consultId", consultId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_group_referral_form);
        ButterKnife.bind(this);
        // Registered before initView, so events from the user-info request sent there can already
        // arrive.
        EventBus.getDefault().register(this);
        context = this;
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        if(intent != null){
            mPatientId = intent.getStringExtra("patientId");
            // The defaults of 0 apply only when a key is absent;
            // action2DoctotGroupReferralFormRequestActivity writes all three keys.
            mGroupId = intent.getIntExtra("groupId", 0);
            mConsultId = intent.getLongExtra("consultId", 0);
        }
        btn_ok.setOnClickListener(this);
        btn_title_left.setOnClickListener(this);
        text_title_center.setText("发起转诊");
        queryUserInfoPresenter = new QueryUserInfoPresenter(context, this, this);

        // Sent with mPatientId as read, even when it is null.
        queryUserInfoPresenter.doctorGroupQuery(mPatientId);

        et_advice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilt after every edit from the field's full length, so 12 typed characters
                // show 12/500; the 500 is fixed text in the label.
                tv_word_num.setText(et_advice.getText().length()+"/500");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        queryUserInfoPresenter.onEventMainThread(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OperateFinishEvent event) {
        // Any OperateFinishEvent posted on the bus closes this form on the main thread.
        finish();
    }

    @Override
    public void onClick(View v) {
        // initView gives this listener only to the back arrow and the OK button, so these two
        // cases cover every click it receives.
        switch (v.getId()){
            case R.id.btn_title_left://返回
                finish();
                break;
            case R.id.btn_ok://下一步
                toNext();
                break;
        }
    }

    private void toNext(){
        // The advice text is passed as typed, and may be empty; the operate type and the null
        // are passed through as they stand.
        DoctorGroupSelectActivity.action2DoctorGroupSelectActivity(context, Constants.OPERATE_TYPE_REFERRAL,mPatientId,mGroupId,null,et_advice.getText().toString(),mConsultId);
    }

    @Override
    public void onQueryUserInfoSuccess(QueryUserInfoEntity result) {
        tv_patient_name_value.setText(result.data.userName);
        // Gender code 1 shows 男 and every other code shows 女; an age of 40 shows as 40岁.
        tv_patient_sex_value.setText(result.data.gender == 1 ? "男" : "女");
        tv_patient_age_value.setText(result.data.age + "岁");
        tv_patient_ent_value.setText(result.data.entName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so the bus drops its reference to this screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onQueryUserInfoFail() {

    }

    @Override
    protected String getBaiduCountPageName() {
        // Returns the header title text as the page name for the base class.
        return "发起转诊";
    }
}
