/*
 * Holds the typed view handles of a received voice row and the static ways to get one. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with the voice row layout, and the
 * shorter forms fill in DataBindingUtil's default component. bind wraps a view already inflated
 * from that layout. A subclass supplies the four views through the protected constructor, which
 * only stores them.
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
 * Binding for item_vellator_doctor_voice, a received voice row. The bubble ll_bg takes the clicks
 * and img_voice shows the playing animation.
 */
public abstract class ItemVellatorDoctorVoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView time;

  /**
   * _localFieldCount is how many observable fields the base class tracks; the concrete voice
   * binding passes 0.
   */
  protected ItemVellatorDoctorVoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView headImg, ImageView imgVoice, LinearLayout llBg,
      TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headImg = headImg;
    this.imgVoice = imgVoice;
    this.llBg = llBg;
    this.time = time;
  }

  @NonNull
  public static ItemVellatorDoctorVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one registered app-wide with DataBindingUtil, or null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVellatorDoctorVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<ItemVellatorDoctorVoiceBinding>inflateInternal(inflater, R.layout.item_vellator_doctor_voice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVellatorDoctorVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVellatorDoctorVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root gets no parent layout parameters and is never
    // attached.
    return ViewDataBinding.<ItemVellatorDoctorVoiceBinding>inflateInternal(inflater, R.layout.item_vellator_doctor_voice, null, false, component);
  }

  public static ItemVellatorDoctorVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVellatorDoctorVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_vellator_doctor_voice layout; the result is cast to this type.
    return (ItemVellatorDoctorVoiceBinding)bind(component, view, R.layout.item_vellator_doctor_voice);
  }
}
