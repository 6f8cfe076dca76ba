/*
 * Binds the InspectedEvaSearchActivity search screen to its fields: the text field, clear icon,
 * result list, refresh layout, cancel text and root layout. ivDel and tvCancel are stored on the
 * activity and also get debounced click listeners. Both listeners call the same
 * onViewClicked(View), so the activity must tell them apart by the view's id. Every lookup throws
 * if its id is absent or the view has another type. unbind reverses all of this once and throws on
 * a repeat call.
 */
package com.vellator.doctor.activity.inspect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InspectedEvaSearchActivity_ViewBinding implements Unbinder {
  private InspectedEvaSearchActivity target;

  private View ivDelView;

  private View tvCancelView;

  @UiThread
  public InspectedEvaSearchActivity_ViewBinding(InspectedEvaSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectedEvaSearchActivity_ViewBinding(final InspectedEvaSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The description names both the field and the method, so an error for a missing view mentions
    // both uses. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recyclerView field is filled from the id feedback_lv, so the field name and the layout
    // id differ.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_lv, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlRoot is looked up last, but the order of lookups has no effect, because each id is
    // resolved on its own under the same source.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectedEvaSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivDel = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvCancel = null;
    target.rlRoot = null;

    // Listeners are removed through the private copies, because the matching activity fields were
    // already set to null just above.
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
