/*
 * Declares the three text views of a withdrawn-message notice and the factory methods that produce
 * its binding. Each inflate overload reaches ViewDataBinding.inflateInternal with the notice
 * layout, supplying DataBindingUtil's default component when the caller gives none. bind attaches
 * to a view already inflated from that layout. The concrete subclass hands over the views in
 * constructor order, and they stay fixed for the binding's life.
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
 * Binding for item_vellator_revert_msg, the notice left by a withdrawn message. tv_re_edit is
 * shown only to the doctor who withdrew a text message.
 */
public abstract class ItemVellatorRevertMsgBinding extends ViewDataBinding {
  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvReEdit;

  /**
   * Parameter order time, tvMsg, tvReEdit matches slots 1, 2 and 3 in the concrete class.
   */
  protected ItemVellatorRevertMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView time, TextView tvMsg, TextView tvReEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.time = time;
    this.tvMsg = tvMsg;
    this.tvReEdit = tvReEdit;
  }

  @NonNull
  public static ItemVellatorRevertMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated form with the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVellatorRevertMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVellatorRevertMsgBinding>inflateInternal(inflater, R.layout.item_vellator_revert_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVellatorRevertMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVellatorRevertMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVellatorRevertMsgBinding>inflateInternal(inflater, R.layout.item_vellator_revert_msg, null, false, component);
  }

  public static ItemVellatorRevertMsgBinding bind(@NonNull View view) {
    // Picks up the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVellatorRevertMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_vellator_revert_msg layout; the result is cast to this type.
    return (ItemVellatorRevertMsgBinding)bind(component, view, R.layout.item_vellator_revert_msg);
  }
}
