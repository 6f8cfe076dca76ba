/*
 * Fills the activity's view fields by id and clears them again. The one-argument constructor
 * searches the window's decor view, and the two-argument one looks each field up under the given
 * root. unbind nulls every field and drops the target, so a second unbind throws.
 */
package com.vellator.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.ListenerWebView;

public class GeneralWebActivity_ViewBinding implements Unbinder {
  private GeneralWebActivity target;

  @UiThread
  public GeneralWebActivity_ViewBinding(GeneralWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralWebActivity_ViewBinding(GeneralWebActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view is not of the stated
    // class; the quoted text names the field in that error.
    target.btnTitleClose = Utils.findRequiredViewAsType(source, R.id.btn_title_close, "field 'btnTitleClose'", TextView.class);
    target.btnTitleBack = Utils.findRequiredViewAsType(source, R.id.btn_title_back, "field 'btnTitleBack'", TextView.class);
    target.btnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btnTitleLeft'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
    target.btnTitleRight = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btnTitleRight'", TextView.class);
    target.btnTitleRight2 = Utils.findRequiredViewAsType(source, R.id.btn_title_right2, "field 'btnTitleRight2'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ListenerWebView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the fields are nulled, so a repeated call finds null
    // and fails with IllegalStateException.
    GeneralWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleClose = null;
    target.btnTitleBack = null;
    target.btnTitleLeft = null;
    target.mTitleLayout = null;
    target.textTitleCenter = null;
    target.btnTitleRight = null;
    target.btnTitleRight2 = null;
    target.pbLoading = null;
    target.webView = null;
    target.ll_bottom = null;
  }
}
