/*
 * Binds FollowUpSearchActivity's search box, clear icon, result list, refresh wrapper and root
 * group, and sends clicks on the clear icon and cancel text to onViewClicked. The clear icon is
 * looked up once and used both as the ivDel field and as a click source. unbind sets the five
 * fields to null, detaches both listeners, and throws IllegalStateException on a second call.
 */
package com.vellator.doctor.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowUpSearchActivity_ViewBinding implements Unbinder {
  private FollowUpSearchActivity target;

  private View ivDelView;

  private View tvCancelView;

  public FollowUpSearchActivity_ViewBinding(FollowUpSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowUpSearchActivity_ViewBinding(final FollowUpSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The message names both uses, so a missing iv_del reports the field and the handler together.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field recyclerView is bound to the id feedback_lv, so the layout must keep that id even
    // though the names differ.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_lv, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // rl_root is only checked to be a ViewGroup, so any container type in the layout satisfies it.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", ViewGroup.class);
    // Cancel has no activity field; it is bound only as a click source.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FollowUpSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivDel = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rlRoot = null;

    ivDelView.setOnClickListener(null);
    ivDelView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
