/*
 * Binds and releases the views of DoctotGroupReferralFormRequestActivity for ButterKnife. The
 * constructor fills the activity's nine annotated fields from the root view, and unbind clears
 * them again.
 */
package com.vellator.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class DoctotGroupReferralFormRequestActivity_ViewBinding implements Unbinder {
  private DoctotGroupReferralFormRequestActivity target;

  @UiThread
  public DoctotGroupReferralFormRequestActivity_ViewBinding(DoctotGroupReferralFormRequestActivity target) {
    // Uses the decor view as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctotGroupReferralFormRequestActivity_ViewBinding(DoctotGroupReferralFormRequestActivity target, View source) {
    this.target = target;

    target.btn_title_left = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'", TextView.class);
    target.text_title_center = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'text_title_center'", TextView.class);
    target.tv_patient_name_value = Utils.findRequiredViewAsType(source, R.id.tv_patient_name_value, "field 'tv_patient_name_value'", TextView.class);
    target.tv_patient_sex_value = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex_value, "field 'tv_patient_sex_value'", TextView.class);
    target.tv_patient_age_value = Utils.findRequiredViewAsType(source, R.id.tv_patient_age_value, "field 'tv_patient_age_value'", TextView.class);
    target.tv_patient_ent_value = Utils.findRequiredViewAsType(source, R.id.tv_patient_ent_value, "field 'tv_patient_ent_value'", TextView.class);
    // The expected class is checked per field: et_advice must be an EditText and btn_ok a Button,
    // otherwise the lookup throws and names the field.
    target.et_advice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'et_advice'", EditText.class);
    target.tv_word_num = Utils.findRequiredViewAsType(source, R.id.tv_word_num, "field 'tv_word_num'", TextView.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctotGroupReferralFormRequestActivity target = this.target;
    // A second unbind reaches this exception because target was already set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be freed; the activity must not touch these fields after
    // unbind.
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
