/*
 * Declares the typed view holder for the item_choose_tag layout. It exposes the layout's single
 * label TextView and one bindable tag value of type ArchiveTagEntity.ArchiveTagData, which getTag
 * returns. Every static inflate and bind method ends in inflateInternal or bind with
 * R.layout.item_choose_tag, and uses DataBindingUtil's default component when none is given.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.ArchiveTagEntity;

public abstract class ItemChooseTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDictLabel;

  /**
   * Stays null until a value is set through the subclass's setTag.
   */
  @Bindable
  protected ArchiveTagEntity.ArchiveTagData mTag;

  protected ItemChooseTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDictLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDictLabel = btnDictLabel;
  }

  /**
   * Abstract: storing the value and scheduling the rebind happen in the concrete subclass.
   */
  public abstract void setTag(@Nullable ArchiveTagEntity.ArchiveTagData tag);

  @Nullable
  public ArchiveTagEntity.ArchiveTagData getTag() {
    return mTag;
  }

  /**
   * With attachToRoot true, the inflated item is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemChooseTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChooseTagBinding>inflateInternal(inflater, R.layout.item_choose_tag, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no layout parameters from a container are applied to the root
   * view.
   */
  @NonNull
  public static ItemChooseTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChooseTagBinding>inflateInternal(inflater, R.layout.item_choose_tag, null, false, component);
  }

  public static ItemChooseTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an item_choose_tag layout.
    return (ItemChooseTagBinding)bind(component, view, R.layout.item_choose_tag);
  }
}
