/*
 * Binds ConsultListFragment's pull-to-refresh list, found by the alarm_list id, to its field.
 * unbind nulls the field again, and the view must have the expected type or the lookup fails.
 */
package com.vellator.doctor.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

public class ConsultListFragment_ViewBinding implements Unbinder {
  private ConsultListFragment target;

  @UiThread
  public ConsultListFragment_ViewBinding(ConsultListFragment target, View source) {
    this.target = target;

    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.alarm_list, "field 'mRefreshListView'", PullToRefreshExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultListFragment target = this.target;
    // Calling unbind a second time throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshListView = null;
  }
}
