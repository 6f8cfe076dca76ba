/*
 * Binds the RecheckInfoListActivity title bar, its tab strip and its ViewPager to the activity's
 * fields, with no listeners. Each id must exist with the stated type, or construction throws.
 * unbind nulls the same five fields once.
 */
package com.vellator.doctor.activity.inspect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.google.android.material.tabs.TabLayout;

public class RecheckInfoListActivity_ViewBinding implements Unbinder {
  private RecheckInfoListActivity target;

  @UiThread
  public RecheckInfoListActivity_ViewBinding(RecheckInfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecheckInfoListActivity_ViewBinding(RecheckInfoListActivity target, View source) {
    this.target = target;

    target.text_title_center = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'text_title_center'", TextView.class);
    // Both title buttons are bound as TextView, so a Button at these ids also passes, because
    // Button is a TextView.
    target.btn_title_right = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btn_title_right'", TextView.class);
    target.btn_title_left = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'", TextView.class);
    // The tab strip is the Material TabLayout, looked up at tab_layout.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecheckInfoListActivity target = this.target;
    // A second unbind throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title_center = null;
    target.btn_title_right = null;
    target.btn_title_left = null;
    target.tab_layout = null;
    target.viewPager = null;
  }
}
