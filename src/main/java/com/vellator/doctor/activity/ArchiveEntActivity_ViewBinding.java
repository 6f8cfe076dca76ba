/*
 * Binds thirteen views of the archive entry screen to fields of ArchiveEntActivity, and clears
 * them again. The constructor looks up each view by id under a root view and casts it to the
 * field's type. unbind then nulls those same fields and drops the activity reference, so each
 * binding can be unbound once.
 */
package com.vellator.doctor.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class ArchiveEntActivity_ViewBinding implements Unbinder {
  private ArchiveEntActivity target;

  /**
   * The window's decor view is the root here, so the activity's content view must already be set
   * or none of the lookups will find their views.
   */
  public ArchiveEntActivity_ViewBinding(ArchiveEntActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the view has a different type, and the
   * quoted field name goes into that error message. Fields are filled in the order listed, so the
   * first missing view stops the rest from being bound.
   */
  public ArchiveEntActivity_ViewBinding(ArchiveEntActivity target, View source) {
    this.target = target;

    target.btnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btnTitleLeft'", TextView.class);
    target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
    target.btnTitleRight = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btnTitleRight'", TextView.class);
    target.btnFocus = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'btnFocus'", ToggleButton.class);
    target.cbEvaluation = Utils.findRequiredViewAsType(source, R.id.cb_evaluation, "field 'cbEvaluation'", CheckBox.class);
    target.cbTreatment = Utils.findRequiredViewAsType(source, R.id.cb_treatment, "field 'cbTreatment'", CheckBox.class);
    target.cbOrder = Utils.findRequiredViewAsType(source, R.id.cb_order, "field 'cbOrder'", CheckBox.class);
    target.etArchiveQuestion = Utils.findRequiredViewAsType(source, R.id.et_archive_question, "field 'etArchiveQuestion'", EditText.class);
    target.rlEvaluation = Utils.findRequiredViewAsType(source, R.id.rl_evaluation, "field 'rlEvaluation'", RelativeLayout.class);
    target.rlTreatment = Utils.findRequiredViewAsType(source, R.id.rl_treatment, "field 'rlTreatment'", RelativeLayout.class);
    target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", RelativeLayout.class);
    target.questionNum = Utils.findRequiredViewAsType(source, R.id.question_num, "field 'questionNum'", TextView.class);
    target.tagGrid = Utils.findRequiredViewAsType(source, R.id.tag_grid, "field 'tagGrid'", GridView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released. A
    // second call then sees null and throws, instead of silently running again.
    ArchiveEntActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleLeft = null;
    target.textTitleCenter = null;
    target.btnTitleRight = null;
    target.btnFocus = null;
    target.cbEvaluation = null;
    target.cbTreatment = null;
    target.cbOrder = null;
    target.etArchiveQuestion = null;
    target.rlEvaluation = null;
    target.rlTreatment = null;
    target.attention = null;
    target.questionNum = null;
    target.tagGrid = null;
  }
}
