/*
 * Exposes the summary block's three TextViews as final fields and offers the static inflate and
 * bind entry points that return the concrete binding for this layout. The constructor stores the
 * views that the subclass picks out of its mapped bindings array, so the fields are set once and
 * never reassigned. The overloads that take no component fall back to DataBindingUtil's default
 * component.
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

/**
 * Binding for repair_detail_summary, the consult type, question and answer block that
 * repair_detail_activity includes. Each line is clickable for editing.
 */
public abstract class RepairDetailSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtAnswer;

  @NonNull
  public final TextView txtProblem;

  @NonNull
  public final TextView txtType;

  /**
   * The subclass fills these from id-mapped slots: txt_answer from slot 3, txt_problem from slot 2
   * and txt_type from slot 1.
   */
  protected RepairDetailSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtAnswer, TextView txtProblem, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtAnswer = txtAnswer;
    this.txtProblem = txtProblem;
    this.txtType = txtType;
  }

  @NonNull
  public static RepairDetailSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the block is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepairDetailSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Within the detail screen, this block is created through the include table there rather than
    // through these methods.
    return ViewDataBinding.<RepairDetailSummaryBinding>inflateInternal(inflater, R.layout.repair_detail_summary, root, attachToRoot, component);
  }

  @NonNull
  public static RepairDetailSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepairDetailSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the block comes back detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<RepairDetailSummaryBinding>inflateInternal(inflater, R.layout.repair_detail_summary, null, false, component);
  }

  public static RepairDetailSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RepairDetailSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a repair_detail_summary layout; the result is cast to this type.
    return (RepairDetailSummaryBinding)bind(component, view, R.layout.repair_detail_summary);
  }
}
