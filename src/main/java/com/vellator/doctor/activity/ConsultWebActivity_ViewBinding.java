/*
 * Binds ConsultWebActivity's btn_ok field to its view, on top of the parent class's bindings, and
 * clears it again on unbind.
 */
package com.vellator.doctor.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class ConsultWebActivity_ViewBinding extends GeneralWebActivity_ViewBinding {
  private ConsultWebActivity target;

  @UiThread
  public ConsultWebActivity_ViewBinding(ConsultWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultWebActivity_ViewBinding(ConsultWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
  }

  @Override
  public void unbind() {
    ConsultWebActivity target = this.target;
    // A second unbind fails here. The child field is cleared before super.unbind releases the
    // parent's bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_ok = null;

    super.unbind();
  }
}
