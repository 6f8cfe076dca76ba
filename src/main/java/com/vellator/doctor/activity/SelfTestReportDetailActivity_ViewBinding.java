/*
 * Connects SelfTestReportDetailActivity to its layout. The constructor looks up each view by id in
 * the given root and assigns it to the matching activity field. It then attaches debounced click
 * listeners that forward taps on the back button and the PDF entry to the activity's onclick. The
 * target and both clickable views are kept so that unbind can detach the listeners and null every
 * field. unbind may be called only once.
 */
package com.vellator.doctor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class SelfTestReportDetailActivity_ViewBinding implements Unbinder {
  private SelfTestReportDetailActivity target;

  private View btnTitleLeftView;

  private View tvLookPdfView;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole activity layout.
   */
  public SelfTestReportDetailActivity_ViewBinding(SelfTestReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelfTestReportDetailActivity_ViewBinding(final SelfTestReportDetailActivity target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, naming the field in the message.
    target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
    target.tv_reportName = Utils.findRequiredViewAsType(source, R.id.tv_reportName, "field 'tv_reportName'", TextView.class);
    target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_idNo = Utils.findRequiredViewAsType(source, R.id.tv_idNo, "field 'tv_idNo'", TextView.class);
    target.tv_createDate = Utils.findRequiredViewAsType(source, R.id.tv_createDate, "field 'tv_createDate'", TextView.class);
    target.tv_reportDate = Utils.findRequiredViewAsType(source, R.id.tv_reportDate, "field 'tv_reportDate'", TextView.class);
    target.iv_checkResult = Utils.findRequiredViewAsType(source, R.id.iv_checkResult, "field 'iv_checkResult'", ImageView.class);
    target.tv_fileName = Utils.findRequiredViewAsType(source, R.id.tv_fileName, "field 'tv_fileName'", TextView.class);
    View view;
    // The same local is reused for each clickable view; the field copy is what unbind later uses.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'onclick'");
    btnTitleLeftView = view;
    // Butter Knife's DebouncingOnClickListener ignores a second tap that arrives before its reset
    // runs on the main thread, so a double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lookPdf, "method 'onclick'");
    tvLookPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelfTestReportDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail here, instead of dereferencing already
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitleCenter = null;
    target.tv_reportName = null;
    target.tv_hospitalName = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_idNo = null;
    target.tv_createDate = null;
    target.tv_reportDate = null;
    target.iv_checkResult = null;
    target.tv_fileName = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    tvLookPdfView.setOnClickListener(null);
    tvLookPdfView = null;
  }
}
