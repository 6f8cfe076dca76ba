/*
 * Gives callers a typed handle on the consult type chip layout. Every static inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with the chip's layout id, and that
 * call yields the concrete subclass. The report property stored here is what that subclass draws
 * from. The overloads that take no component pass DataBindingUtil's default component.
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
import com.vellator.doctor.entity.model.ReportType;

/**
 * Binding for one_text_consult_type, one chip of the consult type pop-up. The root TextView is
 * bound to the report variable and has no id.
 */
public abstract class OneTextConsultTypeBinding extends ViewDataBinding {
  /**
   * The consult type shown by this chip; FlowTagAdapter sets it through variable id 5.
   */
  @Bindable
  protected ReportType mReport;

  /**
   * The local field count is the number of observed fields the subclass tracks; the chip subclass
   * passes 0, so nothing is observed for changes.
   */
  protected OneTextConsultTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the subclass can mark the report dirty and schedule a rebind, not only store the
   * field.
   */
  public abstract void setReport(@Nullable ReportType report);

  @Nullable
  public ReportType getReport() {
    // Returns the last value given to setReport, or null if it was never called.
    return mReport;
  }

  @NonNull
  public static OneTextConsultTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated chip is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OneTextConsultTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OneTextConsultTypeBinding>inflateInternal(inflater, R.layout.one_text_consult_type, root, attachToRoot, component);
  }

  @NonNull
  public static OneTextConsultTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OneTextConsultTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the chip comes back detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<OneTextConsultTypeBinding>inflateInternal(inflater, R.layout.one_text_consult_type, null, false, component);
  }

  public static OneTextConsultTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OneTextConsultTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a one_text_consult_type layout; the result is cast to this type.
    return (OneTextConsultTypeBinding)bind(component, view, R.layout.one_text_consult_type);
  }
}
