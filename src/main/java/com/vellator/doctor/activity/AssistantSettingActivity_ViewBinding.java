/*
 * Binds AssistantSettingActivity's back button, title and two switch buttons to the activity's
 * fields, and clears them once in unbind.
 */
package com.vellator.doctor.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.suke.widget.SwitchButton;

public class AssistantSettingActivity_ViewBinding implements Unbinder {
  private AssistantSettingActivity target;

  @UiThread
  public AssistantSettingActivity_ViewBinding(AssistantSettingActivity target) {
    // Roots the lookup at the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistantSettingActivity_ViewBinding(AssistantSettingActivity target, View source) {
    this.target = target;

    target.btn_title_left = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'", TextView.class);
    target.text_title_center = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'text_title_center'", TextView.class);
    // Both toggles must be the SwitchButton class imported here, or the type check throws
    // IllegalStateException.
    target.btn_to_top = Utils.findRequiredViewAsType(source, R.id.btn_to_top, "field 'btn_to_top'", SwitchButton.class);
    target.btn_not_disturb = Utils.findRequiredViewAsType(source, R.id.btn_not_disturb, "field 'btn_not_disturb'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantSettingActivity target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_title_left = null;
    target.text_title_center = null;
    target.btn_to_top = null;
    target.btn_not_disturb = null;
  }
}
