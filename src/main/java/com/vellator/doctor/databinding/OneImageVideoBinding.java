/*
 * Holds the single img_video ImageView of a video thumbnail cell and offers inflate and bind entry
 * points for R.layout.one_image_video. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, and each bind overload ends in the library's bind for that id.
 * DataBindingUtil.getDefaultComponent() is used when no component is passed.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;

/**
 * Binding for one_image_video, a video thumbnail cell of the work-order detail grid.
 */
public abstract class OneImageVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgVideo;

  /**
   * The one view arrives already found, taken from slot 1 of the mapped array.
   */
  protected OneImageVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgVideo = imgVideo;
  }

  /**
   * attachToRoot true adds the cell to root; false only borrows root's layout params.
   */
  @NonNull
  public static OneImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OneImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OneImageVideoBinding>inflateInternal(inflater, R.layout.one_image_video, root, attachToRoot, component);
  }

  @NonNull
  public static OneImageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent: the cell is returned detached, without container layout params.
   */
  @NonNull
  @Deprecated
  public static OneImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OneImageVideoBinding>inflateInternal(inflater, R.layout.one_image_video, null, false, component);
  }

  /**
   * Reuses an existing view of this layout instead of inflating one.
   */
  public static OneImageVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OneImageVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a one_image_video layout; the result is cast to this type.
    return (OneImageVideoBinding)bind(component, view, R.layout.one_image_video);
  }
}
