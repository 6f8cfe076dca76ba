/*
 * Declares the binding for one product_list_adapter row: a CircleImageView, four TextViews and the
 * ProductInfo record the row shows. The abstract setProduct is how the record enters the binding,
 * and getProduct returns the last one stored. Static factories inflate the layout or attach to an
 * existing row view. Overloads without a component fetch DataBindingUtil's default one and
 * delegate, ending in ViewDataBinding.inflateInternal or bind with R.layout.product_list_adapter.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.product.ProductData;
import com.vellator.doctor.view.CircleImageView;

public abstract class ProductListAdapterBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final TextView txtAddCart;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtShopName;

  @Bindable
  protected ProductData.ProductResult.ProductContent.ProductInfo mProduct;

  /**
   * The five views are stored in the order given; a subclass must pass them matching these
   * parameter names.
   */
  protected ProductListAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivHead, TextView txtAddCart, TextView txtPrice, TextView txtProductName,
      TextView txtShopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.txtAddCart = txtAddCart;
    this.txtPrice = txtPrice;
    this.txtProductName = txtProductName;
    this.txtShopName = txtShopName;
  }

  /**
   * Has no body here; a concrete subclass decides how the record is stored and reaches the views.
   */
  public abstract void setProduct(ProductData.ProductResult.ProductContent.ProductInfo product);

  public ProductData.ProductResult.ProductContent.ProductInfo getProduct() {
    return mProduct;
  }

  @NonNull
  public static ProductListAdapterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ProductListAdapterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; the row view is returned
    // unattached, as list adapters expect.
    return ViewDataBinding.inflateInternal(inflater, R.layout.product_list_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static ProductListAdapterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ProductListAdapterBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the row gets no container layout parameters.
    return ViewDataBinding.<ProductListAdapterBinding>inflateInternal(inflater, R.layout.product_list_adapter, null, false, component);
  }

  public static ProductListAdapterBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ProductListAdapterBinding bind(View view, @Nullable Object component) {
    // The view must be the root of a product_list_adapter layout for this cast to hold.
    return (ProductListAdapterBinding)bind(component, view, R.layout.product_list_adapter);
  }
}
