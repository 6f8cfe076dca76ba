/*
 * Holds typed references to the views of the activity_feekback_detail layout: a reply container, a
 * title view and nine text views for content, times, status, type, reason and reply. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id.
 * The overloads without a component argument pass the default component.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;

public abstract class ActivityFeekbackDetailBinding extends ViewDataBinding {
  /**
   * Container for the reply views, kept as a LinearLayout so its whole group can be handled as one
   * view.
   */
  public final LinearLayout llReply;

  public final View titleLayout;

  public final TextView tvContent;

  public final TextView tvCreateTime;

  public final TextView tvFeedback;

  public final TextView tvFeedbackStatus;

  public final TextView tvReason;

  public final TextView tvReply;

  public final TextView tvReplyContent;

  public final TextView tvReplyTime;

  public final TextView tvType;

  /**
   * Nine parameters share the TextView type, so swapping two of them still compiles but stores the
   * wrong views; the order must match the field order.
   */
  protected ActivityFeekbackDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llReply, View titleLayout, TextView tvContent,
      TextView tvCreateTime, TextView tvFeedback, TextView tvFeedbackStatus, TextView tvReason,
      TextView tvReply, TextView tvReplyContent, TextView tvReplyTime, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llReply = llReply;
    this.titleLayout = titleLayout;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
    this.tvFeedback = tvFeedback;
    this.tvFeedbackStatus = tvFeedbackStatus;
    this.tvReason = tvReason;
    this.tvReply = tvReply;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyTime = tvReplyTime;
    this.tvType = tvType;
  }

  @NonNull
  public static ActivityFeekbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the four-argument form is deprecated, so this is the one to
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeekbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeekbackDetailBinding>inflateInternal(inflater, R.layout.activity_feekback_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeekbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeekbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the result is detached and must be added to a
    // parent by the caller.
    return ViewDataBinding.<ActivityFeekbackDetailBinding>inflateInternal(inflater, R.layout.activity_feekback_detail, null, false, component);
  }

  public static ActivityFeekbackDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeekbackDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_feekback_detail layout for the cast result to be of
    // this type.
    return (ActivityFeekbackDetailBinding)bind(component, view, R.layout.activity_feekback_detail);
  }
}
