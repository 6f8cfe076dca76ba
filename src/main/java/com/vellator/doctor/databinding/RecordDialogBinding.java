/*
 * Gives typed access to the two images and the one text view of record_dialog, and creates
 * instances of it: inflate builds a new tree from that layout, while bind wraps an existing one.
 * The simpler overloads fill in DataBindingUtil's default component and call the deprecated ones,
 * which delegate to ViewDataBinding.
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

public abstract class RecordDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final ImageView dialogVoice;

  @NonNull
  public final TextView recorderDialogtext;

  /**
   * The subclass supplies the three views already found and cast, in this order; being final, they
   * never change afterwards.
   */
  protected RecordDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dialogIcon, ImageView dialogVoice, TextView recorderDialogtext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogIcon = dialogIcon;
    this.dialogVoice = dialogVoice;
    this.recorderDialogtext = recorderDialogtext;
  }

  @NonNull
  public static RecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root at once.
    return ViewDataBinding.<RecordDialogBinding>inflateInternal(inflater, R.layout.record_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static RecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecordDialogBinding>inflateInternal(inflater, R.layout.record_dialog, null, false, component);
  }

  public static RecordDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a record_dialog layout for this cast to hold.
    return (RecordDialogBinding)bind(component, view, R.layout.record_dialog);
  }
}
