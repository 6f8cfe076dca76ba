/*
 * Binds the list, refresh layout and multi-state view of PatientManagementFragment from its
 * layout, and clears them again on unbind.
 */
package com.vellator.doctor.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vellator.doctor.view.MultiStateView;

public class PatientManagementFragment_ViewBinding implements Unbinder {
  private PatientManagementFragment target;

  @UiThread
  public PatientManagementFragment_ViewBinding(PatientManagementFragment target, View source) {
    this.target = target;

    // The field lv is filled from the id lv_patient_management, so the field name and the id
    // differ.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv_patient_management, "field 'lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientManagementFragment target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three fields become null, so the fragment must not touch them after unbind.
    target.lv = null;
    target.refreshLayout = null;
    target.mMultiStateView = null;
  }
}
