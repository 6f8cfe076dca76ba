/*
 * Binds PatientManagementActivity's six view fields by looking each id up in a root view and
 * casting it to the field's type. unbind nulls the same fields again and can run only once. The
 * Unbinder type and Utils helpers come from the ButterKnife library.
 */
package com.vellator.doctor.activity.patient;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.MultiStateView;
import com.google.android.material.tabs.TabLayout;

public class PatientManagementActivity_ViewBinding implements Unbinder {
  private PatientManagementActivity target;

  public PatientManagementActivity_ViewBinding(PatientManagementActivity target) {
    // Uses the window's decor view as the root, so every id must be in the activity's content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public PatientManagementActivity_ViewBinding(PatientManagementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // field name is used in that failure message.
    target.btn_title_left = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'", TextView.class);
    target.text_title_center = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'text_title_center'", TextView.class);
    target.btn_title_right = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btn_title_right'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PatientManagementActivity target = this.target;
    // Once this.target has been cleared, a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_title_left = null;
    target.text_title_center = null;
    target.btn_title_right = null;
    target.multiStateView = null;
    target.tab_layout = null;
    target.viewPager = null;
  }
}
