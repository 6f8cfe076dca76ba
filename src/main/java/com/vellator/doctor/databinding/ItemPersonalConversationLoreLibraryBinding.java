/*
 * Exposes the six views of the article card as final fields and offers static factories that
 * either inflate the card's layout or wrap a root that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_personal_conversation_lore_library,
 * and a concrete subclass hands in the located views through the protected constructor.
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
 * Binding for item_personal_conversation_lore_library, the card of a knowledge-library article.
 * item_img is hidden when the article has no picture.
 */
public abstract class ItemPersonalConversationLoreLibraryBinding extends ViewDataBinding {
  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView from;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView time;

  /**
   * Receives views the subclass has already found, in the order desc, from, headImg, itemImg,
   * itemName, time; callers must keep that order, since swapping two TextViews or the two
   * ImageViews would still compile and bind the wrong views.
   */
  protected ItemPersonalConversationLoreLibraryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView desc, TextView from, ImageView headImg, ImageView itemImg,
      TextView itemName, TextView time) {
    // The local field count is how many observable fields the binding watches; the concrete
    // subclass passes 0 because it watches none.
    super(_bindingComponent, _root, _localFieldCount);
    this.desc = desc;
    this.from = from;
    this.headImg = headImg;
    this.itemImg = itemImg;
    this.itemName = itemName;
    this.time = time;
  }

  /**
   * Fills in the default binding component; with a parent and attachToRoot false, the inflater
   * uses the parent to build layout params but does not add the view to it.
   */
  @NonNull
  public static ItemPersonalConversationLoreLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component and inflates the fixed card layout into the given parent,
   * or into none when root is null.
   */
  @NonNull
  @Deprecated
  public static ItemPersonalConversationLoreLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalConversationLoreLibraryBinding>inflateInternal(inflater, R.layout.item_personal_conversation_lore_library, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root are not applied until
   * the view is added to a container.
   */
  @NonNull
  public static ItemPersonalConversationLoreLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalConversationLoreLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPersonalConversationLoreLibraryBinding>inflateInternal(inflater, R.layout.item_personal_conversation_lore_library, null, false, component);
  }

  /**
   * Wraps a view that was inflated by other means, using the default component.
   */
  public static ItemPersonalConversationLoreLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPersonalConversationLoreLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_personal_conversation_lore_library layout; the result is cast to this type.
    return (ItemPersonalConversationLoreLibraryBinding)bind(component, view, R.layout.item_personal_conversation_lore_library);
  }
}
