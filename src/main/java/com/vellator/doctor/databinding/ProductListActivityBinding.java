/*
 * Declares the binding for the product_list_activity layout: a title area, a SmartRefreshLayout, a
 * ListView of products, a bottom RelativeLayout, a count TextView and a submit Button. No
 * variables are bound, so the class only exposes these six views as final fields and offers static
 * factories. Overloads without a component fetch DataBindingUtil's default one and delegate to
 * those that take one, ending in ViewDataBinding.inflateInternal or bind with
 * R.layout.product_list_activity.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ProductListActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ListView lvProduct;

  @NonNull
  public final TextView productNum;

  /**
   * Not in the subclass's id table; it is taken from slot 1 and its tag is cleared alongside the
   * root's.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Button submitBtn;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View titleLayout;

  /**
   * Each view is stored as passed in; the subclass supplies them from the mapBindings array in
   * this parameter order.
   */
  protected ProductListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLayout, ListView lvProduct, TextView productNum,
      SmartRefreshLayout refreshLayout, Button submitBtn, View titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.lvProduct = lvProduct;
    this.productNum = productNum;
    this.refreshLayout = refreshLayout;
    this.submitBtn = submitBtn;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ProductListActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ProductListActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root contributes only layout parameters and the view is not added
    // to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.product_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ProductListActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ProductListActivityBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no container layout parameters and is returned
    // unattached.
    return ViewDataBinding.<ProductListActivityBinding>inflateInternal(inflater, R.layout.product_list_activity, null, false, component);
  }

  public static ProductListActivityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ProductListActivityBinding bind(View view, @Nullable Object component) {
    // The view must be the root of a product_list_activity layout for the cast to succeed.
    return (ProductListActivityBinding)bind(component, view, R.layout.product_list_activity);
  }
}
