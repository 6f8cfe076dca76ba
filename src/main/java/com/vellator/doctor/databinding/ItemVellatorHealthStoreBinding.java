/*
 * Gives typed access to the six views of a recommendation card, for a doctor or a health product,
 * and the static ways to create such a binding. All inflate overloads reach
 * ViewDataBinding.inflateInternal with the card layout, and those without a component take
 * DataBindingUtil's default. bind wraps a view already inflated from that layout. The concrete
 * subclass fills the final fields through the protected constructor.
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
 * Binding for item_vellator_health_store, the card of a recommended doctor or health product.
 * titlebar names the kind of card and price is hidden for recommended doctors.
 */
public abstract class ItemVellatorHealthStoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titlebar;

  /**
   * Views come in alphabetical field order, content through titlebar; the concrete class reads
   * each from its own slot, for example content from slot 5.
   */
  protected ItemVellatorHealthStoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, ImageView img, TextView price, TextView time,
      TextView title, TextView titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.img = img;
    this.price = price;
    this.time = time;
    this.title = title;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ItemVellatorHealthStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVellatorHealthStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root before return; otherwise root only
    // shapes its layout parameters.
    return ViewDataBinding.<ItemVellatorHealthStoreBinding>inflateInternal(inflater, R.layout.item_vellator_health_store, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVellatorHealthStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVellatorHealthStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent, so the root view is returned detached and without parent layout parameters.
    return ViewDataBinding.<ItemVellatorHealthStoreBinding>inflateInternal(inflater, R.layout.item_vellator_health_store, null, false, component);
  }

  public static ItemVellatorHealthStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVellatorHealthStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_vellator_health_store layout; the result is cast to this type.
    return (ItemVellatorHealthStoreBinding)bind(component, view, R.layout.item_vellator_health_store);
  }
}
