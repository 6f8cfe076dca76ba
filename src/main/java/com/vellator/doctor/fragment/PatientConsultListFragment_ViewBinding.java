/*
 * Holds the view wiring for PatientConsultListFragment: the constructor looks up each view by id
 * inside source and stores it in the fragment's matching field, and unbind later clears those
 * fields again. The constructor must run before the fragment touches any of these fields, and
 * unbind can succeed only once per binding, because it empties the target that its own check
 * reads.
 */
package com.vellator.doctor.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.CircleImageView;
import com.vellator.doctor.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatientConsultListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private PatientConsultListFragment target;

  @UiThread
  public PatientConsultListFragment_ViewBinding(PatientConsultListFragment target, View source) {
    this.target = target;

    // Each lookup is required: if source holds no view with the id, or the view is not of the
    // given class, the call fails and the quoted string names the field in the error. The
    // fragment's fields must therefore be reachable from this class and of a compatible type.
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    target.btn_title_left = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'", TextView.class);
    target.text_title_center = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'text_title_center'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // ll_title and view_gap are stored as plain View without a cast, so any view type with these
    // ids is accepted.
    target.ll_title = Utils.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivArrowMain = Utils.findRequiredViewAsType(source, R.id.iv_arrow_main, "field 'ivArrowMain'", ImageView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.view_gap = Utils.findRequiredView(source, R.id.view_gap, "field 'view_gap'");
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ExpandableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_view_patient_warning_header = Utils.findRequiredViewAsType(source, R.id.ll_view_patient_warning_header, "field 'll_view_patient_warning_header'", LinearLayout.class);
    target.iv_item_alarm_head = Utils.findRequiredViewAsType(source, R.id.iv_item_alarm_head, "field 'iv_item_alarm_head'", CircleImageView.class);
    target.tv_item_alarm_name = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_name, "field 'tv_item_alarm_name'", TextView.class);
    target.tv_item_alarm_number = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_number, "field 'tv_item_alarm_number'", TextView.class);
    target.tv_item_alarm_message = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_message, "field 'tv_item_alarm_message'", TextView.class);
    target.iv_item_consult_image = Utils.findRequiredViewAsType(source, R.id.iv_item_consult_image, "field 'iv_item_consult_image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields means a repeated unbind call hits the null check and
    // throws instead of clearing twice.
    PatientConsultListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment no longer references
    // views from source; code that reads these fields after unbind sees null.
    target.title_layout = null;
    target.btn_title_left = null;
    target.text_title_center = null;
    target.ivArrow = null;
    target.ll_title = null;
    target.tv_title = null;
    target.ivArrowMain = null;
    target.ll_parent = null;
    target.view_gap = null;
    target.multiStateView = null;
    target.lv_content = null;
    target.refreshLayout = null;
    target.ll_view_patient_warning_header = null;
    target.iv_item_alarm_head = null;
    target.tv_item_alarm_name = null;
    target.tv_item_alarm_number = null;
    target.tv_item_alarm_message = null;
    target.iv_item_consult_image = null;
    target.text = null;
  }
}
