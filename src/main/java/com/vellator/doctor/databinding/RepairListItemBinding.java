/*
 * Exposes the views of one work-order row as final fields and offers static factories that either
 * inflate repair_list_item or wrap a view already inflated from it. The constructor only stores
 * the views it is handed; a concrete subclass finds them in the tree and passes them in. Factories
 * without a component argument forward the default component, so every path ends in
 * inflateInternal or the base bind with R.layout.repair_list_item.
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

/**
 * Binding for repair_list_item, one work order in the list: the included person card, the
 * enterprise, the call, reservation and finish times and the action button.
 */
public abstract class RepairListItemBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included person card, not a view; the card's views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final RepairPersonInfoBinding layoutPersonInfo;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtEntName;

  @NonNull
  public final TextView txtYyTime;

  /**
   * _localFieldCount tells the base class how many observed local fields to track; the concrete
   * row passes 1 for the included card.
   */
  protected RepairListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RepairPersonInfoBinding layoutPersonInfo, TextView txtAction, TextView txtCreateTime,
      TextView txtEndTime, TextView txtEntName, TextView txtYyTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPersonInfo = layoutPersonInfo;
    this.txtAction = txtAction;
    this.txtCreateTime = txtCreateTime;
    this.txtEndTime = txtEndTime;
    this.txtEntName = txtEntName;
    this.txtYyTime = txtYyTime;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new views are not added
   * to it, as with LayoutInflater.
   */
  @NonNull
  public static RepairListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepairListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RepairListItemBinding>inflateInternal(inflater, R.layout.repair_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static RepairListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepairListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RepairListItemBinding>inflateInternal(inflater, R.layout.repair_list_item, null, false, component);
  }

  /**
   * For a view already inflated from repair_list_item without a binding, for example by a plain
   * LayoutInflater.
   */
  public static RepairListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RepairListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a repair_list_item layout; the result is cast to this type.
    return (RepairListItemBinding)bind(component, view, R.layout.repair_list_item);
  }
}
