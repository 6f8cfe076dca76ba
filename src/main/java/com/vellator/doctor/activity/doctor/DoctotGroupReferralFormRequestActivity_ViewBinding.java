/*
 * Wires the referral form's labels, note field and OK button to the activity's fields by id, and
 * unbind clears them again. The one-argument constructor looks them up under the window's decor
 * view, so the layout must already be set before it runs.
 */
package com.vellator.doctor.activity.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

/**
 * 发起转诊
 */
public class DoctotGroupReferralFormRequestActivity_ViewBinding implements Unbinder {

  /**
   * Kept only so unbind can reach the fields; null after unbind.
   */
  private DoctotGroupReferralFormRequestActivity target;

  public DoctotGroupReferralFormRequestActivity_ViewBinding(
      DoctotGroupReferralFormRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctotGroupReferralFormRequestActivity_ViewBinding(
      DoctotGroupReferralFormRequestActivity target, View source) {
    this.target = target;

    target.btn_title_left = Utils
        .findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'",
            TextView.class);
    target.text_title_center = Utils
        .findRequiredViewAsType(source, R.id.text_title_center, "field 'text_title_center'",
            TextView.class);
    target.tv_patient_name_value = Utils.findRequiredViewAsType(source,
        R.id.tv_patient_name_value, "field 'tv_patient_name_value'", TextView.class);
    target.tv_patient_sex_value = Utils.findRequiredViewAsType(source,
        R.id.tv_patient_sex_value, "field 'tv_patient_sex_value'", TextView.class);
    target.tv_patient_age_value = Utils.findRequiredViewAsType(source,
        R.id.tv_patient_age_value, "field 'tv_patient_age_value'", TextView.class);
    target.tv_patient_ent_value = Utils.findRequiredViewAsType(source,
        R.id.tv_patient_ent_value, "field 'tv_patient_ent_value'", TextView.class);
    // et_advice is cast to EditText and btn_ok to Button; a view of any other type, or a missing
    // id, makes the lookup throw an exception naming the quoted field.
    target.et_advice = Utils
        .findRequiredViewAsType(source, R.id.et_advice, "field 'et_advice'", EditText.class);
    target.tv_word_num = Utils
        .findRequiredViewAsType(source, R.id.tv_word_num, "field 'tv_word_num'", TextView.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'",
        Button.class);
  }

  @Override
  public void unbind() {
    DoctotGroupReferralFormRequestActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping target first means any later unbind sees null and fails at the check above.
    this.target = null;

    target.btn_title_left = null;
    target.text_title_center = null;
    target.tv_patient_name_value = null;
    target.tv_patient_sex_value = null;
    target.tv_patient_age_value = null;
    target.tv_patient_ent_value = null;
    target.et_advice = null;
    target.tv_word_num = null;
    target.btn_ok = null;
  }
}
