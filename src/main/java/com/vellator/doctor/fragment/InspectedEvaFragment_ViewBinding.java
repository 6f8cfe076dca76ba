/*
 * Connects an InspectedEvaFragment to three views from its inflated layout and later disconnects
 * them. The constructor finds each view by id under source and stores it in the matching fragment
 * field. ButterKnife fails there if a view is missing or has another type. unbind nulls those
 * fields again.
 */
package com.vellator.doctor.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InspectedEvaFragment_ViewBinding implements Unbinder {
  private InspectedEvaFragment target;

  @UiThread
  public InspectedEvaFragment_ViewBinding(InspectedEvaFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_lv, "field 'recyclerView'", RecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", ViewGroup.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then nulling this.target makes a second unbind throw instead of clearing the
    // fields twice.
    InspectedEvaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlRoot = null;
    target.refreshLayout = null;
  }
}
