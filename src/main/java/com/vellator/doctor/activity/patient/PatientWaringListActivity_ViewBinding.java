/*
 * Binds the PatientWaringListActivity warning list screen to the activity's fields. The screen has
 * a MultiStateView, an ExpandableListView inside a refresh layout, a header row, two menu rows
 * with arrows, a bottom bar with select-all and delete, and the title bar. Seven views get
 * debounced click listeners that all call onViewClicked(View), so that one handler must branch on
 * the view id. checkboxAll instead gets an OnCheckedChangeListener that calls
 * check(CompoundButton, boolean). Every view with a listener is also held in a private field, so
 * unbind can detach it after the activity fields are cleared. unbind runs once and throws if
 * called again.
 */
package com.vellator.doctor.activity.patient;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vellator.doctor.view.MultiStateView;

public class PatientWaringListActivity_ViewBinding implements Unbinder {
  private PatientWaringListActivity target;

  /**
   * btnTitleLeftView and btnTitleRightView, along with the other views held here, exist only for
   * detaching in unbind. rlMenu1View, rlMenu2View and rlCheckView have no activity field at all.
   */
  private View btnTitleRightView;

  private View llViewPatientWarningHeaderView;

  private View checkboxAllView;

  private View tvDeleteView;

  private View btnTitleLeftView;

  private View rlMenu1View;

  private View rlMenu2View;

  private View rlCheckView;

  @UiThread
  public PatientWaringListActivity_ViewBinding(PatientWaringListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientWaringListActivity_ViewBinding(final PatientWaringListActivity target, View source) {
    this.target = target;

    View view;
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // lv_content is an ExpandableListView here, although the same field name holds a plain
    // ListView in other screens.
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_right, "field 'btn_title_right' and method 'onViewClicked'");
    target.btn_title_right = Utils.castView(view, R.id.btn_title_right, "field 'btn_title_right'", TextView.class);
    btnTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlBottom has no type given, so it is stored as a plain View.
    target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_view_patient_warning_header, "field 'll_view_patient_warning_header' and method 'onViewClicked'");
    target.ll_view_patient_warning_header = Utils.castView(view, R.id.ll_view_patient_warning_header, "field 'll_view_patient_warning_header'", LinearLayout.class);
    llViewPatientWarningHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_item_alarm_message = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_message, "field 'tv_item_alarm_message'", TextView.class);
    target.tv_item_alarm_number = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_number, "field 'tv_item_alarm_number'", TextView.class);
    // view_gap is likewise stored as a plain View, and any view class at that id is accepted.
    target.view_gap = Utils.findRequiredView(source, R.id.view_gap, "field 'view_gap'");
    target.tvMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_menu_1, "field 'tvMenu1'", TextView.class);
    target.tvMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_menu_2, "field 'tvMenu2'", TextView.class);
    target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_1, "field 'ivArrow1'", ImageView.class);
    target.ivArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_2, "field 'ivArrow2'", ImageView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    // The cast below requires a CheckBox. The listener is set on it as a CompoundButton, which is
    // the type that offers setOnCheckedChangeListener.
    view = Utils.findRequiredView(source, R.id.checkbox_all, "field 'checkboxAll' and method 'check'");
    target.checkboxAll = Utils.castView(view, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    checkboxAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The listener is not debounced, and Android also calls it when the checked state changes
        // through setChecked. A select-all that changes the box from code will therefore also
        // reach check.
        target.check(p0, p1);
      }
    });
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeleteMsg = Utils.findRequiredViewAsType(source, R.id.tv_delete_msg, "field 'tvDeleteMsg'", TextView.class);
    // The left title button uses the same onViewClicked(View) as the right one, so both pass their
    // own view and the activity tells them apart by id.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'btn_title_left' and method 'onViewClicked'");
    target.btn_title_left = Utils.castView(view, R.id.btn_title_left, "field 'btn_title_left'", TextView.class);
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text_title_center = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'text_title_center'", TextView.class);
    // rl_menu_1 gets a listener but no activity field, so the activity can reach this row only
    // through the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_menu_1, "method 'onViewClicked'");
    rlMenu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_2, "method 'onViewClicked'");
    rlMenu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_check follows the same pattern: only a listener, which calls onViewClicked(View) with
    // this row as the argument.
    view = Utils.findRequiredView(source, R.id.rl_check, "method 'onViewClicked'");
    rlCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientWaringListActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here instead of clearing views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before the listeners are removed. This order is safe because the
    // listeners below are removed through the private copies, not the activity fields.
    target.multiStateView = null;
    target.lv_content = null;
    target.btn_title_right = null;
    target.rlBottom = null;
    target.refreshLayout = null;
    target.ll_view_patient_warning_header = null;
    target.tv_item_alarm_message = null;
    target.tv_item_alarm_number = null;
    target.view_gap = null;
    target.tvMenu1 = null;
    target.tvMenu2 = null;
    target.ivArrow1 = null;
    target.ivArrow2 = null;
    target.ll_title = null;
    target.checkboxAll = null;
    target.ll_parent = null;
    target.tvDelete = null;
    target.tvDeleteMsg = null;
    target.btn_title_left = null;
    target.text_title_center = null;

    btnTitleRightView.setOnClickListener(null);
    btnTitleRightView = null;
    llViewPatientWarningHeaderView.setOnClickListener(null);
    llViewPatientWarningHeaderView = null;
    ((CompoundButton) checkboxAllView).setOnCheckedChangeListener(null);
    checkboxAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    rlMenu1View.setOnClickListener(null);
    rlMenu1View = null;
    rlMenu2View.setOnClickListener(null);
    rlMenu2View = null;
    rlCheckView.setOnClickListener(null);
    rlCheckView = null;
  }
}
