/*
 * Binds the single header text view of PatientWarningAdapter.ViewHolderGroup from a row layout,
 * and clears it on unbind, which throws if it is called a second time.
 */
package com.vellator.doctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class PatientWarningAdapter$ViewHolderGroup_ViewBinding implements Unbinder {
  private PatientWarningAdapter.ViewHolderGroup target;

  @UiThread
  public PatientWarningAdapter$ViewHolderGroup_ViewBinding(PatientWarningAdapter.ViewHolderGroup target,
      View source) {
    this.target = target;

    // Fails when the layout lacks tv_group_name or when that view is not a TextView.
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientWarningAdapter.ViewHolderGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the field is cleared, so any later unbind call fails the check
    // above.
    this.target = null;

    target.tv_group_name = null;
  }
}
