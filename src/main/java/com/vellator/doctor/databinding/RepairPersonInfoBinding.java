/*
 * Holds the seven views of the patient card as final fields and supplies static factories that
 * inflate repair_person_info or bind an existing view of that layout. When the card is included in
 * another layout, the enclosing binding holds this object rather than the card's views. Factories
 * without a component argument pass the default component on, and all of them end in
 * inflateInternal or the base bind with the same layout id.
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
import com.vellator.doctor.view.CircleImageView;

/**
 * Binding for repair_person_info, the patient card that repair_list_item and
 * repair_detail_activity include and RepairPersonInfoManager fills.
 */
public abstract class RepairPersonInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSex;

  /**
   * Typed as CircleImageView from the app's view package rather than a plain ImageView.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtSource;

  @NonNull
  public final TextView txtState;

  @NonNull
  public final TextView txtVipType;

  /**
   * Stores the views exactly as handed in; the concrete subclass finds them and passes 0 local
   * fields, since the card observes nothing.
   */
  protected RepairPersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSex, CircleImageView ivHead, TextView txtAge, TextView txtName,
      TextView txtSource, TextView txtState, TextView txtVipType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSex = imgSex;
    this.ivHead = ivHead;
    this.txtAge = txtAge;
    this.txtName = txtName;
    this.txtSource = txtSource;
    this.txtState = txtState;
    this.txtVipType = txtVipType;
  }

  /**
   * When attachToRoot is true the inflated views are added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static RepairPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepairPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RepairPersonInfoBinding>inflateInternal(inflater, R.layout.repair_person_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the card's root has no layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static RepairPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepairPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RepairPersonInfoBinding>inflateInternal(inflater, R.layout.repair_person_info, null, false, component);
  }

  /**
   * For a view already inflated from repair_person_info without a binding.
   */
  public static RepairPersonInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RepairPersonInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a repair_person_info layout; the result is cast to this type.
    return (RepairPersonInfoBinding)bind(component, view, R.layout.repair_person_info);
  }
}
