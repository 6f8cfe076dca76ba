/*
 * Binds the recycler view, refresh layout, a container layout and a hint text of
 * MyExplainReportFragment, and clears them again on unbind.
 */
package com.vellator.doctor.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyExplainReportFragment_ViewBinding implements Unbinder {
  private MyExplainReportFragment target;

  @UiThread
  public MyExplainReportFragment_ViewBinding(MyExplainReportFragment target, View source) {
    this.target = target;

    // The refresh layout and hint use the generic ids refreshLayout and hint, so the inflated
    // layout must define exactly these ids with matching classes.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExplainReportFragment target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the old views after the fragment's view is destroyed.
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.layout = null;
    target.mHint = null;
  }
}
