/*
 * Declares the imageText variable that drives one icon cell, together with factories that inflate
 * service_image_text or bind an existing view of it. The value is held here but written only
 * through the abstract setter, whose concrete form also marks the binding dirty and schedules the
 * views for refresh. getImageText returns the last value set. Factories without a component pass
 * the default one on and end in inflateInternal or the base bind.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;
import com.vellator.doctor.fragment.ServiceItemOneFragment;

/**
 * Binding for service_image_text, one cell of the chat tool grid: an icon above its label. Both
 * views are bound to the imageText variable and have no ids.
 */
public abstract class ServiceImageTextBinding extends ViewDataBinding {
  /**
   * The icon and label of this cell; CommonAdapter sets it through variable id 3.
   */
  @Bindable
  protected ServiceItemOneFragment.ImageText mImageText;

  /**
   * No view fields are stored, since the layout gives its views no ids; the subclass keeps them
   * privately by slot.
   */
  protected ServiceImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete setter stores the value and requests a rebind; assigning mImageText directly
   * leaves the views unchanged until some other rebind runs.
   */
  public abstract void setImageText(@Nullable ServiceItemOneFragment.ImageText imageText);

  @Nullable
  public ServiceItemOneFragment.ImageText getImageText() {
    // Null until a value has been set.
    return mImageText;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the cell is not added to it.
   */
  @NonNull
  public static ServiceImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServiceImageTextBinding>inflateInternal(inflater, R.layout.service_image_text, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the cell's root has no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static ServiceImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ServiceImageTextBinding>inflateInternal(inflater, R.layout.service_image_text, null, false, component);
  }

  /**
   * For a view already inflated from service_image_text without a binding.
   */
  public static ServiceImageTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceImageTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a service_image_text layout; the result is cast to this type.
    return (ServiceImageTextBinding)bind(component, view, R.layout.service_image_text);
  }
}
