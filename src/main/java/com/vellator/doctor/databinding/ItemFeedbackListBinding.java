/*
 * Declares the typed view holder for the item_feedback_list layout. It holds the root
 * RelativeLayout, four TextViews for content, name, status and time, and the bindable feedback
 * record. ItemFeedbackListBindingImpl implements setFeedback and, when bindings execute, turns the
 * record's fields into the text, visibility and background of these views. Every static factory
 * resolves to inflateInternal or bind with R.layout.item_feedback_list, and fills in
 * DataBindingUtil's default component when the caller gives none.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.FeedbackListEntity;

public abstract class ItemFeedbackListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvFeedbackContent;

  @NonNull
  public final TextView tvFeedbackName;

  @NonNull
  public final TextView tvFeedbackStatus;

  @NonNull
  public final TextView tvFeedbackTime;

  /**
   * Read by ItemFeedbackListBindingImpl during executeBindings. It stays null until setFeedback is
   * called.
   */
  @Bindable
  protected FeedbackListEntity.FeedbackListRspData.Feedback mFeedback;

  /**
   * The subclass passes the views in this parameter order, which differs from their slot order in
   * the mapped array.
   */
  protected ItemFeedbackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlItem, TextView tvFeedbackContent, TextView tvFeedbackName,
      TextView tvFeedbackStatus, TextView tvFeedbackTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlItem = rlItem;
    this.tvFeedbackContent = tvFeedbackContent;
    this.tvFeedbackName = tvFeedbackName;
    this.tvFeedbackStatus = tvFeedbackStatus;
    this.tvFeedbackTime = tvFeedbackTime;
  }

  /**
   * Setting the record marks the item dirty and requests a rebind. The views change on the next
   * bind pass, not inside this call.
   */
  public abstract void setFeedback(@Nullable FeedbackListEntity.FeedbackListRspData.Feedback feedback);

  @Nullable
  public FeedbackListEntity.FeedbackListRspData.Feedback getFeedback() {
    return mFeedback;
  }

  /**
   * With attachToRoot true, the item is added to root. With false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static ItemFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeedbackListBinding>inflateInternal(inflater, R.layout.item_feedback_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeedbackListBinding>inflateInternal(inflater, R.layout.item_feedback_list, null, false, component);
  }

  public static ItemFeedbackListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of an item_feedback_list layout.
   */
  @Deprecated
  public static ItemFeedbackListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFeedbackListBinding)bind(component, view, R.layout.item_feedback_list);
  }
}
