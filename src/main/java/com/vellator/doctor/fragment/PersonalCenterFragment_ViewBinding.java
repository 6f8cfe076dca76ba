/*
 * Connects PersonalCenterFragment to its layout: the constructor finds each view by id inside
 * source, casts it to the declared class and assigns it to the fragment field, and unbind nulls
 * all of those fields. The constructor must run before the fragment reads any bound field. The
 * binding keeps the fragment as its target until unbind, and a second unbind call throws.
 */
package com.vellator.doctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.base.CustomRecyclerView;
import com.vellator.doctor.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; it is non-null from construction until unbind and null afterwards, which marks
   * the binding as spent.
   */
  private PersonalCenterFragment target;

  @UiThread
  public PersonalCenterFragment_ViewBinding(PersonalCenterFragment target, View source) {
    this.target = target;

    // Each call fails if source holds no view with the id or the view does not match the class.
    // The quoted string names the field in that error, so a layout change that drops an id breaks
    // at bind time rather than later.
    target.ivDrawerIcon = Utils.findRequiredViewAsType(source, R.id.iv_drawer_icon, "field 'ivDrawerIcon'", CircleImageView.class);
    target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tvDrawerName'", TextView.class);
    // jobName is bound from R.id.tv_jobName; the field name and the id need not match.
    target.jobName = Utils.findRequiredViewAsType(source, R.id.tv_jobName, "field 'jobName'", TextView.class);
    target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    target.iv_docLink = Utils.findRequiredViewAsType(source, R.id.iv_docLink, "field 'iv_docLink'", ImageView.class);
    target.tv_docDepart = Utils.findRequiredViewAsType(source, R.id.tv_docDepart, "field 'tv_docDepart'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.my_earning = Utils.findRequiredViewAsType(source, R.id.my_earning, "field 'my_earning'", RelativeLayout.class);
    // mSmartRefreshLayout is looked up under R.id.refreshLayout, so renaming the field does not
    // change which view is bound; only the id in the call does.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // Seven buttons are bound in order, Sunday through Saturday, each to its own id.
    target.btnSunday = Utils.findRequiredViewAsType(source, R.id.btn_sunday, "field 'btnSunday'", Button.class);
    target.btnMonday = Utils.findRequiredViewAsType(source, R.id.btn_monday, "field 'btnMonday'", Button.class);
    target.btnTuesday = Utils.findRequiredViewAsType(source, R.id.btn_tuesday, "field 'btnTuesday'", Button.class);
    target.btnWednesday = Utils.findRequiredViewAsType(source, R.id.btn_wednesday, "field 'btnWednesday'", Button.class);
    target.btnThursday = Utils.findRequiredViewAsType(source, R.id.btn_thursday, "field 'btnThursday'", Button.class);
    target.btnFriday = Utils.findRequiredViewAsType(source, R.id.btn_friday, "field 'btnFriday'", Button.class);
    target.btnSaturday = Utils.findRequiredViewAsType(source, R.id.btn_saturday, "field 'btnSaturday'", Button.class);
    target.dutyViewpager = Utils.findRequiredViewAsType(source, R.id.duty_viewpager, "field 'dutyViewpager'", ViewPager.class);
    target.ns_scroll_bg = Utils.findRequiredViewAsType(source, R.id.ns_scroll_bg, "field 'ns_scroll_bg'", NestedScrollView.class);
    target.ll_days_header_bg = Utils.findRequiredViewAsType(source, R.id.ll_days_header_bg, "field 'll_days_header_bg'", LinearLayout.class);
    target.lin_my_duty = Utils.findRequiredViewAsType(source, R.id.lin_my_duty, "field 'lin_my_duty'", LinearLayout.class);
    target.lin_other_duty = Utils.findRequiredViewAsType(source, R.id.lin_other_duty, "field 'lin_other_duty'", LinearLayout.class);
    // mRvOtherDuty is cast to the app's CustomRecyclerView, so the layout must declare that class
    // for rv_other_duty.
    target.mRvOtherDuty = Utils.findRequiredViewAsType(source, R.id.rv_other_duty, "field 'mRvOtherDuty'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is already null; the null check
    // makes a repeated call throw IllegalStateException.
    PersonalCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All bound fields are released, so the fragment no longer references the views from source;
    // reading any of them afterwards yields null.
    target.ivDrawerIcon = null;
    target.tvDrawerName = null;
    target.jobName = null;
    target.iv_setting = null;
    target.iv_docLink = null;
    target.tv_docDepart = null;
    target.tv_income = null;
    target.my_earning = null;
    target.mSmartRefreshLayout = null;
    target.btnSunday = null;
    target.btnMonday = null;
    target.btnTuesday = null;
    target.btnWednesday = null;
    target.btnThursday = null;
    target.btnFriday = null;
    target.btnSaturday = null;
    target.dutyViewpager = null;
    target.ns_scroll_bg = null;
    target.ll_days_header_bg = null;
    target.lin_my_duty = null;
    target.lin_other_duty = null;
    target.mRvOtherDuty = null;
  }
}
