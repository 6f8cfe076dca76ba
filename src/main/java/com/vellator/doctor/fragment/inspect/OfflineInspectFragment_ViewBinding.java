/*
 * Assigns the RecyclerView, root group and refresh layout of OfflineInspectFragment from the
 * inflated layout by id, and sets them back to null when the fragment calls unbind in
 * onDestroyView.
 */
package com.vellator.doctor.fragment.inspect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfflineInspectFragment_ViewBinding implements Unbinder {
  private OfflineInspectFragment target;

  public OfflineInspectFragment_ViewBinding(OfflineInspectFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_lv, "field 'recyclerView'", RecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", ViewGroup.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OfflineInspectFragment target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlRoot = null;
    target.refreshLayout = null;
  }
}
