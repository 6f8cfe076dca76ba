/*
 * Exposes the four views of a sent picture row as final fields set once by the constructor: the
 * head image, the picture, the failure marker and the time. The inflate overloads differ only in
 * whether a parent and a component are given. All of them reach ViewDataBinding.inflateInternal
 * with R.layout.item_vellator_user_image. The bind overloads wrap an existing view of that layout
 * instead of inflating a new one.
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
 * Binding for item_vellator_user_image, a picture sent by the doctor. img_content1 sits in a
 * LinearLayout, whose params the adapters cast; send_message_fail marks a failed send.
 */
public abstract class ItemVellatorUserImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView imgContent1;

  @NonNull
  public final ImageView sendMessageFail;

  @NonNull
  public final TextView time;

  /**
   * Parameters come in field-name order, which differs from the slot order of the mapped array.
   */
  protected ItemVellatorUserImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headImg, ImageView imgContent1, ImageView sendMessageFail, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headImg = headImg;
    this.imgContent1 = imgContent1;
    this.sendMessageFail = sendMessageFail;
    this.time = time;
  }

  /**
   * Leaves the component choice to DataBindingUtil.getDefaultComponent() and forwards to the
   * four-argument form.
   */
  @NonNull
  public static ItemVellatorUserImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVellatorUserImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVellatorUserImageBinding>inflateInternal(inflater, R.layout.item_vellator_user_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVellatorUserImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVellatorUserImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the row is returned unattached and without
    // container layout params.
    return ViewDataBinding.<ItemVellatorUserImageBinding>inflateInternal(inflater, R.layout.item_vellator_user_image, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere rather than creating one, using the default component.
   */
  public static ItemVellatorUserImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVellatorUserImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_vellator_user_image layout; the result is cast to this type.
    return (ItemVellatorUserImageBinding)bind(component, view, R.layout.item_vellator_user_image);
  }
}
