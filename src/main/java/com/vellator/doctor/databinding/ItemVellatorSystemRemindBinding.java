/*
 * Exposes the icon, text and time views of a system reminder line and the static ways to obtain
 * the binding. The inflate overloads end in ViewDataBinding.inflateInternal with the reminder
 * layout, using either the caller's component or DataBindingUtil's default. bind attaches to an
 * already inflated view. The concrete subclass passes the three views to the protected
 * constructor, which stores them as final fields.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;

/**
 * Binding for item_vellator_system_remind, a system reminder line with an optional icon.
 */
public abstract class ItemVellatorSystemRemindBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView systemRemind;

  @NonNull
  public final TextView time;

  /**
   * icon comes first, then systemRemind and time; the concrete class's slot casts follow this
   * order.
   */
  protected ItemVellatorSystemRemindBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView systemRemind, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.systemRemind = systemRemind;
    this.time = time;
  }

  @NonNull
  public static ItemVellatorSystemRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVellatorSystemRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new row is added to root; either way, root supplies its layout
    // parameters if it is not null.
    return ViewDataBinding.<ItemVellatorSystemRemindBinding>inflateInternal(inflater, R.layout.item_vellator_system_remind, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVellatorSystemRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVellatorSystemRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: the row is returned detached, with no parent layout parameters built.
    return ViewDataBinding.<ItemVellatorSystemRemindBinding>inflateInternal(inflater, R.layout.item_vellator_system_remind, null, false, component);
  }

  public static ItemVellatorSystemRemindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVellatorSystemRemindBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_vellator_system_remind layout; the result is cast to this type.
    return (ItemVellatorSystemRemindBinding)bind(component, view, R.layout.item_vellator_system_remind);
  }
}
