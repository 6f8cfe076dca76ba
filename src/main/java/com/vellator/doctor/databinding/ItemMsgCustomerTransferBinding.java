/*
 * Holds the four views of the chat-record card and offers two ways to get them: inflate a fresh
 * card, or bind a view already inflated from the same layout. Every route ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_msg_customer_transfer, which produce
 * the Impl subclass that fills these fields. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() instead.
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
 * Binding for item_msg_customer_transfer, the card that links to the chat record of a transfer.
 */
public abstract class ItemMsgCustomerTransferBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headImg;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvLookRecord;

  /**
   * Receives views the subclass has already located. The fields are final, so each binding keeps
   * the same views for its whole life.
   */
  protected ItemMsgCustomerTransferBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView headImg, TextView time, TextView tvItemTitle,
      TextView tvLookRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headImg = headImg;
    this.time = time;
    this.tvItemTitle = tvItemTitle;
    this.tvLookRecord = tvLookRecord;
  }

  @NonNull
  public static ItemMsgCustomerTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the card is added to root at once. With false, root only supplies
    // layout parameters and the caller adds the view later, as lists need.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMsgCustomerTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMsgCustomerTransferBinding>inflateInternal(inflater, R.layout.item_msg_customer_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMsgCustomerTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card has no layout parameters from a container until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMsgCustomerTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is always detached.
    return ViewDataBinding.<ItemMsgCustomerTransferBinding>inflateInternal(inflater, R.layout.item_msg_customer_transfer, null, false, component);
  }

  public static ItemMsgCustomerTransferBinding bind(@NonNull View view) {
    // Uses the default component, so callers holding a card view need nothing beyond the view
    // itself.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgCustomerTransferBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_msg_customer_transfer layout; the result is cast to this type.
    return (ItemMsgCustomerTransferBinding)bind(component, view, R.layout.item_msg_customer_transfer);
  }
}
