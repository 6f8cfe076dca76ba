/*
 * Wires the PatientManagementAdapter row holder to its eight views. The constructor looks each
 * view up by ID in the row view and assigns it to the matching holder field, and unbind clears
 * those fields again. The holder fields are usable only between these two calls.
 */
package com.vellator.doctor.adapter.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.CircleImageView;

public class PatientManagementAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PatientManagementAdapter.ViewHolder target;

  /**
   * Each findRequiredViewAsType call throws if the ID is absent from the row layout or the view is
   * not of the stated type, and the message names the field.
   */
  public PatientManagementAdapter$ViewHolder_ViewBinding(PatientManagementAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_head_img = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'iv_head_img'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_specialty = Utils.findRequiredViewAsType(source, R.id.tv_specialty, "field 'tv_specialty'", TextView.class);
    target.iv_star = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'iv_star'", ImageView.class);
    target.recyclerView_tags = Utils.findRequiredViewAsType(source, R.id.recyclerView_tags, "field 'recyclerView_tags'", RecyclerView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
  }

  @Override
  public void unbind() {
    PatientManagementAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head_img = null;
    target.tv_name = null;
    target.tv_age = null;
    target.iv_sex = null;
    target.tv_specialty = null;
    target.iv_star = null;
    target.recyclerView_tags = null;
    target.tv_group_name = null;
  }
}
