/*
 * Fills the three @BindView fields of FollowUpListFragment from the inflated layout and clears
 * them again on unbind. ButterKnife.bind in onCreateView creates this object, and unbind in
 * onDestroyView reverses it.
 */
package com.vellator.doctor.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the three views of one follow-up tab. A missing view or wrong type throws during binding.
 */
public class FollowUpListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, so it also serves as the
   * already-cleared flag.
   */
  private FollowUpListFragment target;

  public FollowUpListFragment_ViewBinding(FollowUpListFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when a lookup fails.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_lv, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the view fields are nulled.
    FollowUpListFragment target = this.target;
    // A second unbind throws, and the fields are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
