/*
 * Exposes the five views of a sent voice row as final fields fixed at construction: head_img,
 * img_voice, ll_bg, send_message_fail and time. All four inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.item_vellator_user_voice. They differ only in
 * parent, attachment and component. The bind overloads wrap a view of that layout that already
 * exists. Overloads without a component take DataBindingUtil.getDefaultComponent().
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
 * Binding for item_vellator_user_voice, a voice message sent by the doctor. The bubble ll_bg takes
 * the clicks and img_voice shows the playing animation.
 */
public abstract class ItemVellatorUserVoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final ImageView sendMessageFail;

  @NonNull
  public final TextView time;

  /**
   * Arguments arrive in field-name order; the concrete subclass picks each from its mapped slot,
   * for example llBg from slot 3.
   */
  protected ItemVellatorUserVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headImg, ImageView imgVoice, LinearLayout llBg, ImageView sendMessageFail,
      TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headImg = headImg;
    this.imgVoice = imgVoice;
    this.llBg = llBg;
    this.sendMessageFail = sendMessageFail;
    this.time = time;
  }

  /**
   * With attachToRoot false the parent still supplies layout params, but the root is not added to
   * it.
   */
  @NonNull
  public static ItemVellatorUserVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVellatorUserVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVellatorUserVoiceBinding>inflateInternal(inflater, R.layout.item_vellator_user_voice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVellatorUserVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent, so the view is built without parent layout params and left detached.
   */
  @NonNull
  @Deprecated
  public static ItemVellatorUserVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVellatorUserVoiceBinding>inflateInternal(inflater, R.layout.item_vellator_user_voice, null, false, component);
  }

  /**
   * Uses the default component and the view's existing tree instead of inflating.
   */
  public static ItemVellatorUserVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVellatorUserVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_vellator_user_voice layout; the result is cast to this type.
    return (ItemVellatorUserVoiceBinding)bind(component, view, R.layout.item_vellator_user_voice);
  }
}
