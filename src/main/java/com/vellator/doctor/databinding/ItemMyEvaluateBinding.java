/*
 * Holds the six views of one evaluation row: avatar, user name, rating bar, time, evaluation
 * container and evaluation text. The static methods either inflate a new row or bind an existing
 * view. All of them pass R.layout.item_my_evaluate to ViewDataBinding, which builds the Impl
 * subclass that fills the fields. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import com.vellator.doctor.view.CircleImageView;

/**
 * Binding for item_my_evaluate, one patient evaluation. MyEvaluateAdapter inflates the layout
 * plainly and finds these views by id; the binding exists because the layout is a data-binding
 * layout.
 */
public abstract class ItemMyEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivItemEvaluateHead;

  @NonNull
  public final LinearLayout llEvaluate;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsername;

  /**
   * Stores views already located by the subclass. The fields are final, so a binding always refers
   * to the same row views.
   */
  protected ItemMyEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivItemEvaluateHead, LinearLayout llEvaluate, RatingBar rating,
      TextView tvEvaluate, TextView tvTime, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemEvaluateHead = ivItemEvaluateHead;
    this.llEvaluate = llEvaluate;
    this.rating = rating;
    this.tvEvaluate = tvEvaluate;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public static ItemMyEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root immediately. A list adapter normally passes false and
    // lets the list attach the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned type is the abstract class, but the object is the subclass that ViewDataBinding
    // creates for this layout id.
    return ViewDataBinding.<ItemMyEvaluateBinding>inflateInternal(inflater, R.layout.item_my_evaluate, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row gets no layout parameters from a container until one adopts it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Calls inflateInternal with a null parent and false, so the root is always detached.
    return ViewDataBinding.<ItemMyEvaluateBinding>inflateInternal(inflater, R.layout.item_my_evaluate, null, false, component);
  }

  public static ItemMyEvaluateBinding bind(@NonNull View view) {
    // Takes the default component, so a row view alone is enough to get its binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyEvaluateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_my_evaluate layout; the result is cast to this type.
    return (ItemMyEvaluateBinding)bind(component, view, R.layout.item_my_evaluate);
  }
}
