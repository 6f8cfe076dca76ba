/*
 * Holds the four views of the transfer notice card: an avatar, a time, a title and a button text.
 * Callers get them either by inflating a new card or by binding an existing view of the same
 * layout. All overloads funnel into ViewDataBinding.inflateInternal or bind with
 * R.layout.item_msg_doctor_transfer. The overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for item_msg_doctor_transfer, the transfer notice card. It has no failure icon.
 */
public abstract class ItemMsgDoctorTransferBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headImg;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvTransferBtn;

  /**
   * Only the subclass calls this, passing views it has already mapped. The final fields never
   * change afterwards.
   */
  protected ItemMsgDoctorTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headImg, TextView time, TextView tvItemTitle, TextView tvTransferBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headImg = headImg;
    this.time = time;
    this.tvItemTitle = tvItemTitle;
    this.tvTransferBtn = tvTransferBtn;
  }

  @NonNull
  public static ItemMsgDoctorTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root still lends its layout parameters, but the caller must add
    // the card itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMsgDoctorTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMsgDoctorTransferBinding>inflateInternal(inflater, R.layout.item_msg_doctor_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMsgDoctorTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card starts detached and has no parent-derived layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMsgDoctorTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot mean the returned binding's root is always detached.
    return ViewDataBinding.<ItemMsgDoctorTransferBinding>inflateInternal(inflater, R.layout.item_msg_doctor_transfer, null, false, component);
  }

  public static ItemMsgDoctorTransferBinding bind(@NonNull View view) {
    // Binding an already inflated view avoids a second inflation, for example when a holder keeps
    // its view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgDoctorTransferBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_msg_doctor_transfer layout; the result is cast to this type.
    return (ItemMsgDoctorTransferBinding)bind(component, view, R.layout.item_msg_doctor_transfer);
  }
}
