/*
 * Holds the five views of the service application card: the content text, the avatar, the item
 * image, the item name and the time. A caller either inflates a fresh card or binds a view already
 * made from the same layout. Every overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_personal_conversation_apply_service_documentary. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent().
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
 * Binding for item_personal_conversation_apply_service_documentary, the card of a service
 * application sent by the patient.
 */
public abstract class ItemPersonalConversationApplyServiceDocumentaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView time;

  /**
   * Called only by the subclass with its mapped views. The final fields keep them fixed for the
   * binding's life.
   */
  protected ItemPersonalConversationApplyServiceDocumentaryBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView content, ImageView headImg, ImageView itemImg,
      TextView itemName, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.headImg = headImg;
    this.itemImg = itemImg;
    this.itemName = itemName;
    this.time = time;
  }

  @NonNull
  public static ItemPersonalConversationApplyServiceDocumentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the card to root at once. False only borrows root's layout parameters
    // and leaves adding to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalConversationApplyServiceDocumentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is typed as this abstract class, while the object itself is the subclass built
    // for the layout id.
    return ViewDataBinding.<ItemPersonalConversationApplyServiceDocumentaryBinding>inflateInternal(inflater, R.layout.item_personal_conversation_apply_service_documentary, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPersonalConversationApplyServiceDocumentaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the card detached and without a container's layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonalConversationApplyServiceDocumentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The fixed null parent and false flag mean this form never attaches the card.
    return ViewDataBinding.<ItemPersonalConversationApplyServiceDocumentaryBinding>inflateInternal(inflater, R.layout.item_personal_conversation_apply_service_documentary, null, false, component);
  }

  public static ItemPersonalConversationApplyServiceDocumentaryBinding bind(@NonNull View view) {
    // Binds with the default component; use this when the card view already exists, so nothing is
    // inflated twice.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPersonalConversationApplyServiceDocumentaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_personal_conversation_apply_service_documentary layout; the result is cast to this type.
    return (ItemPersonalConversationApplyServiceDocumentaryBinding)bind(component, view, R.layout.item_personal_conversation_apply_service_documentary);
  }
}
