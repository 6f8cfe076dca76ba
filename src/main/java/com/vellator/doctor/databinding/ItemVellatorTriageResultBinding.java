/*
 * Holds the triage result card's title and content views and offers the ways to obtain a binding
 * for that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_vellator_triage_result. Both bind overloads end in the library's bind for the same
 * id. Overloads without a component fill it in from DataBindingUtil.getDefaultComponent().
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
 * Binding for item_vellator_triage_result, the card that carries a triage result.
 */
public abstract class ItemVellatorTriageResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  /**
   * Receives views that are already found; the concrete subclass pulls them from the array that
   * mapBindings fills.
   */
  protected ItemVellatorTriageResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.title = title;
  }

  /**
   * The parent supplies layout params; with attachToRoot true the new root is also added to it.
   */
  @NonNull
  public static ItemVellatorTriageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVellatorTriageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVellatorTriageResultBinding>inflateInternal(inflater, R.layout.item_vellator_triage_result, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVellatorTriageResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the view comes back detached and without the parent's layout params.
   */
  @NonNull
  @Deprecated
  public static ItemVellatorTriageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVellatorTriageResultBinding>inflateInternal(inflater, R.layout.item_vellator_triage_result, null, false, component);
  }

  public static ItemVellatorTriageResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVellatorTriageResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_vellator_triage_result layout; the result is cast to this type.
    return (ItemVellatorTriageResultBinding)bind(component, view, R.layout.item_vellator_triage_result);
  }
}
