/*
 * Connects the single time text view of DutyGridAdapter.ViewHolder to a grid cell, and releases it
 * on unbind; a second unbind throws.
 */
package com.vellator.doctor.adapter.duty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class DutyGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DutyGridAdapter.ViewHolder target;

  public DutyGridAdapter$ViewHolder_ViewBinding(DutyGridAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field is named tvTime while the view id is tv_grid_time; a lookup error would report it
    // as field 'tvTime'.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_grid_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    DutyGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
