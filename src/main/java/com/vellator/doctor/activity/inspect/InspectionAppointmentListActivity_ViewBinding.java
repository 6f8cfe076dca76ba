/*
 * Looks up sixteen views by resource id in a source view hierarchy and stores each one in a
 * matching field of the given activity. The constructors fill the fields, and unbind sets them
 * back to null. The activity's layout must already be in place before binding, and unbind can run
 * only once for each binding instance.
 */
package com.vellator.doctor.activity.inspect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.NoSlideGridView;

public class InspectionAppointmentListActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the activity's fields; it is null once unbind has run.
   */
  private InspectionAppointmentListActivity target;

  @UiThread
  public InspectionAppointmentListActivity_ViewBinding(
      InspectionAppointmentListActivity target) {
    // Uses the window's decor view as the source, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionAppointmentListActivity_ViewBinding(
      InspectionAppointmentListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.btn_title_left = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'", TextView.class);
    target.text_title_center = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'text_title_center'", TextView.class);
    target.btn_title_right = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btn_title_right'", TextView.class);
    target.btn_title_right2 = Utils.findRequiredViewAsType(source, R.id.btn_title_right2, "field 'btn_title_right2'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    // Both grid fields are typed as the custom NoSlideGridView, so the layout must declare that
    // class for these ids or the type check fails.
    target.gridView_type = Utils.findRequiredViewAsType(source, R.id.gridView_type, "field 'gridView_type'", NoSlideGridView.class);
    target.gridView_specialty = Utils.findRequiredViewAsType(source, R.id.gridView_specialty, "field 'gridView_specialty'", NoSlideGridView.class);
    target.iv_date_from = Utils.findRequiredViewAsType(source, R.id.iv_date_from, "field 'iv_date_from'", ImageView.class);
    target.tv_date_from = Utils.findRequiredViewAsType(source, R.id.tv_date_from, "field 'tv_date_from'", TextView.class);
    target.iv_date_to = Utils.findRequiredViewAsType(source, R.id.iv_date_to, "field 'iv_date_to'", ImageView.class);
    target.tv_date_to = Utils.findRequiredViewAsType(source, R.id.tv_date_to, "field 'tv_date_to'", TextView.class);
    target.btn_reset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.btn_condition_ok = Utils.findRequiredViewAsType(source, R.id.btn_condition_ok, "field 'btn_condition_ok'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionAppointmentListActivity target = this.target;
    // A second unbind call throws here, because the reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so the instance stays marked as
    // unbound from this point on.
    this.target = null;

    // Nulling each field drops the activity's references to its views; any later use of these
    // fields sees null.
    target.btn_title_left = null;
    target.text_title_center = null;
    target.btn_title_right = null;
    target.btn_title_right2 = null;
    target.tab_layout = null;
    target.viewPager = null;
    target.iv_close = null;
    target.drawer_layout = null;
    target.gridView_type = null;
    target.gridView_specialty = null;
    target.iv_date_from = null;
    target.tv_date_from = null;
    target.iv_date_to = null;
    target.tv_date_to = null;
    target.btn_reset = null;
    target.btn_condition_ok = null;
  }
}
