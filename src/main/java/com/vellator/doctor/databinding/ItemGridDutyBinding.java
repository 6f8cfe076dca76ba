/*
 * Declares the view holder for the item_grid_duty layout. It exposes one TextView and declares no
 * bindable variables, so callers set its text directly. Every static inflate and bind method ends
 * in inflateInternal or bind with R.layout.item_grid_duty, and uses DataBindingUtil's default
 * component when none is passed.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;

public abstract class ItemGridDutyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvGridTime;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; ItemGridDutyBindingImpl
   * passes 0.
   */
  protected ItemGridDutyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvGridTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGridTime = tvGridTime;
  }

  /**
   * With attachToRoot true, the inflated item is added to root. With false, only root's layout
   * parameters are borrowed.
   */
  @NonNull
  public static ItemGridDutyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridDutyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGridDutyBinding>inflateInternal(inflater, R.layout.item_grid_duty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGridDutyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridDutyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGridDutyBinding>inflateInternal(inflater, R.layout.item_grid_duty, null, false, component);
  }

  public static ItemGridDutyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of an item_grid_duty layout.
   */
  @Deprecated
  public static ItemGridDutyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGridDutyBinding)bind(component, view, R.layout.item_grid_duty);
  }
}
