/*
 * Binds AssistMenuFragment's three menu rows to its fields and later clears them. The constructor
 * finds each view by id under the given root view and assigns it to the fragment. unbind sets
 * those fields back to null, so the fragment no longer holds the views.
 */
package com.vellator.doctor.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class AssistMenuFragment_ViewBinding implements Unbinder {
  private AssistMenuFragment target;

  @UiThread
  public AssistMenuFragment_ViewBinding(AssistMenuFragment target, View source) {
    this.target = target;

    // Each lookup fails at once with the quoted field description if the id is missing or the view
    // is not a LinearLayout.
    target.llConversationPicture = Utils.findRequiredViewAsType(source, R.id.ll_conversation_picture, "field 'llConversationPicture'", LinearLayout.class);
    target.llConversationPhoto = Utils.findRequiredViewAsType(source, R.id.ll_conversation_photo, "field 'llConversationPhoto'", LinearLayout.class);
    target.llConversationLibrary = Utils.findRequiredViewAsType(source, R.id.ll_conversation_library, "field 'llConversationLibrary'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistMenuFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llConversationPicture = null;
    target.llConversationPhoto = null;
    target.llConversationLibrary = null;
  }
}
