/*
 * Looks up ServiceItemTwoFragment's two LinearLayout fields by id when constructed and nulls them
 * in unbind. A missing or mistyped view fails at construction.
 */
package com.vellator.doctor.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class ServiceItemTwoFragment_ViewBinding implements Unbinder {
  private ServiceItemTwoFragment target;

  @UiThread
  public ServiceItemTwoFragment_ViewBinding(ServiceItemTwoFragment target, View source) {
    this.target = target;

    target.llConversationVideo = Utils.findRequiredViewAsType(source, R.id.ll_conversation_video, "field 'llConversationVideo'", LinearLayout.class);
    target.llRecommendDoctor = Utils.findRequiredViewAsType(source, R.id.ll_recommend_doctor, "field 'llRecommendDoctor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceItemTwoFragment target = this.target;
    // Once target is null, any further unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llConversationVideo = null;
    target.llRecommendDoctor = null;
  }
}
