/*
 * Declares the binding for the personal_center_doctor_info layout, giving typed access to its
 * CircleImageView and four TextViews. The layout binds no variables, so content reaches these
 * views only through the fields. The static factories either inflate the layout or attach to an
 * existing view of it. Overloads without a component fetch DataBindingUtil's default one and
 * forward it, so every path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.personal_center_doctor_info.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;
import com.vellator.doctor.view.CircleImageView;

public abstract class PersonalCenterDoctorInfoBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivDrawerIcon;

  @NonNull
  public final TextView tvDocDepart;

  @NonNull
  public final TextView tvDrawerName;

  @NonNull
  public final TextView tvJobName;

  @NonNull
  public final TextView txtDoctorState;

  /**
   * Stores each view as given; the subclass takes them from the array mapBindings fills, at the
   * slots registered for their ids.
   */
  protected PersonalCenterDoctorInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView ivDrawerIcon, TextView tvDocDepart,
      TextView tvDrawerName, TextView tvJobName, TextView txtDoctorState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDrawerIcon = ivDrawerIcon;
    this.tvDocDepart = tvDocDepart;
    this.tvDrawerName = tvDrawerName;
    this.tvJobName = tvJobName;
    this.txtDoctorState = txtDoctorState;
  }

  @NonNull
  public static PersonalCenterDoctorInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PersonalCenterDoctorInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the returned view has no
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.personal_center_doctor_info, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalCenterDoctorInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PersonalCenterDoctorInfoBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no container layout parameters and stays
    // detached.
    return ViewDataBinding.<PersonalCenterDoctorInfoBinding>inflateInternal(inflater, R.layout.personal_center_doctor_info, null, false, component);
  }

  public static PersonalCenterDoctorInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static PersonalCenterDoctorInfoBinding bind(View view, @Nullable Object component) {
    // The view must be the root of a personal_center_doctor_info layout; the returned binding is
    // cast to this type without a further check here.
    return (PersonalCenterDoctorInfoBinding)bind(component, view, R.layout.personal_center_doctor_info);
  }
}
