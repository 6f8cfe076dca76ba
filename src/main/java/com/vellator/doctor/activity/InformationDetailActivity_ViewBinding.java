/*
 * Binds seven title-bar, progress and web views of InformationDetailActivity into its fields, with
 * no click handling. The constructor throws IllegalStateException if any id is missing or holds
 * the wrong widget type. unbind sets the same seven fields to null and throws if it is called
 * again.
 */
package com.vellator.doctor.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class InformationDetailActivity_ViewBinding implements Unbinder {
  private InformationDetailActivity target;

  public InformationDetailActivity_ViewBinding(InformationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformationDetailActivity_ViewBinding(InformationDetailActivity target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    // btn_title_left must be a TextView, or a subclass of it, in this layout, or castView throws.
    target.btnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btnTitleLeft'", TextView.class);
    target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
    target.btnTitleRight = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btnTitleRight'", TextView.class);
    target.btnTitleRight2 = Utils.findRequiredViewAsType(source, R.id.btn_title_right2, "field 'btnTitleRight2'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    // This id is webView in camel case, unlike the other ids here, so a layout that renames it
    // breaks this lookup.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    InformationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later unbind call throw instead of
    // repeating the work.
    this.target = null;

    target.mTitleLayout = null;
    target.btnTitleLeft = null;
    target.textTitleCenter = null;
    target.btnTitleRight = null;
    target.btnTitleRight2 = null;
    target.pbLoading = null;
    target.webView = null;
  }
}
