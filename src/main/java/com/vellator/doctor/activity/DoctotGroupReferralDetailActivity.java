/*
 * Shows one doctor-group referral in read-only form. A caller starts it through
 * action2ReferralDetailActivity, which takes the referral id as a string and stores it in the
 * intent as an int. onCreate inflates the layout and binds the views. initView then reads the id
 * and asks QueryUserInfoPresenter for the referral details. Each BaseEvent is forwarded to that
 * presenter, and onQueryReferralDetailSuccess copies the returned fields into the text views. The
 * back button or an OperateFinishEvent closes the screen.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.githang.statusbar.StatusBarCompat;

public class DoctotGroupReferralDetailActivity extends BaseActivity implements View.OnClickListener,
    IReferralDetailView{
  private Context context;
  @BindView(R.id.btn_title_left)
  TextView btn_title_left;
  @BindView(R.id.text_title_center)
  TextView text_title_center;
  @BindView(R.id.tv_doc_name_value)
  TextView tv_doc_name_value;
  @BindView(R.id.tv_ref_time_value)
  TextView tv_ref_time_value;
  @BindView(R.id.tv_source_group_value)
  TextView tv_source_group_value;
  @BindView(R.id.tv_patient_name_value)
  TextView tv_patient_name_value;
  @BindView(R.id.tv_patient_sex_value)
  TextView tv_patient_sex_value;
  @BindView(R.id.tv_patient_age_value)
  TextView tv_patient_age_value;
  @BindView(R.id.tv_patient_ent_value)
  TextView tv_patient_ent_value;
  @BindView(R.id.tv_advice)
  TextView tv_advice;

  private QueryUserInfoPresenter queryUserInfoPresenter;
  /**
   * Stays -1 when the intent carries no id, and -1 is still sent to the presenter.
   */
  private int referralId = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be inflated before ButterKnife.bind runs, and binding must finish before
    // initView touches the bound fields.
    setContentView(R.layout.activity_doctor_group_referral_detail);
    ButterKnife.bind(this);
    // The status bar is recoloured only on API level 20 and above.
    if(Build.VERSION.SDK_INT > 19){
      StatusBarCompat.setStatusBarColor(this,
          getResources().getColor(R.color.white),true);
    }
    context = this;
    initView();
  }

  public static void action2ReferralDetailActivity(Context context,String referralId){
    Intent in = new Intent(context,DoctotGroupReferralDetailActivity.class);
    // A non-empty id is parsed as a decimal int, so "42" becomes 42. A non-numeric string makes
    // Integer.parseInt throw NumberFormatException before the activity starts. An empty id is
    // stored as -1.
    if(!StringUtil.isEmpty(referralId,true)){
      in.putExtra("referralId",Integer.parseInt(referralId));
    }else{
      in.putExtra("referralId",-1);
    }

    context.startActivity(in);
  }

  private void initView(){
    Intent i = getIntent();
    if(i != null){

      referralId = i.getIntExtra("referralId",-1);
    }

    btn_title_left.setOnClickListener(this);
    text_title_center.setText("转诊详情");

    // The query runs once per creation, and its results come back through the IReferralDetailView
    // callbacks below.
    queryUserInfoPresenter = new QueryUserInfoPresenter(context,this,this);
    queryUserInfoPresenter.referralDetail(referralId);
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
    if(i == R.id.btn_title_left){
      finish();
    }
  }

  @Override
  public void onQueryReferralDetailSuccess(ReferralDetailEntity refDetailEntity){
    // Assumes data is non-null; a null data throws NullPointerException on this first access.
    tv_doc_name_value.setText(refDetailEntity.data.doctorName);
    tv_source_group_value.setText(refDetailEntity.data.groupName);
    tv_ref_time_value.setText(refDetailEntity.data.referralTime);
    tv_patient_name_value.setText(refDetailEntity.data.userName);
    // A gender of 1 selects the first label; any other value, including 0, shows the second.
    tv_patient_sex_value.setText(refDetailEntity.data.gender == 1 ? "男":"女");
    // The int age is concatenated with a unit suffix, so 35 displays as 35 followed by that
    // suffix.
    tv_patient_age_value.setText(refDetailEntity.data.age + "岁");
    tv_patient_ent_value.setText(refDetailEntity.data.entName);
    tv_advice.setText(refDetailEntity.data.referralReason);
  }

  @Override
  public void onQueryReferralDetailFail(){

  }

  @Override
  protected String getBaiduCountPageName() {
    return "转诊详情";
  }
}
