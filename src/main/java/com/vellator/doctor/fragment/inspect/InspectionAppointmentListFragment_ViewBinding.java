/*
 * Looks up the four views of InspectionAppointmentListFragment by id in the inflated layout,
 * assigns them to its fields, and sets them back to null on unbind.
 */
package com.vellator.doctor.fragment.inspect;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InspectionAppointmentListFragment_ViewBinding implements Unbinder {
  private InspectionAppointmentListFragment target;

  public InspectionAppointmentListFragment_ViewBinding(InspectionAppointmentListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the given
    // type, naming the field in the message.
    target.lv_patient_management = Utils.findRequiredViewAsType(source, R.id.lv_patient_management, "field 'lv_patient_management'", ListView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    InspectionAppointmentListFragment target = this.target;
    // Clearing target on the first call makes a second unbind fail with this exception instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_patient_management = null;
    target.mMultiStateView = null;
    target.refreshLayout = null;
    target.text = null;
  }
}
