/*
 * Looks up the group title view in a group row layout and stores it in the ViewHolderGroup's
 * field, then clears that field again on unbind. The constructor fills the holder, and unbind may
 * run once after it.
 */
package com.vellator.doctor.adapter.consult;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

/**
 * Binds the single group title view for ViewHolderGroup.
 */
public class PatientConsultAdapter$ViewHolderGroup_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs; null then marks the binding as cleared.
   */
  private PatientConsultAdapter.ViewHolderGroup target;

  @UiThread
  public PatientConsultAdapter$ViewHolderGroup_ViewBinding(PatientConsultAdapter.ViewHolderGroup target,
      View source) {
    this.target = target;

    // Binding fails right away if the layout lacks this id or the view is not a TextView.
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientConsultAdapter.ViewHolderGroup target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field lets the holder release its reference to the row view.
    target.tv_group_name = null;
  }
}
