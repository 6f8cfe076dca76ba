/*
 * Wires the PatientSearchAdapter row holder to its six views by ID and clears them again on
 * unbind. The holder fields are usable only between these two calls.
 */
package com.vellator.doctor.adapter.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.CircleImageView;

public class PatientSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PatientSearchAdapter.ViewHolder target;

  public PatientSearchAdapter$ViewHolder_ViewBinding(PatientSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the row it is given or the view has a different
    // type. With the item_patient_item row used by the adapter, that layout must contain all six
    // views.
    target.tvItemPatientIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_patient_index, "field 'tvItemPatientIndex'", TextView.class);
    target.ivItemPatientHead = Utils.findRequiredViewAsType(source, R.id.iv_item_patient_head, "field 'ivItemPatientHead'", CircleImageView.class);
    target.tvItemPatientName = Utils.findRequiredViewAsType(source, R.id.tv_item_patient_name, "field 'tvItemPatientName'", TextView.class);
    target.tvItemPatientPhone = Utils.findRequiredViewAsType(source, R.id.tv_item_patient_phone, "field 'tvItemPatientPhone'", TextView.class);
    target.ivItemPatientStar = Utils.findRequiredViewAsType(source, R.id.iv_item_patient_star, "field 'ivItemPatientStar'", ImageView.class);
    target.llItemDictType = Utils.findRequiredViewAsType(source, R.id.ll_item_dict_type, "field 'llItemDictType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PatientSearchAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemPatientIndex = null;
    target.ivItemPatientHead = null;
    target.tvItemPatientName = null;
    target.tvItemPatientPhone = null;
    target.ivItemPatientStar = null;
    target.llItemDictType = null;
  }
}
