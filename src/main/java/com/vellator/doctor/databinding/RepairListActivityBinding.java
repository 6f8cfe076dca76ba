/*
 * Exposes the work-order list screen's search box, tab strip, title bar and ViewPager as final
 * fields, and offers the static inflate and bind entry points for that layout. The subclass picks
 * these views out of its mapped slots and hands them to the constructor, so each field is set
 * once. The overloads that take no component fall back to DataBindingUtil's default component.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.vellator.doctor.R;

/**
 * Binding for repair_list_activity, the screen that hosts the work-order tabs. title_layout is the
 * included title bar; tab_layout shows one tab per work-order state, with the count badges that
 * RepairFragment sets.
 */
public abstract class RepairListActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * A plain View because the title bar is the root of an included layout, not a binding of its
   * own.
   */
  @NonNull
  public final View titleLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes slot 2 as etSearch, slot 3 as tabLayout, slot 1 as titleLayout and slot 4
   * as viewPager.
   */
  protected RepairListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, SlidingTabLayout tabLayout, View titleLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static RepairListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the screen is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepairListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RepairListActivityBinding>inflateInternal(inflater, R.layout.repair_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static RepairListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepairListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the screen comes back detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<RepairListActivityBinding>inflateInternal(inflater, R.layout.repair_list_activity, null, false, component);
  }

  public static RepairListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RepairListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a repair_list_activity layout; the result is cast to this type.
    return (RepairListActivityBinding)bind(component, view, R.layout.repair_list_activity);
  }
}
