/*
 * Connects DutyBaseFragment's dutyList field to the R.id.duty_list view when constructed, and
 * unbind sets the field to null again. A second unbind throws IllegalStateException because the
 * target has already been cleared.
 */
package com.vellator.doctor.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DutyBaseFragment_ViewBinding implements Unbinder {
  private DutyBaseFragment target;

  @UiThread
  public DutyBaseFragment_ViewBinding(DutyBaseFragment target, View source) {
    this.target = target;

    // Throws if the source view has no R.id.duty_list view or that view is not a
    // PullToRefreshListView.
    target.dutyList = Utils.findRequiredViewAsType(source, R.id.duty_list, "field 'dutyList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dutyList = null;
  }
}
