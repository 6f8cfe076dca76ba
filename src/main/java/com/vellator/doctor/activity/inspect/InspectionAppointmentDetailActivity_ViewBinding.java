/*
 * Binds the seven views that InspectionAppointmentDetailActivity declares with @BindView, and
 * clears them again on unbind. Each view is looked up by its resource id under a root view and
 * checked against the field's type; the field name goes into the error message if the view is
 * missing or of the wrong type. The single-argument constructor uses the activity window's decor
 * view as that root.
 */
package com.vellator.doctor.activity.inspect;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.MultiStateView;
import com.google.android.material.tabs.TabLayout;

public class InspectionAppointmentDetailActivity_ViewBinding implements Unbinder {
  private InspectionAppointmentDetailActivity target;

  public InspectionAppointmentDetailActivity_ViewBinding(
      InspectionAppointmentDetailActivity target) {
    // The decor view is the root of the whole window, so the lookup covers every view in the
    // content layout that the activity set.
    this(target, target.getWindow().getDecorView());
  }

  public InspectionAppointmentDetailActivity_ViewBinding(InspectionAppointmentDetailActivity target,
      View source) {
    this.target = target;

    target.btn_title_left = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'", TextView.class);
    target.text_title_center = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'text_title_center'", TextView.class);
    target.ll_ok = Utils.findRequiredViewAsType(source, R.id.ll_ok, "field 'll_ok'", LinearLayout.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InspectionAppointmentDetailActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target. The activity's
    // fields are nulled only after target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_title_left = null;
    target.text_title_center = null;
    target.ll_ok = null;
    target.btn_ok = null;
    target.mMultiStateView = null;
    target.tab_layout = null;
    target.viewPager = null;
  }
}
