/*
 * Binds the eleven views of the report detail activity from a root view onto its fields, and
 * unbind nulls them all again. No click listeners are set here, because the activity wires its own
 * in init. The constructor fails if any id is missing from the layout, and unbind throws if it is
 * called a second time.
 */
package com.vellator.doctor.activity.inspect;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class OfflineReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private OfflineReportDetailActivity target;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView; the activity
   * calls ButterKnife.bind right after it.
   */
  public OfflineReportDetailActivity_ViewBinding(OfflineReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfflineReportDetailActivity_ViewBinding(OfflineReportDetailActivity target, View source) {
    this.target = target;

    target.btnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btnTitleLeft'", TextView.class);
    target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInspectName = Utils.findRequiredViewAsType(source, R.id.tv_inspect_name, "field 'tvInspectName'", TextView.class);
    // The layout id feedback_lv is the photo grid and is bound to the field rv.
    target.rv = Utils.findRequiredViewAsType(source, R.id.feedback_lv, "field 'rv'", RecyclerView.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tvNoteTitle'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_input_num, "field 'tvInputNum'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineReportDetailActivity target = this.target;
    // Throws on a second unbind instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleLeft = null;
    target.textTitleCenter = null;
    target.tvName = null;
    target.tvInspectName = null;
    target.rv = null;
    target.tvImgNum = null;
    target.tvNoteTitle = null;
    target.etInput = null;
    target.tvInputNum = null;
    target.tvMsg = null;
    target.tvSubmit = null;
  }
}
