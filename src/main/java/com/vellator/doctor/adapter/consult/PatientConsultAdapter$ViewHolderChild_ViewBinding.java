package com.vellator.doctor.adapter.consult;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.CircleImageView;
import com.vellator.doctor.view.DragView;

/**
 * Fills a ViewHolderChild with the views found in the row layout. It then releases them on unbind.
 */
public class PatientConsultAdapter$ViewHolderChild_ViewBinding implements Unbinder {
  private PatientConsultAdapter.ViewHolderChild target;

  @UiThread
  public PatientConsultAdapter$ViewHolderChild_ViewBinding(PatientConsultAdapter.ViewHolderChild target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or the view is not of
    // the given class.
    target.iv_item_alarm_head = Utils.findRequiredViewAsType(source, R.id.iv_item_alarm_head, "field 'iv_item_alarm_head'", CircleImageView.class);
    target.tv_item_alarm_name = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_name, "field 'tv_item_alarm_name'", TextView.class);
    target.iv_item_patient_sex = Utils.findRequiredViewAsType(source, R.id.iv_item_patient_sex, "field 'iv_item_patient_sex'", ImageView.class);
    // This field is looked up as a TextView, so the layout must declare a TextView-compatible view
    // under this id.
    target.iv_item_consult_image = Utils.findRequiredViewAsType(source, R.id.iv_item_consult_image, "field 'iv_item_consult_image'", TextView.class);
    target.iv_item_patient_star = Utils.findRequiredViewAsType(source, R.id.iv_item_patient_star, "field 'iv_item_patient_star'", ImageView.class);
    target.tv_item_alarm_time = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_time, "field 'tv_item_alarm_time'", TextView.class);
    target.tv_item_alarm_message = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_message, "field 'tv_item_alarm_message'", TextView.class);
    target.tv_item_group_name = Utils.findRequiredViewAsType(source, R.id.tv_item_group_name, "field 'tv_item_group_name'", TextView.class);
    target.tv_item_alarm_type_name = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_type_name, "field 'tv_item_alarm_type_name'", TextView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", DragView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    // These two are typed as plain View, so any view class in the layout is accepted.
    target.view_red_dot = Utils.findRequiredView(source, R.id.view_red_dot, "field 'view_red_dot'");
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientConsultAdapter.ViewHolderChild target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row views.
    target.iv_item_alarm_head = null;
    target.tv_item_alarm_name = null;
    target.iv_item_patient_sex = null;
    target.iv_item_consult_image = null;
    target.iv_item_patient_star = null;
    target.tv_item_alarm_time = null;
    target.tv_item_alarm_message = null;
    target.tv_item_group_name = null;
    target.tv_item_alarm_type_name = null;
    target.dragView = null;
    target.tv_delete = null;
    target.view_red_dot = null;
    target.view_line = null;
  }
}
