/*
 * Fills the seven view fields of MyEarningActivity from its layout and clears them again on
 * unbind; it holds no listeners, only the target reference.
 */
package com.vellator.doctor.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class MyEarningActivity_ViewBinding implements Unbinder {
  private MyEarningActivity target;

  @UiThread
  public MyEarningActivity_ViewBinding(MyEarningActivity target) {
    // Searches the whole decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEarningActivity_ViewBinding(MyEarningActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEarning = Utils.findRequiredViewAsType(source, R.id.earning, "field 'mEarning'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.mLayoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'mLayoutHint'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEarningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above; the view fields are then
    // dropped, so the activity holds no views past this point.
    this.target = null;

    target.title = null;
    target.mToolbar = null;
    target.mEarning = null;
    target.tvUnit = null;
    target.mLayoutHint = null;
    target.mRecyclerView = null;
    target.scrollView = null;
  }
}
