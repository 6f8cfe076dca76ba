/*
 * Binds and releases the views of DoctotGroupReferralDetailActivity. ButterKnife.bind(activity)
 * creates this object. Its constructor looks up each annotated field's view by id under the given
 * root and assigns it into the activity's package-private fields. unbind later sets all of them
 * back to null.
 */
package com.vellator.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class DoctotGroupReferralDetailActivity_ViewBinding implements Unbinder {
  private DoctotGroupReferralDetailActivity target;

  @UiThread
  public DoctotGroupReferralDetailActivity_ViewBinding(DoctotGroupReferralDetailActivity target) {
    // With no root given, the window's decor view is used, so every id must exist somewhere in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctotGroupReferralDetailActivity_ViewBinding(DoctotGroupReferralDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted text names the field in that error.
    target.btn_title_left = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'", TextView.class);
    target.text_title_center = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'text_title_center'", TextView.class);
    target.tv_doc_name_value = Utils.findRequiredViewAsType(source, R.id.tv_doc_name_value, "field 'tv_doc_name_value'", TextView.class);
    target.tv_source_group_value = Utils.findRequiredViewAsType(source, R.id.tv_source_group_value, "field 'tv_source_group_value'", TextView.class);
    target.tv_ref_time_value = Utils.findRequiredViewAsType(source, R.id.tv_ref_time_value, "field 'tv_ref_time_value'", TextView.class);
    target.tv_patient_name_value = Utils.findRequiredViewAsType(source, R.id.tv_patient_name_value, "field 'tv_patient_name_value'", TextView.class);
    target.tv_patient_sex_value = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex_value, "field 'tv_patient_sex_value'", TextView.class);
    target.tv_patient_age_value = Utils.findRequiredViewAsType(source, R.id.tv_patient_age_value, "field 'tv_patient_age_value'", TextView.class);
    target.tv_patient_ent_value = Utils.findRequiredViewAsType(source, R.id.tv_patient_ent_value, "field 'tv_patient_ent_value'", TextView.class);
    target.tv_advice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tv_advice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctotGroupReferralDetailActivity target = this.target;
    // Because target is cleared first, a second unbind fails with this exception instead of
    // silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be freed even while the activity object itself is
    // still held.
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
