/*
 * Binds TipFragment's six @BindView fields to views found by id in the inflated layout, and sets
 * them back to null on unbind.
 */
package com.vellator.doctor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class TipFragment_ViewBinding implements Unbinder {
  private TipFragment target;

  public TipFragment_ViewBinding(TipFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.etAdvice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'etAdvice'", EditText.class);
    target.wordNum = Utils.findRequiredViewAsType(source, R.id.word_num, "field 'wordNum'", TextView.class);
    target.btnLanguage = Utils.findRequiredViewAsType(source, R.id.btn_language, "field 'btnLanguage'", Button.class);
    target.btnSendAdvice = Utils.findRequiredViewAsType(source, R.id.btn_send_advice, "field 'btnSendAdvice'", Button.class);
    target.tv_advice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tv_advice'", TextView.class);
    target.lvTip = Utils.findRequiredViewAsType(source, R.id.lv_tip, "field 'lvTip'", ListView.class);
  }

  @Override
  public void unbind() {
    TipFragment target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAdvice = null;
    target.wordNum = null;
    target.btnLanguage = null;
    target.btnSendAdvice = null;
    target.tv_advice = null;
    target.lvTip = null;
  }
}
