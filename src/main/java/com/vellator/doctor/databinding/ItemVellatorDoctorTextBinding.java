/*
 * Exposes the avatar, the background container, the message text and the time of a received text
 * row as public fields. Factories inflate R.layout.item_vellator_doctor_text or wrap an existing
 * root of it, and a concrete subclass supplies the four views. Callers then write into these
 * fields directly.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;

/**
 * Binding for item_vellator_doctor_text, a received text row; transfer-started notices reuse it.
 * It holds only view references.
 */
public abstract class ItemVellatorDoctorTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headImg;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView time;

  /**
   * Expects headImg, llBg, textContent, time in that order; textContent and time are both
   * TextViews, so swapping them compiles but puts the message in the time slot.
   */
  protected ItemVellatorDoctorTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView headImg, LinearLayout llBg, TextView textContent,
      TextView time) {
    // The concrete subclass passes 0 as the local field count, because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.headImg = headImg;
    this.llBg = llBg;
    this.textContent = textContent;
    this.time = time;
  }

  /**
   * Adds the default binding component; with attachToRoot false, the parent supplies layout params
   * without adopting the view.
   */
  @NonNull
  public static ItemVellatorDoctorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the fixed layout with an explicit component into root, which may be null.
   */
  @NonNull
  @Deprecated
  public static ItemVellatorDoctorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVellatorDoctorTextBinding>inflateInternal(inflater, R.layout.item_vellator_doctor_text, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are ignored until the view is
   * added to a container.
   */
  @NonNull
  public static ItemVellatorDoctorTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null root and false for attachToRoot, so the view comes back unattached.
   */
  @NonNull
  @Deprecated
  public static ItemVellatorDoctorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVellatorDoctorTextBinding>inflateInternal(inflater, R.layout.item_vellator_doctor_text, null, false, component);
  }

  /**
   * Wraps an existing root of this layout using the default component.
   */
  public static ItemVellatorDoctorTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVellatorDoctorTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_vellator_doctor_text layout; the result is cast to this type.
    return (ItemVellatorDoctorTextBinding)bind(component, view, R.layout.item_vellator_doctor_text);
  }
}
