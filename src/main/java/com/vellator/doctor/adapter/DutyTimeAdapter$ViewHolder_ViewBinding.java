/*
 * Finds the single time label of a duty-time row in a given view, stores it in a
 * DutyTimeAdapter.ViewHolder, and clears it again on unbind, which may run only once.
 */
package com.vellator.doctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class DutyTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DutyTimeAdapter.ViewHolder target;

  @UiThread
  public DutyTimeAdapter$ViewHolder_ViewBinding(DutyTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails at once if the id is missing or is not a TextView.
    target.tv_duty_time = Utils.findRequiredViewAsType(source, R.id.tv_duty_time, "field 'tv_duty_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyTimeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_duty_time = null;
  }
}
