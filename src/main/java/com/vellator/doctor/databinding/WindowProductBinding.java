/*
 * Declares the product pop-up binding. The tap-to-dismiss area and the ListView are exposed as
 * fields for the caller to wire up. The inflate and bind overloads create or wrap
 * R.layout.window_product. The non-deprecated overloads forward DataBindingUtil's default
 * component to the deprecated ones, which do the work through ViewDataBinding.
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

/**
 * Binding for window_product, the pop-up list of the chosen products above a tap-to-dismiss
 * area.
 */
public abstract class WindowProductBinding extends ViewDataBinding {
  @NonNull
  public final View emptyView;

  @NonNull
  public final ListView lvProduct;

  /**
   * Both views are set once here and never replaced; nothing in this class gives the ListView an
   * adapter, so the caller must set one.
   */
  protected WindowProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView, ListView lvProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.lvProduct = lvProduct;
  }

  @NonNull
  public static WindowProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root as well as taking its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowProductBinding>inflateInternal(inflater, R.layout.window_product, root, attachToRoot, component);
  }

  @NonNull
  public static WindowProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WindowProductBinding>inflateInternal(inflater, R.layout.window_product, null, false, component);
  }

  public static WindowProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a window_product layout; the result is cast to this type.
    return (WindowProductBinding)bind(component, view, R.layout.window_product);
  }
}
