/*
 * Wires the service and leader labels, the seven weekday labels and the two nested lists of a
 * DutyOtherAdapter.ViewHolder to the views found under a source view, and later releases them. The
 * constructor fills every field at once. unbind clears them and works only once per binder,
 * because it drops the holder reference before nulling the fields.
 */
package com.vellator.doctor.adapter.duty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.base.CustomRecyclerView;

public class DutyOtherAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private DutyOtherAdapter.ViewHolder target;

  @UiThread
  public DutyOtherAdapter$ViewHolder_ViewBinding(DutyOtherAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class. The quoted text names the field in that error message.
    target.tv_serviceName = Utils.findRequiredViewAsType(source, R.id.tv_serviceName, "field 'tv_serviceName'", TextView.class);
    target.tv_mainDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_mainDoctorName, "field 'tv_mainDoctorName'", TextView.class);
    target.rv_duty_time = Utils.findRequiredViewAsType(source, R.id.rv_duty_time, "field 'rv_duty_time'", CustomRecyclerView.class);
    target.tv_sunday = Utils.findRequiredViewAsType(source, R.id.tv_sunday, "field 'tv_sunday'", TextView.class);
    target.tv_monday = Utils.findRequiredViewAsType(source, R.id.tv_monday, "field 'tv_monday'", TextView.class);
    target.tv_tuesday = Utils.findRequiredViewAsType(source, R.id.tv_tuesday, "field 'tv_tuesday'", TextView.class);
    target.tv_wednesday = Utils.findRequiredViewAsType(source, R.id.tv_wednesday, "field 'tv_wednesday'", TextView.class);
    target.tv_thursday = Utils.findRequiredViewAsType(source, R.id.tv_thursday, "field 'tv_thursday'", TextView.class);
    target.tv_friday = Utils.findRequiredViewAsType(source, R.id.tv_friday, "field 'tv_friday'", TextView.class);
    target.tv_saturday = Utils.findRequiredViewAsType(source, R.id.tv_saturday, "field 'tv_saturday'", TextView.class);
    target.rv_duty_name = Utils.findRequiredViewAsType(source, R.id.rv_duty_name, "field 'rv_duty_name'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyOtherAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references means the holder no longer points at views from a layout that is
    // being discarded.
    target.tv_serviceName = null;
    target.tv_mainDoctorName = null;
    target.rv_duty_time = null;
    target.tv_sunday = null;
    target.tv_monday = null;
    target.tv_tuesday = null;
    target.tv_wednesday = null;
    target.tv_thursday = null;
    target.tv_friday = null;
    target.tv_saturday = null;
    target.rv_duty_name = null;
  }
}
