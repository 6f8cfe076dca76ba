/*
 * Binds the referral detail screen's header and value labels to the activity's fields, and unbind
 * clears them again. Each id is looked up under a source view and cast to TextView. The
 * one-argument constructor uses the window's decor view as that source, so it must run after
 * setContentView has built the layout.
 */
package com.vellator.doctor.activity.doctor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

/**
 * 转诊详情
 */
public class DoctotGroupReferralDetailActivity_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as released.
   */
  private DoctotGroupReferralDetailActivity target;

  public DoctotGroupReferralDetailActivity_ViewBinding(DoctotGroupReferralDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctotGroupReferralDetailActivity_ViewBinding(DoctotGroupReferralDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // the layout or the view cannot be cast to TextView.
    target.btn_title_left = Utils
        .findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'",
            TextView.class);
    target.text_title_center = Utils
        .findRequiredViewAsType(source, R.id.text_title_center, "field 'text_title_center'",
            TextView.class);
    target.tv_doc_name_value = Utils
        .findRequiredViewAsType(source, R.id.tv_doc_name_value, "field 'tv_doc_name_value'",
            TextView.class);
    target.tv_source_group_value = Utils
        .findRequiredViewAsType(source, R.id.tv_source_group_value, "field 'tv_source_group_value'",
            TextView.class);
    target.tv_ref_time_value = Utils
        .findRequiredViewAsType(source, R.id.tv_ref_time_value, "field 'tv_ref_time_value'",
            TextView.class);
    target.tv_patient_name_value = Utils.findRequiredViewAsType(source,
        R.id.tv_patient_name_value, "field 'tv_patient_name_value'", TextView.class);
    target.tv_patient_sex_value = Utils.findRequiredViewAsType(source,
        R.id.tv_patient_sex_value, "field 'tv_patient_sex_value'", TextView.class);
    target.tv_patient_age_value = Utils.findRequiredViewAsType(source,
        R.id.tv_patient_age_value, "field 'tv_patient_age_value'", TextView.class);
    target.tv_patient_ent_value = Utils.findRequiredViewAsType(source,
        R.id.tv_patient_ent_value, "field 'tv_patient_ent_value'", TextView.class);
    target.tv_advice = Utils.findRequiredViewAsType(source,
            R.id.tv_advice, "field 'tv_advice'", TextView.class);
  }

  @Override
  public void unbind() {
    DoctotGroupReferralDetailActivity target = this.target;
    // A second call to unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is dropped before the fields are cleared, so from here on the instance counts as
    // unbound and any later call fails at the check above.
    this.target = null;

    target.btn_title_left = null;
    target.text_title_center = null;
    target.tv_doc_name_value = null;
    target.tv_source_group_value = null;
    target.tv_ref_time_value = null;
    target.tv_patient_name_value = null;
    target.tv_patient_sex_value = null;
    target.tv_patient_age_value = null;
    target.tv_patient_ent_value = null;
    target.tv_advice = null;
  }
}
