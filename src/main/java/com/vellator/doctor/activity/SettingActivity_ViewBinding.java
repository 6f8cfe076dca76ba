/*
 * Binds SettingActivity's title bar and notice row into fields, and sends clicks on seven views,
 * from the back button to logout, to one onViewClicked method. Each clickable view is also kept in
 * a private field so unbind can detach its debouncing listener. Only ll_notice is both a field and
 * a click source; the activity reaches the other six clickable views only through the clickedView
 * argument. unbind sets three activity fields to null, removes all seven listeners, and throws
 * IllegalStateException if it is called twice.
 */
package com.vellator.doctor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These seven fields exist only for unbind; each one holds a view whose listener must be
   * removed.
   */
  private View llNoticeView;

  private View btnTitleLeftView;

  private View llDrawerPasswordView;

  private View llAccountSecurityView;

  private View llAboutView;

  private View llUpdateView;

  private View txtLogoutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The field title is bound to title_layout as an untyped View, so no cast is checked.
    target.title = Utils.findRequiredView(source, R.id.title_layout, "field 'title'");
    target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
    // One lookup serves both the field and the handler, so a wrong widget type fails in castView
    // before any listener is set.
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'll_notice' and method 'onViewClicked'");
    target.ll_notice = Utils.castView(view, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    llNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on the views have no activity field; onViewClicked must branch on clickedView's id
    // to tell the back, password, security, about, update and logout views apart.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'onViewClicked'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_drawer_password, "method 'onViewClicked'");
    llDrawerPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_security, "method 'onViewClicked'");
    llAccountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onViewClicked'");
    llUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_logout, "method 'onViewClicked'");
    txtLogoutView = view;
    // Logout shares the same debouncing, so a quick double tap reaches onViewClicked only once
    // before the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.textTitleCenter = null;
    target.ll_notice = null;

    // Each listener is removed before its private reference is set to null, because after that the
    // view, and its listener holding target, could no longer be reached from here.
    llNoticeView.setOnClickListener(null);
    llNoticeView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    llDrawerPasswordView.setOnClickListener(null);
    llDrawerPasswordView = null;
    llAccountSecurityView.setOnClickListener(null);
    llAccountSecurityView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
    txtLogoutView.setOnClickListener(null);
    txtLogoutView = null;
  }
}
