/*
 * Links the fragment's @BindView fields to views in its inflated layout by resource id, and clears
 * them again on unbind.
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

public class RecheckInfoListFragment_ViewBinding implements Unbinder {
  private RecheckInfoListFragment target;

  /**
   * Each lookup must find a view of the given type under source, or the binding fails naming the
   * field in the message.
   */
  public RecheckInfoListFragment_ViewBinding(RecheckInfoListFragment target, View source) {
    this.target = target;

    target.lv_patient_management = Utils.findRequiredViewAsType(source, R.id.lv_patient_management, "field 'lv_patient_management'", ListView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    RecheckInfoListFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_patient_management = null;
    target.mMultiStateView = null;
    target.refreshLayout = null;
    target.text = null;
  }
}
