/*
 * Binds ArchiveActivity's view fields by id and clears them again: the title bar, star icon and
 * tag list, the question and other-notes inputs with their counters, the evaluation, treatment and
 * order checkboxes, the focus toggle, and the person radio group. The constructor resolves every
 * id under one root view and stops at the first id that is absent or of the wrong class, so the
 * layout must contain all 23. unbind nulls the same fields so the activity stops holding the
 * views.
 */
package com.vellator.doctor.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.NoSlideListView;

public class ArchiveActivity_ViewBinding implements Unbinder {
  private ArchiveActivity target;

  @UiThread
  public ArchiveActivity_ViewBinding(ArchiveActivity target) {
    // Uses the decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArchiveActivity_ViewBinding(ArchiveActivity target, View source) {
    // target is stored before the lookups run; if a lookup throws, the activity fields assigned
    // before it stay set.
    this.target = target;

    target.btnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btnTitleLeft'", TextView.class);
    target.btnTitleRight = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btnTitleRight'", TextView.class);
    target.btnTitleRight2 = Utils.findRequiredViewAsType(source, R.id.btn_title_right2, "field 'btnTitleRight2'", TextView.class);
    target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
    target.ivArchiveStar = Utils.findRequiredViewAsType(source, R.id.iv_archive_star, "field 'ivArchiveStar'", ImageView.class);
    // The view under lv_archive_tag must be a NoSlideListView or a subclass of it. A plain
    // ListView fails the type check with IllegalStateException.
    target.lvArchiveTag = Utils.findRequiredViewAsType(source, R.id.lv_archive_tag, "field 'lvArchiveTag'", NoSlideListView.class);
    target.etArchiveQuestion = Utils.findRequiredViewAsType(source, R.id.et_archive_question, "field 'etArchiveQuestion'", EditText.class);
    target.questionNum = Utils.findRequiredViewAsType(source, R.id.question_num, "field 'questionNum'", TextView.class);
    target.etArchiveOther = Utils.findRequiredViewAsType(source, R.id.et_archive_other, "field 'etArchiveOther'", EditText.class);
    target.otherNum = Utils.findRequiredViewAsType(source, R.id.other_num, "field 'otherNum'", TextView.class);
    target.cbEvaluation = Utils.findRequiredViewAsType(source, R.id.cb_evaluation, "field 'cbEvaluation'", CheckBox.class);
    target.rlEvaluation = Utils.findRequiredViewAsType(source, R.id.rl_evaluation, "field 'rlEvaluation'", RelativeLayout.class);
    target.rlTreatment = Utils.findRequiredViewAsType(source, R.id.rl_treatment, "field 'rlTreatment'", RelativeLayout.class);
    target.cbTreatment = Utils.findRequiredViewAsType(source, R.id.cb_treatment, "field 'cbTreatment'", CheckBox.class);
    target.cbOrder = Utils.findRequiredViewAsType(source, R.id.cb_order, "field 'cbOrder'", CheckBox.class);
    // btn_focus must be a ToggleButton; a CheckBox there would fail the type check, even though
    // both are compound buttons.
    target.btnFocus = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'btnFocus'", ToggleButton.class);
    target.tvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
    target.tvTreatment = Utils.findRequiredViewAsType(source, R.id.tv_treatment, "field 'tvTreatment'", TextView.class);
    // The radio buttons and evaluation_radio are separate lookups, so binding succeeds whether or
    // not the buttons are children of that group.
    target.radioSelf = Utils.findRequiredViewAsType(source, R.id.radio_self, "field 'radioSelf'", RadioButton.class);
    target.radioOther = Utils.findRequiredViewAsType(source, R.id.radio_other, "field 'radioOther'", RadioButton.class);
    target.evaluationRadio = Utils.findRequiredViewAsType(source, R.id.evaluation_radio, "field 'evaluationRadio'", RadioGroup.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    // attention is bound as a RelativeLayout, so that container cannot be swapped for another
    // layout type without changing the field.
    target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchiveActivity target = this.target;
    // Running unbind twice throws here, because the first run cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's fields read null, so any activity code that still
    // runs after unbind must not touch them.
    target.btnTitleLeft = null;
    target.btnTitleRight = null;
    target.btnTitleRight2 = null;
    target.textTitleCenter = null;
    target.ivArchiveStar = null;
    target.lvArchiveTag = null;
    target.etArchiveQuestion = null;
    target.questionNum = null;
    target.etArchiveOther = null;
    target.otherNum = null;
    target.cbEvaluation = null;
    target.rlEvaluation = null;
    target.rlTreatment = null;
    target.cbTreatment = null;
    target.cbOrder = null;
    target.btnFocus = null;
    target.tvEvaluation = null;
    target.tvTreatment = null;
    target.radioSelf = null;
    target.radioOther = null;
    target.evaluationRadio = null;
    target.tvPerson = null;
    target.attention = null;
  }
}
