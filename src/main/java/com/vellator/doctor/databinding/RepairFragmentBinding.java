/*
 * Exposes one list tab's refresh layout, ListView and empty view as final fields, and offers the
 * static inflate and bind entry points for the tab layout. The subclass picks the three views out
 * of its mapped slots and hands them to the constructor, so the fields are set once. The overloads
 * that take no component fall back to DataBindingUtil's default component.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for repair_fragment, one tab of the work-order list. empty_view is the included
 * empty-state layout (a LinearLayout holding the TextView text) that the list shows when it has no
 * rows.
 */
public abstract class RepairFragmentBinding extends ViewDataBinding {
  /**
   * Typed as a plain View because it is the root of an included layout rather than a binding, so
   * its inner TextView is reached through the view itself.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ListView repairLv;

  /**
   * The subclass passes slot 3 as emptyView, slot 1 as refreshLayout and slot 2 as repairLv.
   */
  protected RepairFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView, SmartRefreshLayout refreshLayout, ListView repairLv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.repairLv = repairLv;
  }

  @NonNull
  public static RepairFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tab is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepairFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RepairFragmentBinding>inflateInternal(inflater, R.layout.repair_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RepairFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepairFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the tab comes back detached and gets no layout params from a parent.
    return ViewDataBinding.<RepairFragmentBinding>inflateInternal(inflater, R.layout.repair_fragment, null, false, component);
  }

  public static RepairFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RepairFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a repair_fragment layout; the result is cast to this type.
    return (RepairFragmentBinding)bind(component, view, R.layout.repair_fragment);
  }
}
