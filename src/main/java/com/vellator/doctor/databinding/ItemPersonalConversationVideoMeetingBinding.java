/*
 * Exposes the ten views of the video consultation card as public final fields. The static
 * factories inflate R.layout.item_personal_conversation_video_meeting or wrap a root of that
 * layout, and a concrete subclass supplies the views. Other code fills these fields directly,
 * because the binding carries no data of its own.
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
 * Binding for item_personal_conversation_video_meeting, the video consultation card with its
 * countdown (time, iv_clock) and meeting number.
 */
public abstract class ItemPersonalConversationVideoMeetingBinding extends ViewDataBinding {
  @NonNull
  public final TextView deadlineTime;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView sendMessageFail;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titleName;

  /**
   * Views arrive in alphabetical order of field name: deadlineTime, desc, headImg, itemImg,
   * itemName, ivClock, number, sendMessageFail, time, titleName. Six TextViews and four ImageViews
   * share types, so a misordered call still compiles.
   */
  protected ItemPersonalConversationVideoMeetingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView deadlineTime, TextView desc, ImageView headImg,
      ImageView itemImg, TextView itemName, ImageView ivClock, TextView number,
      ImageView sendMessageFail, TextView time, TextView titleName) {
    // The local field count is the number of observed fields, and the concrete subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.deadlineTime = deadlineTime;
    this.desc = desc;
    this.headImg = headImg;
    this.itemImg = itemImg;
    this.itemName = itemName;
    this.ivClock = ivClock;
    this.number = number;
    this.sendMessageFail = sendMessageFail;
    this.time = time;
    this.titleName = titleName;
  }

  /**
   * Supplies the default binding component; with attachToRoot false, the parent only shapes the
   * layout params and does not receive the view.
   */
  @NonNull
  public static ItemPersonalConversationVideoMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component and inflates the fixed card layout into root, which may be null.
   */
  @NonNull
  @Deprecated
  public static ItemPersonalConversationVideoMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalConversationVideoMeetingBinding>inflateInternal(inflater, R.layout.item_personal_conversation_video_meeting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root are dropped until the
   * view is added to a container.
   */
  @NonNull
  public static ItemPersonalConversationVideoMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false for attachToRoot, so the returned view has no parent.
   */
  @NonNull
  @Deprecated
  public static ItemPersonalConversationVideoMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalConversationVideoMeetingBinding>inflateInternal(inflater, R.layout.item_personal_conversation_video_meeting, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout with the default component.
   */
  public static ItemPersonalConversationVideoMeetingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result, so the view must be this layout's root, or the cast fails at runtime.
   */
  @Deprecated
  public static ItemPersonalConversationVideoMeetingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_personal_conversation_video_meeting layout; the result is cast to this type.
    return (ItemPersonalConversationVideoMeetingBinding)bind(component, view, R.layout.item_personal_conversation_video_meeting);
  }
}
