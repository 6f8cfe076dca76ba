/*
 * Gives typed access to the views of the activity_video_triage_input_advice layout: an advice edit
 * text, a length text, a save button and a title view. All static inflate and bind overloads end
 * in ViewDataBinding.inflateInternal or bind with this layout id. The forms without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;

public abstract class ActivityVideoTriageInputAdviceBinding extends ViewDataBinding {
  /**
   * Public and final, so callers read this view directly but cannot swap it after construction.
   */
  public final TextView adviceLengthText;

  public final Button saveAdviceBt;

  public final View titleLayout;

  public final EditText triageAdviceEditText;

  /**
   * The views are stored unchanged; _localFieldCount goes to the base class for tracking observed
   * fields.
   */
  protected ActivityVideoTriageInputAdviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView adviceLengthText, Button saveAdviceBt, View titleLayout,
      EditText triageAdviceEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adviceLengthText = adviceLengthText;
    this.saveAdviceBt = saveAdviceBt;
    this.titleLayout = titleLayout;
    this.triageAdviceEditText = triageAdviceEditText;
  }

  @NonNull
  public static ActivityVideoTriageInputAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains to the deprecated overload with the default component, so every inflate path uses the
    // same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoTriageInputAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoTriageInputAdviceBinding>inflateInternal(inflater, R.layout.activity_video_triage_input_advice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoTriageInputAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoTriageInputAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view detached: no parent and no parent layout parameters.
    return ViewDataBinding.<ActivityVideoTriageInputAdviceBinding>inflateInternal(inflater, R.layout.activity_video_triage_input_advice, null, false, component);
  }

  public static ActivityVideoTriageInputAdviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoTriageInputAdviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an activity_video_triage_input_advice layout for the cast result to
    // be of this type.
    return (ActivityVideoTriageInputAdviceBinding)bind(component, view, R.layout.activity_video_triage_input_advice);
  }
}
