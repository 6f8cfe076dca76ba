/*
 * Holds the five views of a health report or referral card and the static methods that build the
 * binding. inflate, with or without a parent, reaches ViewDataBinding.inflateInternal with the
 * report layout, filling in DataBindingUtil's default component where none is given. bind attaches
 * to a view already inflated from that layout. A subclass supplies the views once through the
 * protected constructor.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;

/**
 * Binding for item_vellator_system_report, the card of a health report or referral notice.
 */
public abstract class ItemVellatorSystemReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView typeName;

  /**
   * Views arrive in alphabetical field order: content, img, time, title, typeName. A subclass must
   * pass them that way, because the four TextViews share a type and a mix-up would still compile.
   */
  protected ItemVellatorSystemReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, ImageView img, TextView time, TextView title,
      TextView typeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.img = img;
    this.time = time;
    this.title = title;
    this.typeName = typeName;
  }

  @NonNull
  public static ItemVellatorSystemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered app-wide with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVellatorSystemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the report layout; when attachToRoot is true the card is added to root before
    // returning.
    return ViewDataBinding.<ItemVellatorSystemReportBinding>inflateInternal(inflater, R.layout.item_vellator_system_report, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVellatorSystemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVellatorSystemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the card comes back detached and without parent layout parameters.
    return ViewDataBinding.<ItemVellatorSystemReportBinding>inflateInternal(inflater, R.layout.item_vellator_system_report, null, false, component);
  }

  public static ItemVellatorSystemReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVellatorSystemReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_vellator_system_report layout; the result is cast to this type.
    return (ItemVellatorSystemReportBinding)bind(component, view, R.layout.item_vellator_system_report);
  }
}
