/*
 * Binds twenty views of InspectionAppointmentListSearchActivity to its fields and attaches no
 * listeners. The views are a search field with cancel and filter icons, a refreshable list, and
 * loading, error and hint panels. They also include a drawer holding type and specialty grids,
 * reset and confirm buttons, and a date range with its icons. Each binding is a typed lookup under
 * one source view, so the layout must contain every id with a matching view class. Because no
 * listeners are set here, unbind only clears the fields, and the null check on target guards
 * against a second call.
 */
package com.vellator.doctor.activity.inspect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vellator.doctor.view.NoSlideGridView;

public class InspectionAppointmentListSearchActivity_ViewBinding implements Unbinder {
  private InspectionAppointmentListSearchActivity target;

  @UiThread
  public InspectionAppointmentListSearchActivity_ViewBinding(InspectionAppointmentListSearchActivity target) {
    // The window's decor view is used as the root, so every id anywhere in the activity's content
    // view can be found, including those inside the drawer.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionAppointmentListSearchActivity_ViewBinding(InspectionAppointmentListSearchActivity target, View source) {
    this.target = target;

    // If an id is missing or its view is not an EditText, findRequiredViewAsType throws an
    // IllegalStateException naming the field. Construction stops at the first such failure.
    target.et_filter = Utils.findRequiredViewAsType(source, R.id.et_filter, "field 'et_filter'", EditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.iv_filter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    // This id is written refreshLayout, not refresh_layout, so the layout must declare it in
    // exactly this form.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.hint_txt = Utils.findRequiredViewAsType(source, R.id.hint_txt, "field 'hint_txt'", TextView.class);
    target.hint_image = Utils.findRequiredViewAsType(source, R.id.hint_image, "field 'hint_image'", ImageView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.btn_reset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    // Both grids must be declared as NoSlideGridView in the layout. A plain GridView at these ids
    // fails the type check.
    target.gridView_type = Utils.findRequiredViewAsType(source, R.id.gridView_type, "field 'gridView_type'", NoSlideGridView.class);
    target.gridView_specialty = Utils.findRequiredViewAsType(source, R.id.gridView_specialty, "field 'gridView_specialty'", NoSlideGridView.class);
    target.btn_condition_ok = Utils.findRequiredViewAsType(source, R.id.btn_condition_ok, "field 'btn_condition_ok'", Button.class);
    target.tv_date_from = Utils.findRequiredViewAsType(source, R.id.tv_date_from, "field 'tv_date_from'", TextView.class);
    target.tv_date_to = Utils.findRequiredViewAsType(source, R.id.tv_date_to, "field 'tv_date_to'", TextView.class);
    target.iv_date_from = Utils.findRequiredViewAsType(source, R.id.iv_date_from, "field 'iv_date_from'", ImageView.class);
    // Click handling for the buttons and icons bound here is not set up by this binding.
    target.iv_date_to = Utils.findRequiredViewAsType(source, R.id.iv_date_to, "field 'iv_date_to'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionAppointmentListSearchActivity target = this.target;
    // Once unbind has run, target is null, so a repeat call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null means the activity keeps no references to the views after
    // unbinding.
    target.et_filter = null;
    target.tv_cancel = null;
    target.iv_filter = null;
    target.refreshLayout = null;
    target.lv_content = null;
    target.llLoading = null;
    target.llError = null;
    target.hint_txt = null;
    target.hint_image = null;
    target.ll_content = null;
    target.drawer_layout = null;
    target.iv_close = null;
    target.btn_reset = null;
    target.gridView_type = null;
    target.gridView_specialty = null;
    target.btn_condition_ok = null;
    target.tv_date_from = null;
    target.tv_date_to = null;
    target.iv_date_from = null;
    target.iv_date_to = null;
  }
}
