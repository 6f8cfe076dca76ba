/*
 * Gives typed access to the six views of the item_vellator_user_text layout: a CircleImageView,
 * two LinearLayouts, an ImageView and two TextViews. The constructor sets each into a final field
 * once. The static factories pass R.layout.item_vellator_user_text to inflateInternal or bind, and
 * fall back to DataBindingUtil's default component when none is given.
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
import com.vellator.doctor.view.CircleImageView;

/**
 * Binding for item_vellator_user_text. It holds only view references: no variables are declared here,
 * so content is set on these views directly.
 */
public abstract class ItemVellatorUserTextBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView headImg;

  @NonNull
  public final LinearLayout linUser;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final ImageView sendMessageFail;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView time;

  /**
   * A subclass supplies the views already cast from its mapped slots, together with its count of
   * observed fields.
   */
  protected ItemVellatorUserTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView headImg, LinearLayout linUser, LinearLayout llBg, ImageView sendMessageFail,
      TextView textContent, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headImg = headImg;
    this.linUser = linUser;
    this.llBg = llBg;
    this.sendMessageFail = sendMessageFail;
    this.textContent = textContent;
    this.time = time;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static ItemVellatorUserTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVellatorUserTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVellatorUserTextBinding>inflateInternal(inflater, R.layout.item_vellator_user_text, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters reach the root view.
   */
  @NonNull
  public static ItemVellatorUserTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVellatorUserTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVellatorUserTextBinding>inflateInternal(inflater, R.layout.item_vellator_user_text, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static ItemVellatorUserTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVellatorUserTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_vellator_user_text layout, or the bind cannot succeed.
    return (ItemVellatorUserTextBinding)bind(component, view, R.layout.item_vellator_user_text);
  }
}
