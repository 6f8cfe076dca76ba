/*
 * Declares the binding for the one_text_report layout. It holds that layout's single TextView and
 * the ReportType being shown, and offers static factories that either inflate the layout or attach
 * to a view already inflated from it. Each inflate or bind overload that takes no component
 * fetches DataBindingUtil's default component and forwards to the overload that takes one, so
 * every path ends in ViewDataBinding.inflateInternal or bind with R.layout.one_text_report. The
 * concrete subclass supplies setReport, which stores the value and schedules the view update.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.model.ReportType;

public abstract class OneTextReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtAdvice;

  @Bindable
  protected ReportType mReport;

  protected OneTextReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtAdvice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtAdvice = txtAdvice;
  }

  /**
   * An implementation has to store the value in mReport and mark the binding dirty, or the text
   * view keeps showing the previous report.
   */
  public abstract void setReport(ReportType report);

  public ReportType getReport() {
    return mReport;
  }

  @NonNull
  public static OneTextReportBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OneTextReportBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is
    // returned without being added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.one_text_report, root, attachToRoot, component);
  }

  @NonNull
  public static OneTextReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OneTextReportBinding inflate(LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the inflated root gets no layout parameters from a container and
    // stays unattached.
    return ViewDataBinding.<OneTextReportBinding>inflateInternal(inflater, R.layout.one_text_report, null, false, component);
  }

  public static OneTextReportBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static OneTextReportBinding bind(View view, @Nullable Object component) {
    // The view passed in must be the root of a one_text_report layout for this cast to hold.
    return (OneTextReportBinding)bind(component, view, R.layout.one_text_report);
  }
}
