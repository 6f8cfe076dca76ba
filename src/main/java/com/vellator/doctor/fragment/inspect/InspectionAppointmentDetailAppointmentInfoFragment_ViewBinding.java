/*
 * Connects an InspectionAppointmentDetailAppointmentInfoFragment to its state view and expandable
 * list from the inflated layout, then releases them. ButterKnife throws if either id is missing
 * under source or has another type. unbind clears both fields.
 */
package com.vellator.doctor.fragment.inspect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.MultiStateView;

public class InspectionAppointmentDetailAppointmentInfoFragment_ViewBinding implements Unbinder {
  private InspectionAppointmentDetailAppointmentInfoFragment target;

  @UiThread
  public InspectionAppointmentDetailAppointmentInfoFragment_ViewBinding(InspectionAppointmentDetailAppointmentInfoFragment target,
      View source) {
    // The target is kept so unbind knows which fragment's fields to clear.
    this.target = target;

    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionAppointmentDetailAppointmentInfoFragment target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStateView = null;
    target.lv_content = null;
  }
}
