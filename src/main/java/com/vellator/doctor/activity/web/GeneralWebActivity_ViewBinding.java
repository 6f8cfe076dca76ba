/*
 * Looks up the web screen's title bar, loading bar, web view and bottom bar in a view tree, stores
 * them in fields of a GeneralWebActivity, and clears those fields again on unbind. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * accepts any root view. Subclass bindings call the two-argument constructor before binding their
 * own views.
 */
package com.vellator.doctor.activity.web;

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

  public GeneralWebActivity_ViewBinding(GeneralWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GeneralWebActivity_ViewBinding(GeneralWebActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is
    // not of the expected class, so any layout bound this way must contain all ten ids.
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
  public void unbind() {
    GeneralWebActivity target = this.target;
    // A second unbind throws instead of doing nothing. The target reference is dropped before the
    // fields are nulled, so the binding holds no reference to the activity afterwards.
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
