/*
 * Exposes the views of the repair detail screen as final, non-null fields and creates the binding
 * either by inflating repair_detail_activity or by wrapping an existing view. Two of the fields
 * are bindings of their own, for the person info and the summary parts, so their inner views are
 * reached through those objects rather than directly. The plain inflate and bind overloads pass
 * DataBindingUtil's default component to the deprecated variants, which delegate to
 * ViewDataBinding's inflateInternal and bind.
 */
package com.vellator.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;
import com.vellator.doctor.view.NoSlideGridView;
import com.vellator.doctor.view.NoSlideListView;

public abstract class RepairDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView consultDoctorText;

  @NonNull
  public final NoSlideGridView gridVideo;

  /**
   * This is a nested binding rather than a view: use layoutPersonInfo.getRoot() for its root view
   * and its own fields for the inner views.
   */
  @NonNull
  public final RepairPersonInfoBinding layoutPersonInfo;

  @NonNull
  public final NoSlideListView lvRecord;

  @NonNull
  public final TextView placeHolderText;

  @NonNull
  public final RelativeLayout rlTriage;

  @NonNull
  public final RepairDetailSummaryBinding summaryLayout;

  /**
   * titleLayout is held only as a View; its children are not exposed here, so code must find them
   * itself.
   */
  @NonNull
  public final View titleLayout;

  @NonNull
  public final TextView triageDoctorText;

  @NonNull
  public final TextView txtCallback;

  @NonNull
  public final TextView txtConsultDoctorName;

  @NonNull
  public final TextView txtConsultJobName;

  @NonNull
  public final TextView txtConsultSpecialty;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtDealRecord;

  @NonNull
  public final TextView txtDoctorName;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtEntName;

  @NonNull
  public final TextView txtJobName;

  @NonNull
  public final TextView txtPushGoods;

  @NonNull
  public final TextView txtSpecialty;

  @NonNull
  public final TextView txtState;

  @NonNull
  public final TextView txtTriageAdvice;

  @NonNull
  public final TextView txtTriageAdviceTitle;

  @NonNull
  public final TextView txtYyTime;

  /**
   * The 25 views arrive in the same order as the fields. Because many of them share the TextView
   * type, swapping two arguments still compiles but binds the wrong views.
   */
  protected RepairDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView consultDoctorText, NoSlideGridView gridVideo, RepairPersonInfoBinding layoutPersonInfo,
      NoSlideListView lvRecord, TextView placeHolderText, RelativeLayout rlTriage,
      RepairDetailSummaryBinding summaryLayout, View titleLayout, TextView triageDoctorText,
      TextView txtCallback, TextView txtConsultDoctorName, TextView txtConsultJobName,
      TextView txtConsultSpecialty, TextView txtCreateTime, TextView txtDealRecord,
      TextView txtDoctorName, TextView txtEndTime, TextView txtEntName, TextView txtJobName,
      TextView txtPushGoods, TextView txtSpecialty, TextView txtState, TextView txtTriageAdvice,
      TextView txtTriageAdviceTitle, TextView txtYyTime) {
    // The fields are final, so these views cannot be replaced after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.consultDoctorText = consultDoctorText;
    this.gridVideo = gridVideo;
    this.layoutPersonInfo = layoutPersonInfo;
    this.lvRecord = lvRecord;
    this.placeHolderText = placeHolderText;
    this.rlTriage = rlTriage;
    this.summaryLayout = summaryLayout;
    this.titleLayout = titleLayout;
    this.triageDoctorText = triageDoctorText;
    this.txtCallback = txtCallback;
    this.txtConsultDoctorName = txtConsultDoctorName;
    this.txtConsultJobName = txtConsultJobName;
    this.txtConsultSpecialty = txtConsultSpecialty;
    this.txtCreateTime = txtCreateTime;
    this.txtDealRecord = txtDealRecord;
    this.txtDoctorName = txtDoctorName;
    this.txtEndTime = txtEndTime;
    this.txtEntName = txtEntName;
    this.txtJobName = txtJobName;
    this.txtPushGoods = txtPushGoods;
    this.txtSpecialty = txtSpecialty;
    this.txtState = txtState;
    this.txtTriageAdvice = txtTriageAdvice;
    this.txtTriageAdviceTitle = txtTriageAdviceTitle;
    this.txtYyTime = txtYyTime;
  }

  @NonNull
  public static RepairDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepairDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root; with false,
    // root only supplies layout params.
    return ViewDataBinding.<RepairDetailActivityBinding>inflateInternal(inflater, R.layout.repair_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static RepairDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepairDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as the parent means the root view gets no layout params from a parent until it
    // is added to one.
    return ViewDataBinding.<RepairDetailActivityBinding>inflateInternal(inflater, R.layout.repair_detail_activity, null, false, component);
  }

  public static RepairDetailActivityBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; the layout id lets ViewDataBinding pick the matching
    // binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RepairDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views that come from repair_detail_activity.
    return (RepairDetailActivityBinding)bind(component, view, R.layout.repair_detail_activity);
  }
}
