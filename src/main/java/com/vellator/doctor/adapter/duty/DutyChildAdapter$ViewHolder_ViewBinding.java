/*
 * Connects the row container and seven text views of DutyChildAdapter.ViewHolder to views inside
 * an item layout, and clears them again on unbind. Every field is required: each lookup fails if
 * its id is missing from the source view or holds a view of another type.
 */
package com.vellator.doctor.adapter.duty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class DutyChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DutyChildAdapter.ViewHolder target;

  /**
   * Runs once per holder when it is constructed, so every field is set before the adapter binds
   * any data to it.
   */
  public DutyChildAdapter$ViewHolder_ViewBinding(DutyChildAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lin_item_name = Utils.findRequiredViewAsType(source, R.id.lin_item_name, "field 'lin_item_name'", LinearLayout.class);
    target.tv_doctor1 = Utils.findRequiredViewAsType(source, R.id.tv_doctor1, "field 'tv_doctor1'", TextView.class);
    target.tv_doctor2 = Utils.findRequiredViewAsType(source, R.id.tv_doctor2, "field 'tv_doctor2'", TextView.class);
    target.tv_doctor3 = Utils.findRequiredViewAsType(source, R.id.tv_doctor3, "field 'tv_doctor3'", TextView.class);
    target.tv_doctor4 = Utils.findRequiredViewAsType(source, R.id.tv_doctor4, "field 'tv_doctor4'", TextView.class);
    target.tv_doctor5 = Utils.findRequiredViewAsType(source, R.id.tv_doctor5, "field 'tv_doctor5'", TextView.class);
    target.tv_doctor6 = Utils.findRequiredViewAsType(source, R.id.tv_doctor6, "field 'tv_doctor6'", TextView.class);
    target.tv_doctor7 = Utils.findRequiredViewAsType(source, R.id.tv_doctor7, "field 'tv_doctor7'", TextView.class);
  }

  @Override
  public void unbind() {
    DutyChildAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field ensures the holder no longer references the item's views once it is
    // unbound.
    target.lin_item_name = null;
    target.tv_doctor1 = null;
    target.tv_doctor2 = null;
    target.tv_doctor3 = null;
    target.tv_doctor4 = null;
    target.tv_doctor5 = null;
    target.tv_doctor6 = null;
    target.tv_doctor7 = null;
  }
}
