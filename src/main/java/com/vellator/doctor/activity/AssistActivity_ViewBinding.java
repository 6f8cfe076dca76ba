/*
 * Binds AssistActivity's view fields and releases them in unbind: the title bar, the message list,
 * and the input bar. The input bar holds the voice and keyboard mode buttons, the text field, the
 * record button, the send and more buttons, and the more pager. Every id must exist under the root
 * with the declared class, or construction stops with IllegalStateException.
 */
package com.vellator.doctor.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.RecordButton;

public class AssistActivity_ViewBinding implements Unbinder {
  private AssistActivity target;

  @UiThread
  public AssistActivity_ViewBinding(AssistActivity target) {
    // The decor view serves as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistActivity_ViewBinding(AssistActivity target, View source) {
    this.target = target;

    // These field names use underscores; the quoted text only labels the error message if a lookup
    // fails.
    target.btn_title_left = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'", TextView.class);
    target.text_title_center = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'text_title_center'", TextView.class);
    target.btn_title_right = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btn_title_right'", TextView.class);
    target.lvRecord = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lvRecord'", ListView.class);
    target.btnSetModeVoice = Utils.findRequiredViewAsType(source, R.id.btn_set_mode_voice, "field 'btnSetModeVoice'", Button.class);
    target.etSendmessage = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
    target.btnSetModeKeyboard = Utils.findRequiredViewAsType(source, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard'", Button.class);
    // recordButton must be the app's RecordButton class or a subclass of it.
    target.recordButton = Utils.findRequiredViewAsType(source, R.id.recordButton, "field 'recordButton'", RecordButton.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", Button.class);
    // vp_more must be an androidx ViewPager or a subclass of it.
    target.vpMore = Utils.findRequiredViewAsType(source, R.id.vp_more, "field 'vpMore'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistActivity target = this.target;
    // A second call throws, since the first call set target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_title_left = null;
    target.text_title_center = null;
    target.btn_title_right = null;
    target.lvRecord = null;
    target.btnSetModeVoice = null;
    target.etSendmessage = null;
    target.btnSetModeKeyboard = null;
    target.recordButton = null;
    target.btnSend = null;
    target.btnMore = null;
    target.vpMore = null;
  }
}
