/*
 * Binds the time label of a MonitorDutyTimeAdapter.ViewHolder to its item view and clears it on
 * unbind. The binder is single-use, so calling unbind a second time throws.
 */
package com.vellator.doctor.adapter.duty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class MonitorDutyTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MonitorDutyTimeAdapter.ViewHolder target;

  @UiThread
  public MonitorDutyTimeAdapter$ViewHolder_ViewBinding(MonitorDutyTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If the row has no TextView with this id, construction fails with an exception that names the
    // field.
    target.tv_duty_time = Utils.findRequiredViewAsType(source, R.id.tv_duty_time, "field 'tv_duty_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorDutyTimeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_duty_time = null;
  }
}
