/*
 * Connects a PatientWarningAdapter.ViewHolderChild to the views inside one child-row layout and
 * later lets them go. The constructor looks up each view by its resource id in the source view and
 * stores it in the matching holder field. unbind clears those fields and the stored target, and it
 * may be called only once.
 */
package com.vellator.doctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.CircleImageView;

public class PatientWarningAdapter$ViewHolderChild_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private PatientWarningAdapter.ViewHolderChild target;

  @UiThread
  public PatientWarningAdapter$ViewHolderChild_ViewBinding(PatientWarningAdapter.ViewHolderChild target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes the call fail, and
    // the quoted field name is used in the error.
    target.iv_item_alarm_head = Utils.findRequiredViewAsType(source, R.id.iv_item_alarm_head, "field 'iv_item_alarm_head'", CircleImageView.class);
    target.tv_item_alarm_name = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_name, "field 'tv_item_alarm_name'", TextView.class);
    target.iv_item_patient_sex = Utils.findRequiredViewAsType(source, R.id.iv_item_patient_sex, "field 'iv_item_patient_sex'", ImageView.class);
    target.iv_item_patient_star = Utils.findRequiredViewAsType(source, R.id.iv_item_patient_star, "field 'iv_item_patient_star'", ImageView.class);
    target.tv_item_alarm_time = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_time, "field 'tv_item_alarm_time'", TextView.class);
    target.tv_item_alarm_message = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_message, "field 'tv_item_alarm_message'", TextView.class);
    target.tv_item_group_name = Utils.findRequiredViewAsType(source, R.id.tv_item_group_name, "field 'tv_item_group_name'", TextView.class);
    target.tv_item_alarm_type_name = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_type_name, "field 'tv_item_alarm_type_name'", TextView.class);
    // view_line is kept as a plain View, so no type check is made for it.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientWarningAdapter.ViewHolderChild target = this.target;
    // A second unbind finds the target already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_item_alarm_head = null;
    target.tv_item_alarm_name = null;
    target.iv_item_patient_sex = null;
    target.iv_item_patient_star = null;
    target.tv_item_alarm_time = null;
    target.tv_item_alarm_message = null;
    target.tv_item_group_name = null;
    target.tv_item_alarm_type_name = null;
    target.view_line = null;
    target.checkbox = null;
  }
}
