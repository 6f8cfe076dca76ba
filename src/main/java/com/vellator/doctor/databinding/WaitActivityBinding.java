/*
 * Exposes the thirteen views of the incoming-call screen as final fields and offers static
 * factories that inflate wait_activity or wrap an existing view of it. The constructor only stores
 * what a concrete subclass finds in the tree. Factories without a component argument forward the
 * default component, so every path ends in inflateInternal or the base bind with
 * R.layout.wait_activity. Unlike the work-order row, the patient details here are direct fields
 * rather than an included binding.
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

/**
 * Binding for wait_activity, the incoming video call screen: the caller's head and name, the
 * enterprise and person card (lay_ent_person), and the hang-up and accept buttons.
 */
public abstract class WaitActivityBinding extends ViewDataBinding {
  /**
   * The caller's head image, separate from ivHead below.
   */
  @NonNull
  public final ImageView imgPersonHead;

  /**
   * These fields share names with RepairPersonInfoBinding's fields, but here they are this
   * layout's own views, so code written against RepairPersonInfoBinding cannot fill them.
   */
  @NonNull
  public final ImageView imgSex;

  /**
   * A plain ImageView here, not the CircleImageView that the patient card uses under the same
   * name.
   */
  @NonNull
  public final ImageView ivHead;

  /**
   * The only container this binding exposes, typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout layEntPerson;

  @NonNull
  public final TextView txtAccept;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtEntName;

  /**
   * The hang-up button; txtAccept is the accept button.
   */
  @NonNull
  public final TextView txtHandUp;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPersonName;

  @NonNull
  public final TextView txtSource;

  @NonNull
  public final TextView txtTip;

  @NonNull
  public final TextView txtVipType;

  /**
   * Stores the views as handed in; a subclass supplies the local field count and the views in this
   * parameter order.
   */
  protected WaitActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPersonHead, ImageView imgSex, ImageView ivHead, LinearLayout layEntPerson,
      TextView txtAccept, TextView txtAge, TextView txtEntName, TextView txtHandUp,
      TextView txtName, TextView txtPersonName, TextView txtSource, TextView txtTip,
      TextView txtVipType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPersonHead = imgPersonHead;
    this.imgSex = imgSex;
    this.ivHead = ivHead;
    this.layEntPerson = layEntPerson;
    this.txtAccept = txtAccept;
    this.txtAge = txtAge;
    this.txtEntName = txtEntName;
    this.txtHandUp = txtHandUp;
    this.txtName = txtName;
    this.txtPersonName = txtPersonName;
    this.txtSource = txtSource;
    this.txtTip = txtTip;
    this.txtVipType = txtVipType;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the screen is not added to
   * it.
   */
  @NonNull
  public static WaitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WaitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WaitActivityBinding>inflateInternal(inflater, R.layout.wait_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, as when the result is passed straight to setContentView.
   */
  @NonNull
  public static WaitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WaitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WaitActivityBinding>inflateInternal(inflater, R.layout.wait_activity, null, false, component);
  }

  /**
   * For a view already inflated from wait_activity without a binding.
   */
  public static WaitActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WaitActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a wait_activity layout; the result is cast to this type.
    return (WaitActivityBinding)bind(component, view, R.layout.wait_activity);
  }
}
