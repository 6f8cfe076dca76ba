/*
 * Binds the time label of a PersonalDutyTimeAdapter.ViewHolder to its item view and clears it on
 * unbind. The binder can be unbound once; a second call throws.
 */
package com.vellator.doctor.adapter.duty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class PersonalDutyTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalDutyTimeAdapter.ViewHolder target;

  @UiThread
  public PersonalDutyTimeAdapter$ViewHolder_ViewBinding(PersonalDutyTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Construction fails with an exception naming this field if the row has no TextView with this
    // id.
    target.tv_duty_time = Utils.findRequiredViewAsType(source, R.id.tv_duty_time, "field 'tv_duty_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDutyTimeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_duty_time = null;
  }
}
