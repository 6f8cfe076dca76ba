/*
 * Wires the six view fields of DoctorGroupConfirmAdapter.ViewHolder to the views with matching ids
 * in one inflated row, and clears them again on unbind. ButterKnife.bind on the holder runs the
 * constructor, and unbind may succeed only once per binding object.
 */
package com.vellator.doctor.adapter.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.CircleImageView;

public class DoctorGroupConfirmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DoctorGroupConfirmAdapter.ViewHolder target;

  /**
   * Each lookup throws if the row lacks the id or the view has a different type, so a layout that
   * drops one of these ids fails at bind time instead of later with a null field.
   */
  public DoctorGroupConfirmAdapter$ViewHolder_ViewBinding(DoctorGroupConfirmAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    target.iv_head_img = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'iv_head_img'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_specialty = Utils.findRequiredViewAsType(source, R.id.tv_specialty, "field 'tv_specialty'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_memberCnt = Utils.findRequiredViewAsType(source, R.id.tv_memberCnt, "field 'tv_memberCnt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Setting this.target to null before clearing the fields makes a second unbind hit the null
    // check and throw, rather than quietly doing nothing.
    DoctorGroupConfirmAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_del = null;
    target.iv_head_img = null;
    target.tv_name = null;
    target.tv_specialty = null;
    target.tv_type = null;
    target.tv_memberCnt = null;
  }
}
