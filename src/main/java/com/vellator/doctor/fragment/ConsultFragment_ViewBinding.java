/*
 * Connects a ConsultFragment to the views of its layout: the constructor looks up each view by id,
 * casts it and stores it in the fragment's field, and unbind clears those fields again.
 * Construction has to happen before the fragment uses the fields, and unbind may be called only
 * once.
 */
package com.vellator.doctor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.RecordButton;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ConsultFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private ConsultFragment target;

  public ConsultFragment_ViewBinding(ConsultFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, and uses the quoted field name in the message.
    target.lvRecord = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lvRecord'", PullToRefreshListView.class);
    target.tvCloseQuestion = Utils.findRequiredViewAsType(source, R.id.tv_close_question, "field 'tvCloseQuestion'", TextView.class);
    target.btnSetModeVoice = Utils.findRequiredViewAsType(source, R.id.btn_set_mode_voice, "field 'btnSetModeVoice'", Button.class);
    target.btnSetModeKeyboard = Utils.findRequiredViewAsType(source, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard'", Button.class);
    target.recordButton = Utils.findRequiredViewAsType(source, R.id.recordButton, "field 'recordButton'", RecordButton.class);
    target.etSendMessage = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'etSendMessage'", EditText.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", Button.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.vpMore = Utils.findRequiredViewAsType(source, R.id.vp_more, "field 'vpMore'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ConsultFragment target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to views of a destroyed layout.
    target.lvRecord = null;
    target.tvCloseQuestion = null;
    target.btnSetModeVoice = null;
    target.btnSetModeKeyboard = null;
    target.recordButton = null;
    target.etSendMessage = null;
    target.btnMore = null;
    target.btnSend = null;
    target.vpMore = null;
  }
}
