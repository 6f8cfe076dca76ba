/*
 * Assigns ServiceItemOneFragment's nine LinearLayout fields from their layout ids when constructed
 * with the fragment and its root view, and nulls them all again in unbind. Each lookup is required
 * and typed, so a layout missing one of these ids, or holding a different view class under it,
 * fails while the binding is being built rather than later when the field is used.
 */
package com.vellator.doctor.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class ServiceItemOneFragment_ViewBinding implements Unbinder {
  private ServiceItemOneFragment target;

  @UiThread
  public ServiceItemOneFragment_ViewBinding(ServiceItemOneFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the failure message for a missing or mistyped view.
    target.llConversationPicture = Utils.findRequiredViewAsType(source, R.id.ll_conversation_picture, "field 'llConversationPicture'", LinearLayout.class);
    target.llConversationPhoto = Utils.findRequiredViewAsType(source, R.id.ll_conversation_photo, "field 'llConversationPhoto'", LinearLayout.class);
    target.llConversationLanguage = Utils.findRequiredViewAsType(source, R.id.ll_conversation_language, "field 'llConversationLanguage'", LinearLayout.class);
    target.llConversationEvaluation = Utils.findRequiredViewAsType(source, R.id.ll_conversation_evaluation, "field 'llConversationEvaluation'", LinearLayout.class);
    target.llConversationLibrary = Utils.findRequiredViewAsType(source, R.id.ll_conversation_library, "field 'llConversationLibrary'", LinearLayout.class);
    // Some fields use underscore names and the others use camel case; each assignment must match
    // the fragment's field name exactly.
    target.ll_conversation_video = Utils.findRequiredViewAsType(source, R.id.ll_conversation_video, "field 'll_conversation_video'", LinearLayout.class);
    target.ll_conversation_triage = Utils.findRequiredViewAsType(source, R.id.ll_conversation_triage, "field 'll_conversation_triage'", LinearLayout.class);
    target.ll_conversation_referral = Utils.findRequiredViewAsType(source, R.id.ll_conversation_referral, "field 'll_conversation_referral'", LinearLayout.class);
    target.ll_conversation_cap = Utils.findRequiredViewAsType(source, R.id.ll_conversation_cap, "field 'll_conversation_cap'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceItemOneFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a field added to one list must
    // be added to the other.
    target.llConversationPicture = null;
    target.llConversationPhoto = null;
    target.llConversationLanguage = null;
    target.llConversationEvaluation = null;
    target.llConversationLibrary = null;
    target.ll_conversation_video = null;
    target.ll_conversation_triage = null;
    target.ll_conversation_referral = null;
    target.ll_conversation_cap = null;
  }
}
