/*
 * Looks up the eleven views of a duty-group card (two nested lists, a service name, a leader name
 * and seven weekday labels) and stores them in a DutyOtherAdapter.ViewHolder. The constructor
 * finds each view by id and checks its class; unbind nulls the same fields and clears its own
 * reference, so a second unbind throws.
 */
package com.vellator.doctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.base.CustomRecyclerView;

public class DutyOtherAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private DutyOtherAdapter.ViewHolder target;

  @UiThread
  public DutyOtherAdapter$ViewHolder_ViewBinding(DutyOtherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lists are looked up as CustomRecyclerView, so the layout must use that class for these
    // ids or the lookup throws.
    target.rv_duty_time = Utils.findRequiredViewAsType(source, R.id.rv_duty_time, "field 'rv_duty_time'", CustomRecyclerView.class);
    target.rv_duty_name = Utils.findRequiredViewAsType(source, R.id.rv_duty_name, "field 'rv_duty_name'", CustomRecyclerView.class);
    target.tv_serviceName = Utils.findRequiredViewAsType(source, R.id.tv_serviceName, "field 'tv_serviceName'", TextView.class);
    target.tv_mainDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_mainDoctorName, "field 'tv_mainDoctorName'", TextView.class);
    // Each weekday label gets its own field because DutyOtherAdapter restyles every one of them on
    // each bind.
    target.tv_sunday = Utils.findRequiredViewAsType(source, R.id.tv_sunday, "field 'tv_sunday'", TextView.class);
    target.tv_monday = Utils.findRequiredViewAsType(source, R.id.tv_monday, "field 'tv_monday'", TextView.class);
    target.tv_tuesday = Utils.findRequiredViewAsType(source, R.id.tv_tuesday, "field 'tv_tuesday'", TextView.class);
    target.tv_wednesday = Utils.findRequiredViewAsType(source, R.id.tv_wednesday, "field 'tv_wednesday'", TextView.class);
    target.tv_thursday = Utils.findRequiredViewAsType(source, R.id.tv_thursday, "field 'tv_thursday'", TextView.class);
    target.tv_friday = Utils.findRequiredViewAsType(source, R.id.tv_friday, "field 'tv_friday'", TextView.class);
    target.tv_saturday = Utils.findRequiredViewAsType(source, R.id.tv_saturday, "field 'tv_saturday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyOtherAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all eleven fields leaves the holder with no references to the card's views.
    target.rv_duty_time = null;
    target.rv_duty_name = null;
    target.tv_serviceName = null;
    target.tv_mainDoctorName = null;
    target.tv_sunday = null;
    target.tv_monday = null;
    target.tv_tuesday = null;
    target.tv_wednesday = null;
    target.tv_thursday = null;
    target.tv_friday = null;
    target.tv_saturday = null;
  }
}
