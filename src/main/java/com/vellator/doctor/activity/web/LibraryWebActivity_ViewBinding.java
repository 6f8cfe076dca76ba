/*
 * Adds the confirm button binding to the base web-screen bindings. The parent constructor runs
 * first. unbind clears btn_ok before calling the parent's unbind, which throws if the bindings
 * were already cleared.
 */
package com.vellator.doctor.activity.web;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class LibraryWebActivity_ViewBinding extends GeneralWebActivity_ViewBinding {
  private LibraryWebActivity target;

  public LibraryWebActivity_ViewBinding(LibraryWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LibraryWebActivity_ViewBinding(LibraryWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
  }

  @Override
  public void unbind() {
    LibraryWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_ok = null;

    super.unbind();
  }
}
