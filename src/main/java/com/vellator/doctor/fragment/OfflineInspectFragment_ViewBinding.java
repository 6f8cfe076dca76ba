/*
 * Connects an OfflineInspectFragment to its layout. The constructor finds three required views in
 * the given root by id and stores them in the fragment's fields, and unbind clears them again.
 */
package com.vellator.doctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfflineInspectFragment_ViewBinding implements Unbinder {
  private OfflineInspectFragment target;

  @UiThread
  public OfflineInspectFragment_ViewBinding(OfflineInspectFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_lv, "field 'recyclerView'", RecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", ViewGroup.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineInspectFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is dropped before the fields are cleared, so a later unbind call fails at the
    // check above.
    this.target = null;

    target.recyclerView = null;
    target.rlRoot = null;
    target.refreshLayout = null;
  }
}
