/*
 * Fills the view fields of DoctorGroupSelectActivity by looking up each layout id under a root
 * view, and unbind later sets those fields back to null. The one-argument constructor passes the
 * window's decor view to the two-argument one, which does every lookup, so all fields are set once
 * construction returns. The target reference is the shared state: it stays set while bound and is
 * cleared first in unbind, which then guards against a second call.
 */
package com.vellator.doctor.activity.doctor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.NoSlideGridView;

/**
 * As an Unbinder, this object is what a caller keeps in order to release all these view fields
 * later through unbind.
 */
public class DoctorGroupSelectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call; unbind reads it to tell whether
   * the bindings are still live.
   */
  private DoctorGroupSelectActivity target;

  @UiThread
  public DoctorGroupSelectActivity_ViewBinding(DoctorGroupSelectActivity target) {
    // Looks the views up under the window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, so every id looked up below must sit somewhere under source or
   * construction fails.
   */
  @UiThread
  public DoctorGroupSelectActivity_ViewBinding(DoctorGroupSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type. The string
    // names the field in that error.
    target.btn_title_left = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'", TextView.class);
    target.text_title_center = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'text_title_center'", TextView.class);
    target.iv_doctor_group_filter = Utils.findRequiredViewAsType(source, R.id.iv_doctor_group_filter, "field 'iv_doctor_group_filter'", ImageView.class);
    target.rl_to_search = Utils.findRequiredViewAsType(source, R.id.rl_to_search, "field 'rl_to_search'", RelativeLayout.class);
    // The field name llLoading differs from the id ll_loading, so a failed lookup's error text
    // names the field, not the id.
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.hint_image = Utils.findRequiredViewAsType(source, R.id.hint_image, "field 'hint_image'", ImageView.class);
    target.hint_txt = Utils.findRequiredViewAsType(source, R.id.hint_txt, "field 'hint_txt'", TextView.class);
    // Must be a DrawerLayout, since onClick opens the right-hand drawer and toFilter closes it by
    // gravity.
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.gridView_type = Utils.findRequiredViewAsType(source, R.id.gridView_type, "field 'gridView_type'", NoSlideGridView.class);
    target.gridView_specialty = Utils.findRequiredViewAsType(source, R.id.gridView_specialty, "field 'gridView_specialty'", NoSlideGridView.class);
    target.et_from = Utils.findRequiredViewAsType(source, R.id.et_from, "field 'et_from'", EditText.class);
    target.et_to = Utils.findRequiredViewAsType(source, R.id.et_to, "field 'et_to'", EditText.class);
    target.btn_reset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.btn_condition_ok = Utils.findRequiredViewAsType(source, R.id.btn_condition_ok, "field 'btn_condition_ok'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields below can still be cleared after this.target is set to null.
    DoctorGroupSelectActivity target = this.target;
    // Unbinding a second time is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call reaches the throw above.
    this.target = null;

    // Clears every bound field, so the activity must not touch these views after unbind.
    target.btn_title_left = null;
    target.text_title_center = null;
    target.iv_doctor_group_filter = null;
    target.rl_to_search = null;
    target.llLoading = null;
    target.llError = null;
    target.ll_content = null;
    target.lv_content = null;
    target.btn_ok = null;
    target.ll_empty = null;
    target.hint_image = null;
    target.hint_txt = null;
    target.drawer_layout = null;
    target.gridView_type = null;
    target.gridView_specialty = null;
    target.et_from = null;
    target.et_to = null;
    target.btn_reset = null;
    // After this last assignment none of these fields keeps a reference to a view of this layout.
    target.btn_condition_ok = null;
  }
}
