/*
 * Declares the row binding used for each product in the product pop-up. The picture view is a
 * public field, and the product is a bindable property that the concrete subclass turns into shop,
 * name and price text. Callers inflate a row with one of the inflate overloads, or bind an
 * existing row view, and then call setProduct or setVariable. getProduct returns whatever was last
 * stored, which is null until then.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.product.ProductData;

/**
 * Binding for window_product_adapter, a read-only row of the product pop-up. Only the picture is
 * exposed; shop, product name and price are bound to the product variable.
 */
public abstract class WindowProductAdapterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  /**
   * The product of this row; ProductListWindowAdapter sets it through variable id 4.
   */
  @Bindable
  protected ProductData.ProductResult.ProductContent.ProductInfo mProduct;

  protected WindowProductAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
  }

  /**
   * Implementations store the product and schedule a rebind; the text views change on the next
   * executeBindings pass, not at once.
   */
  public abstract void setProduct(@Nullable ProductData.ProductResult.ProductContent.ProductInfo product);

  @Nullable
  public ProductData.ProductResult.ProductContent.ProductInfo getProduct() {
    return mProduct;
  }

  @NonNull
  public static WindowProductAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only lends its layout parameters unless attachToRoot is true; inside a list adapter,
    // passing the parent with false lets the list attach the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowProductAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowProductAdapterBinding>inflateInternal(inflater, R.layout.window_product_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static WindowProductAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout parameters declared on the row's root are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowProductAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WindowProductAdapterBinding>inflateInternal(inflater, R.layout.window_product_adapter, null, false, component);
  }

  public static WindowProductAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowProductAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a window_product_adapter layout; the result is cast to this type.
    return (WindowProductAdapterBinding)bind(component, view, R.layout.window_product_adapter);
  }
}
