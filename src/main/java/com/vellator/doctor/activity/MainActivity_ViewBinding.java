/*
 * Looks up each view that MainActivity marks with @BindView inside a root view and assigns it to
 * the matching field. unbind sets those fields back to null.
 */
package com.vellator.doctor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another type, and the field name
    // appears in the message.
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mainViewPager'", NoScrollViewPager.class);
    target.layoutConsult = Utils.findRequiredViewAsType(source, R.id.layout_consult, "field 'layoutConsult'", LinearLayout.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.layoutPlatform = Utils.findRequiredViewAsType(source, R.id.layout_platform, "field 'layoutPlatform'", LinearLayout.class);
    target.layoutStatistic = Utils.findRequiredViewAsType(source, R.id.layout_statistic, "field 'layoutStatistic'", LinearLayout.class);
    target.layoutPerson = Utils.findRequiredViewAsType(source, R.id.layout_person, "field 'layoutPerson'", LinearLayout.class);
    target.redDotConsult = Utils.findRequiredViewAsType(source, R.id.red_dot_consult, "field 'redDotConsult'", ImageView.class);
    target.redDotPlatform = Utils.findRequiredViewAsType(source, R.id.red_dot_platform, "field 'redDotPlatform'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainViewPager = null;
    target.layoutConsult = null;
    target.layoutInfo = null;
    target.layoutPlatform = null;
    target.layoutStatistic = null;
    target.layoutPerson = null;
    target.redDotConsult = null;
    target.redDotPlatform = null;
  }
}
