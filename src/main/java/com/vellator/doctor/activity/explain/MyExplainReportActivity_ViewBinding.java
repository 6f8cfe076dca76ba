/*
 * Binds six views from MyExplainReportActivity's layout to its fields, then clears them again. The
 * one-argument constructor passes the window's decor view to the two-argument one, which fills
 * each field by id and expected type. unbind clears the stored target and then every bound field,
 * so it must come after construction and can succeed only once.
 */
package com.vellator.doctor.activity.explain;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class MyExplainReportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, where null means the bindings are already gone.
   */
  private MyExplainReportActivity target;

  @UiThread
  public MyExplainReportActivity_ViewBinding(MyExplainReportActivity target) {
    // Binds against the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view whose subtree holds all six ids, not only a decor view.
   */
  @UiThread
  public MyExplainReportActivity_ViewBinding(MyExplainReportActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or of another type, so the layout must contain all
    // six views.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.btnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btnTitleLeft'", TextView.class);
    target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
    target.btnTitleRight = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btnTitleRight'", TextView.class);
    target.mVellatorActionbar = Utils.findRequiredViewAsType(source, R.id.vellator_actionbar, "field 'mVellatorActionbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExplainReportActivity target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding on to its views after unbinding.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.btnTitleLeft = null;
    target.textTitleCenter = null;
    target.btnTitleRight = null;
    target.mVellatorActionbar = null;
  }
}
