/*
 * Declares the typed view fields of the consult type pop-up and the static ways to obtain a
 * binding. The inflate overloads create the layout with or without a parent, and bind wraps a view
 * already inflated from this layout. The non-deprecated overloads pass DataBindingUtil's default
 * component to their deprecated twins. Those twins call ViewDataBinding with
 * R.layout.window_consult_type, and the concrete subclass fills the fields.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binding for window_consult_type, the consult type pop-up: a tap-to-dismiss area, the close
 * button, the chips in a TagFlowLayout and the submit button.
 */
public abstract class WindowConsultTypeBinding extends ViewDataBinding {
  @NonNull
  public final View emptyView;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final Button submitBtn;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * WindowConsultTypeBindingImpl passes 0.
   */
  protected WindowConsultTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView, TagFlowLayout flowLayout, ImageView imgClose, Button submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.flowLayout = flowLayout;
    this.imgClose = imgClose;
    this.submitBtn = submitBtn;
  }

  @NonNull
  public static WindowConsultTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters for the new tree; with attachToRoot true, the tree is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowConsultTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowConsultTypeBinding>inflateInternal(inflater, R.layout.window_consult_type, root, attachToRoot, component);
  }

  @NonNull
  public static WindowConsultTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to its own container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowConsultTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WindowConsultTypeBinding>inflateInternal(inflater, R.layout.window_consult_type, null, false, component);
  }

  public static WindowConsultTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowConsultTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a window_consult_type layout; the result is cast to this type.
    return (WindowConsultTypeBinding)bind(component, view, R.layout.window_consult_type);
  }
}
