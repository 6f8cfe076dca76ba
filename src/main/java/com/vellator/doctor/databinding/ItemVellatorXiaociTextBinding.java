/*
 * Exposes the eight views of the assistant summary card as final fields: the head image, the
 * assistant and title names, the item text, number and detail lines, the button and the time.
 * Inflation and binding use R.layout.item_vellator_xiaoci_text on every path. The four inflate
 * overloads end in ViewDataBinding.inflateInternal, and the two bind overloads end in the
 * library's bind. Overloads without a component fill in DataBindingUtil.getDefaultComponent(), and
 * the parentless ones return a detached view.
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
 * Binding for item_vellator_xiaoci_text, the assistant's daily summary card (appointments or
 * follow-ups) with a count, a detail line and a button.
 */
public abstract class ItemVellatorXiaociTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headImg;

  @NonNull
  public final TextView itemBtn;

  @NonNull
  public final TextView itemDetail;

  @NonNull
  public final TextView itemNumber;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView xiaociName;

  /**
   * Eight views come in field-name order; the subclass takes each from its mapped slot, for
   * example itemBtn from slot 8 and time from slot 1.
   */
  protected ItemVellatorXiaociTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView headImg, TextView itemBtn, TextView itemDetail,
      TextView itemNumber, TextView itemText, TextView time, TextView titleName,
      TextView xiaociName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headImg = headImg;
    this.itemBtn = itemBtn;
    this.itemDetail = itemDetail;
    this.itemNumber = itemNumber;
    this.itemText = itemText;
    this.time = time;
    this.titleName = titleName;
    this.xiaociName = xiaociName;
  }

  /**
   * The parent gives layout params; attachToRoot decides whether the card is also added to it.
   */
  @NonNull
  public static ItemVellatorXiaociTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every other inflate overload ends here or in the parentless form; the component may be null.
   */
  @NonNull
  @Deprecated
  public static ItemVellatorXiaociTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVellatorXiaociTextBinding>inflateInternal(inflater, R.layout.item_vellator_xiaoci_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVellatorXiaociTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless: the card is built detached, with no layout params from a container.
   */
  @NonNull
  @Deprecated
  public static ItemVellatorXiaociTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVellatorXiaociTextBinding>inflateInternal(inflater, R.layout.item_vellator_xiaoci_text, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ItemVellatorXiaociTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVellatorXiaociTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_vellator_xiaoci_text layout; the result is cast to this type.
    return (ItemVellatorXiaociTextBinding)bind(component, view, R.layout.item_vellator_xiaoci_text);
  }
}
