/*
 * Exposes the three views of a consult's evaluation card and the static ways to create or attach
 * such a binding. The inflate overloads all end in ViewDataBinding.inflateInternal with the
 * evaluation layout, taking either a caller's component or DataBindingUtil's default. bind casts
 * the binding made for an already inflated view. The concrete subclass passes the views to the
 * protected constructor, which keeps them as final fields.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;

/**
 * Binding for item_vellator_evaluation, the evaluation card of a consult. ll_star holds the rating
 * bar, which is hidden while the evaluation is still open.
 */
public abstract class ItemVellatorEvaluationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView time;

  /**
   * Parameters arrive in alphabetical order of the fields, and the concrete class's casts must
   * follow that order.
   */
  protected ItemVellatorEvaluationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llStar, RatingBar rating, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llStar = llStar;
    this.rating = rating;
    this.time = time;
  }

  @NonNull
  public static ItemVellatorEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets callers skip the component; whatever DataBindingUtil holds as default, possibly null,
    // is passed on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVellatorEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVellatorEvaluationBinding>inflateInternal(inflater, R.layout.item_vellator_evaluation, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVellatorEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVellatorEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no layout parameters are built for the root and the view comes
    // back detached.
    return ViewDataBinding.<ItemVellatorEvaluationBinding>inflateInternal(inflater, R.layout.item_vellator_evaluation, null, false, component);
  }

  public static ItemVellatorEvaluationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVellatorEvaluationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_vellator_evaluation layout; the result is cast to this type.
    return (ItemVellatorEvaluationBinding)bind(component, view, R.layout.item_vellator_evaluation);
  }
}
