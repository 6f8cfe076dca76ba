/*
 * Binds the search activity's views onto its fields from a root view and sends taps on the delete
 * icon and the cancel text to the activity's single onViewClicked method, which receives the
 * tapped view. The constructor looks up every view at once and fails if an id is missing from the
 * layout. unbind reverses this: it nulls the fields and detaches both click listeners. It must run
 * at most once per binding, since a second call throws.
 */
package com.vellator.doctor.activity.inspect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfflineInspectSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private OfflineInspectSearchActivity target;

  /**
   * Kept only so unbind can detach the click listener it set on this view.
   */
  private View ivDelView;

  private View tvCancelView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public OfflineInspectSearchActivity_ViewBinding(OfflineInspectSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfflineInspectSearchActivity_ViewBinding(final OfflineInspectSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_lv, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // Fetched as a plain View first because the same view gets both a typed field and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfflineInspectSearchActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that may belong to a
    // rebinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rlRoot = null;
    target.ivDel = null;
    target.tvCancel = null;

    // Removing the listeners drops their reference to the activity, so the views no longer hold it
    // once unbound.
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
