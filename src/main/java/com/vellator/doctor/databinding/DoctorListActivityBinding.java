/*
 * Gives typed access to the views of the doctor_list_activity layout: one list view and a title
 * view. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this
 * layout id. The forms without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;

public abstract class DoctorListActivityBinding extends ViewDataBinding {
  public final ListView lvDoctor;

  /**
   * Typed as a plain View, so code needing the title's concrete type must cast it.
   */
  public final View titleLayout;

  /**
   * Both views are stored unchanged; _localFieldCount goes to the base class for tracking observed
   * fields.
   */
  protected DoctorListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvDoctor, View titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvDoctor = lvDoctor;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static DoctorListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains to the deprecated overload with the default component, so every path inflates the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoctorListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DoctorListActivityBinding>inflateInternal(inflater, R.layout.doctor_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DoctorListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoctorListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view detached, with no parent and no parent layout parameters.
    return ViewDataBinding.<DoctorListActivityBinding>inflateInternal(inflater, R.layout.doctor_list_activity, null, false, component);
  }

  public static DoctorListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoctorListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a doctor_list_activity layout for the cast result to be of this
    // type.
    return (DoctorListActivityBinding)bind(component, view, R.layout.doctor_list_activity);
  }
}
