/*
 * Exposes the five views of one timeline entry as final fields and offers static factories that
 * inflate repair_record_adapter or wrap a view already inflated from it. The constructor stores
 * what a concrete subclass finds and hands in. Factories without a component argument forward the
 * default component, so every path ends in inflateInternal or the base bind with this layout id.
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
 * Binding for repair_record_adapter, one entry of a work order's record timeline: date and time,
 * the two halves of the timeline line and the record text.
 */
public abstract class RepairRecordAdapterBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods such as setVisibility reach the line segment through
   * this field.
   */
  @NonNull
  public final View bottomLineView;

  @NonNull
  public final View topLineView;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTime;

  /**
   * Stores the views as handed in; the concrete subclass passes 0 local fields, since the entry
   * observes nothing.
   */
  protected RepairRecordAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLineView, View topLineView, TextView txtContent, TextView txtDate,
      TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLineView = bottomLineView;
    this.topLineView = topLineView;
    this.txtContent = txtContent;
    this.txtDate = txtDate;
    this.txtTime = txtTime;
  }

  /**
   * When attachToRoot is false, root only lends layout parameters and the entry is not added to
   * it.
   */
  @NonNull
  public static RepairRecordAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepairRecordAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RepairRecordAdapterBinding>inflateInternal(inflater, R.layout.repair_record_adapter, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static RepairRecordAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepairRecordAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RepairRecordAdapterBinding>inflateInternal(inflater, R.layout.repair_record_adapter, null, false, component);
  }

  /**
   * For a view already inflated from repair_record_adapter without a binding.
   */
  public static RepairRecordAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RepairRecordAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a repair_record_adapter layout; the result is cast to this type.
    return (RepairRecordAdapterBinding)bind(component, view, R.layout.repair_record_adapter);
  }
}
