/*
 * Finds the six views of PatientManagementActivity under a root view and stores them in its
 * fields, failing at once if an id is missing or its view has the wrong type. unbind sets those
 * fields back to null and throws if it is called a second time.
 */
package com.vellator.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.MultiStateView;

public class PatientManagementActivity_ViewBinding implements Unbinder {
  private PatientManagementActivity target;

  @UiThread
  public PatientManagementActivity_ViewBinding(PatientManagementActivity target) {
    // Uses the window's decor view as the root that the ids are looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientManagementActivity_ViewBinding(PatientManagementActivity target, View source) {
    this.target = target;

    target.btn_title_left = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'", TextView.class);
    target.text_title_center = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'text_title_center'", TextView.class);
    target.btn_title_right = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btn_title_right'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientManagementActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call takes the throwing branch above.
    this.target = null;

    target.btn_title_left = null;
    target.text_title_center = null;
    target.btn_title_right = null;
    target.multiStateView = null;
    target.tab_layout = null;
    target.viewPager = null;
  }
}
