/*
 * Binds the one header TextView of ViewHolderGroup by resource id from the inflated group row and
 * nulls it on unbind. A second unbind throws, because the stored target is cleared first.
 */
package com.vellator.doctor.adapter.patient;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class PatientWarningAdapter$ViewHolderGroup_ViewBinding implements Unbinder {
  private PatientWarningAdapter.ViewHolderGroup target;

  public PatientWarningAdapter$ViewHolderGroup_ViewBinding(PatientWarningAdapter.ViewHolderGroup target,
      View source) {
    this.target = target;

    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
  }

  @Override
  public void unbind() {
    PatientWarningAdapter.ViewHolderGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_group_name = null;
  }
}
