/*
 * Gives typed access to the views of the consult_question_activity layout: an edit text, a submit
 * button, a title view, a tip text and a word-count text. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. The forms without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ConsultQuestionActivityBinding extends ViewDataBinding {
  /**
   * Public and final, so callers read this view directly but cannot replace it after construction.
   */
  public final EditText edit;

  public final Button submitBtn;

  public final View titleLayout;

  public final TextView txtTip;

  public final TextView wordNum;

  /**
   * Two parameters are TextViews, so passing txtTip and wordNum in swapped order compiles but
   * stores the wrong views.
   */
  protected ConsultQuestionActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edit, Button submitBtn, View titleLayout, TextView txtTip,
      TextView wordNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.submitBtn = submitBtn;
    this.titleLayout = titleLayout;
    this.txtTip = txtTip;
    this.wordNum = wordNum;
  }

  @NonNull
  public static ConsultQuestionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains to the deprecated overload with the default component, so each path inflates the same
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConsultQuestionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConsultQuestionActivityBinding>inflateInternal(inflater, R.layout.consult_question_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ConsultQuestionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConsultQuestionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view detached, with no parent or parent layout parameters.
    return ViewDataBinding.<ConsultQuestionActivityBinding>inflateInternal(inflater, R.layout.consult_question_activity, null, false, component);
  }

  public static ConsultQuestionActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConsultQuestionActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a consult_question_activity layout for the cast result to be of
    // this type.
    return (ConsultQuestionActivityBinding)bind(component, view, R.layout.consult_question_activity);
  }
}
