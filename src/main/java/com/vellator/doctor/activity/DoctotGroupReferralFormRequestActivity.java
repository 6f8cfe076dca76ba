/*
 * Shows a patient's details and collects the referral reason before a doctor-group referral
 * continues. action2DoctotGroupReferralFormRequestActivity puts the patient id, group id and
 * consult id into the intent. initView reads them back, wires the buttons and the character
 * counter, and asks QueryUserInfoPresenter for the patient's info. onQueryUserInfoSuccess copies
 * that info into the views. Pressing OK submits nothing here: toNext forwards the ids and the
 * typed reason to DoctorGroupSelectActivity. The back button or an OperateFinishEvent closes the
 * screen.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.OperateFinishEvent;
import com.vellator.doctor.entity.QueryUserInfoEntity;
import com.vellator.doctor.iview.IQueryUserInfoView;
import com.vellator.doctor.presenter.QueryUserInfoPresenter;
import com.githang.statusbar.StatusBarCompat;

public class DoctotGroupReferralFormRequestActivity extends BaseActivity implements  View.OnClickListener,
    IQueryUserInfoView{
  private Context context;
  @BindView(R.id.btn_title_left)
  TextView btn_title_left;
  @BindView(R.id.text_title_center)
  TextView text_title_center;
  @BindView(R.id.tv_patient_name_value)
  TextView tv_patient_name_value;
  @BindView(R.id.tv_patient_sex_value)
  TextView tv_patient_sex_value;
  @BindView(R.id.tv_patient_age_value)
  TextView tv_patient_age_value;
  @BindView(R.id.tv_patient_ent_value)
  TextView tv_patient_ent_value;
  @BindView(R.id.et_advice)
  EditText et_advice;
  @BindView(R.id.tv_word_num)
  TextView tv_word_num;
  @BindView(R.id.btn_ok)
  Button btn_ok;

  private QueryUserInfoPresenter queryUserInfoPresenter;
  private String mPatientId;
  /**
   * When the intent lacks the extras, mGroupId and mConsultId keep 0 and mPatientId stays null.
   */
  private int mGroupId = 0;
  private long mConsultId = 0;

  public static void action2DoctotGroupReferralFormRequestActivity(Context context,String patientId,
                                                                   int groupId,long consultId){
    Intent i = new Intent(context, DoctotGroupReferralFormRequestActivity.class);
    i.putExtra("patientId",patientId);
    i.putExtra("groupId",groupId);
    i.putExtra("consultId",consultId);
    context.startActivity(i);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_doctor_group_referral_form);
    ButterKnife.bind(this);
    // The status bar is recoloured only on API level 20 and above.
    if(Build.VERSION.SDK_INT > 19){
      StatusBarCompat.setStatusBarColor(this,
          getResources().getColor(R.color.white),true);
    }
    context = this;
    initView();
  }

  private void initView(){
    Intent i = getIntent();
    if(i != null){
      mPatientId = i.getStringExtra("patientId");
      mGroupId = i.getIntExtra("groupId",0);
      mConsultId = i.getLongExtra("consultId",0);
    }

    btn_ok.setOnClickListener(this);
    btn_title_left.setOnClickListener(this);
    text_title_center.setText("发起转诊");

    queryUserInfoPresenter = new QueryUserInfoPresenter(context,this,this);
    // The patient id is passed exactly as read, possibly null, and the query runs only once per
    // creation.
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
        // Counts the characters of the whole text after every edit, so 12 characters shows 12/500.
        // The 500 is only displayed; nothing in this method limits input.
        tv_word_num.setText(et_advice.getText().length() + "/500");
      }
    });
  }

  @Override
  public void onEventMainThread(BaseEvent bean) {
    queryUserInfoPresenter.onEventMainThread(bean);
  }

  public void onEvent(OperateFinishEvent event) {
    finish();
  }


  @Override
  public void onClick(View v){
    int i = v.getId();
    if(i == R.id.btn_ok){
      toNext();
    } else if(i == R.id.btn_title_left){
      finish();
    }
  }

  private void toNext(){
      // The reason is read at click time, so whatever is in the box at that moment is passed on.
      // This screen is not finished and stays underneath.
      DoctorGroupSelectActivity.action2DoctorGroupSelectActivity(context,2,mPatientId,mGroupId,null,
              et_advice.getText().toString(),mConsultId);
  }

    @Override
  public void onQueryUserInfoSuccess(QueryUserInfoEntity queryUserInfoEntity){
    tv_patient_name_value.setText(queryUserInfoEntity.data.userName);
    // A gender of 1 selects the first label and any other value the second. data must be non-null,
    // or the first access above throws.
    tv_patient_sex_value.setText(queryUserInfoEntity.data.gender == 1 ? "男":"女");
    tv_patient_age_value.setText(queryUserInfoEntity.data.age + "岁");
    tv_patient_ent_value.setText(queryUserInfoEntity.data.entName);
  }

  @Override
  public void onQueryUserInfoFail(){

  }

  @Override
  protected String getBaiduCountPageName() {
    return "发起转诊";
  }
}
