/*
 * Declares the binding for the one_text_search_history layout. It has the same shape as
 * OneTextReportBinding, a single TextView, but carries a SearchRecord instead of a ReportType. It
 * exposes that TextView and the current record, plus static factories. The overloads without a
 * component look up DataBindingUtil's default component and delegate to those that take one,
 * ending in ViewDataBinding.inflateInternal or bind with R.layout.one_text_search_history. The
 * concrete subclass implements setReport to store the record and request a rebind.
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
import com.vellator.doctor.activity.repair.dao.SearchRecord;

public abstract class OneTextSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtAdvice;

  @Bindable
  protected SearchRecord mReport;

  protected OneTextSearchHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtAdvice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtAdvice = txtAdvice;
  }

  /**
   * An implementation must store into mReport and mark the binding dirty; the record's name is
   * read only when bindings next execute.
   */
  public abstract void setReport(SearchRecord report);

  public SearchRecord getReport() {
    return mReport;
  }

  @NonNull
  public static OneTextSearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OneTextSearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; the view is returned
    // unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.one_text_search_history, root, attachToRoot, component);
  }

  @NonNull
  public static OneTextSearchHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OneTextSearchHistoryBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root gets no container layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<OneTextSearchHistoryBinding>inflateInternal(inflater, R.layout.one_text_search_history, null, false, component);
  }

  public static OneTextSearchHistoryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static OneTextSearchHistoryBinding bind(View view, @Nullable Object component) {
    // The view must be the root of a one_text_search_history layout for this cast to hold.
    return (OneTextSearchHistoryBinding)bind(component, view, R.layout.one_text_search_history);
  }
}
