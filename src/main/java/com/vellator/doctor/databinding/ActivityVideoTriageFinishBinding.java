/*
 * Gives typed access to the views of the activity_video_triage_finish layout: two text views and a
 * title view. Each static inflate and bind overload resolves to ViewDataBinding.inflateInternal or
 * bind with this layout id. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;

public abstract class ActivityVideoTriageFinishBinding extends ViewDataBinding {
  /**
   * Public and final, so callers read this view directly but cannot replace it after construction.
   */
  public final TextView startTriageText;

  public final View titleLayout;

  public final TextView triageWaitText;

  /**
   * _localFieldCount tells the base class how many observed fields to track; the views are stored
   * as given.
   */
  protected ActivityVideoTriageFinishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView startTriageText, View titleLayout, TextView triageWaitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startTriageText = startTriageText;
    this.titleLayout = titleLayout;
    this.triageWaitText = triageWaitText;
  }

  @NonNull
  public static ActivityVideoTriageFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component, so both paths
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoTriageFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoTriageFinishBinding>inflateInternal(inflater, R.layout.activity_video_triage_finish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoTriageFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoTriageFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view detached, with no parent and no parent layout parameters.
    return ViewDataBinding.<ActivityVideoTriageFinishBinding>inflateInternal(inflater, R.layout.activity_video_triage_finish, null, false, component);
  }

  public static ActivityVideoTriageFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoTriageFinishBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an activity_video_triage_finish layout for the cast result to be of
    // this type.
    return (ActivityVideoTriageFinishBinding)bind(component, view, R.layout.activity_video_triage_finish);
  }
}
