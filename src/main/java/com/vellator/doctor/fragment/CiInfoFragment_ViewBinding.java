/*
 * Binds CiInfoFragment's state view, refresh layout and list to its fields, then clears them on
 * unbind. Each view is found by id under the root view passed to the constructor; unbind nulls the
 * fields so the fragment stops holding the views.
 */
package com.vellator.doctor.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vellator.doctor.view.MultiStateView;

public class CiInfoFragment_ViewBinding implements Unbinder {
  private CiInfoFragment target;

  @UiThread
  public CiInfoFragment_ViewBinding(CiInfoFragment target, View source) {
    this.target = target;

    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The list comes from the feedback_lv id, so the layout must contain that id as a
    // RecyclerView, or binding fails with this field's description.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_lv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CiInfoFragment target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStateView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
