/*
 * Butter Knife binding for DoctorGroupItemAdapter.ViewHolder. The constructor finds each required
 * view in the row by id and casts it into the holder's matching field, and unbind clears those
 * fields so the holder no longer references the row's views.
 */
package com.vellator.doctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.CircleImageView;

public class DoctorGroupItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DoctorGroupItemAdapter.ViewHolder target;

  @UiThread
  public DoctorGroupItemAdapter$ViewHolder_ViewBinding(DoctorGroupItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // class, and names the field in the message.
    target.rl_select = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.iv_head_img = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'iv_head_img'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_specialty = Utils.findRequiredViewAsType(source, R.id.tv_specialty, "field 'tv_specialty'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_memberCnt = Utils.findRequiredViewAsType(source, R.id.tv_memberCnt, "field 'tv_memberCnt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorGroupItemAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_select = null;
    target.iv_select = null;
    target.iv_head_img = null;
    target.tv_name = null;
    target.tv_specialty = null;
    target.tv_type = null;
    target.tv_memberCnt = null;
  }
}
