/*
 * Connects the eight view fields of DutyAdapter.ViewHolder to views inside a row and later
 * releases them. The constructor looks up each view by id in the given source view, and the lookup
 * fails if the id is absent or the view is of another type. unbind reverses that assignment, and
 * it may succeed only once per binding.
 */
package com.vellator.doctor.adapter.duty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.base.CustomRecyclerView;

public class DutyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DutyAdapter.ViewHolder target;

  /**
   * Fills every bound field of the holder at construction time, so the holder is usable as soon as
   * this returns; each string names the field in any lookup error.
   */
  public DutyAdapter$ViewHolder_ViewBinding(DutyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitleDuty = Utils.findRequiredViewAsType(source, R.id.tv_title_duty, "field 'tvTitleDuty'", TextView.class);
    target.llLeader = Utils.findRequiredViewAsType(source, R.id.ll_leader, "field 'llLeader'", LinearLayout.class);
    target.tvLeader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tvLeader'", TextView.class);
    target.llScheduledEmpty = Utils.findRequiredViewAsType(source, R.id.ll_scheduled_empty, "field 'llScheduledEmpty'", LinearLayout.class);
    target.tvScheduled = Utils.findRequiredViewAsType(source, R.id.tv_scheduled, "field 'tvScheduled'", TextView.class);
    target.llScheduled = Utils.findRequiredViewAsType(source, R.id.ll_scheduled, "field 'llScheduled'", LinearLayout.class);
    target.rv_duty_doctor_time = Utils.findRequiredViewAsType(source, R.id.rv_duty_doctor_time, "field 'rv_duty_doctor_time'", CustomRecyclerView.class);
    target.rv_monitor_doctor_time = Utils.findRequiredViewAsType(source, R.id.rv_monitor_doctor_time, "field 'rv_monitor_doctor_time'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    DutyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means the binding no longer points at the holder even if a
    // later step throws.
    this.target = null;

    // Nulling each field stops the holder from keeping the row's views reachable after unbinding.
    target.tvTitleDuty = null;
    target.llLeader = null;
    target.tvLeader = null;
    target.llScheduledEmpty = null;
    target.tvScheduled = null;
    target.llScheduled = null;
    target.rv_duty_doctor_time = null;
    target.rv_monitor_doctor_time = null;
  }
}
