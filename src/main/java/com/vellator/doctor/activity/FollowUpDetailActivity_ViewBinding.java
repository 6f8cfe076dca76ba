/*
 * Connects FollowUpDetailActivity's view fields to views found by id, and undoes that on request.
 * Each field is looked up in a source view, which defaults to the window's decor view, and clicks
 * on the left title button are routed to onViewClicked. unbind clears every field and the click
 * listener, and it may run only once.
 */
package com.vellator.doctor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class FollowUpDetailActivity_ViewBinding implements Unbinder {
  private FollowUpDetailActivity target;

  private View btnTitleLeft;

  /**
   * Uses the whole window as the search root, so the activity's content view must already be set;
   * onCreate does this before binding.
   */
  public FollowUpDetailActivity_ViewBinding(FollowUpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowUpDetailActivity_ViewBinding(final FollowUpDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error. rlDep and title are taken as plain View.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rlDep = Utils.findRequiredView(source, R.id.rl_dep, "field 'rlDep'");
    target.tvDep = Utils.findRequiredViewAsType(source, R.id.tv_dep, "field 'tvDep'", TextView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tvCreator'", TextView.class);
    target.tvPlanDate = Utils.findRequiredViewAsType(source, R.id.tv_plan_date, "field 'tvPlanDate'", TextView.class);
    target.tvExecutor = Utils.findRequiredViewAsType(source, R.id.tv_executor, "field 'tvExecutor'", TextView.class);
    target.tvRealDate = Utils.findRequiredViewAsType(source, R.id.tv_real_date, "field 'tvRealDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVisitTimes = Utils.findRequiredViewAsType(source, R.id.tv_visit_times, "field 'tvVisitTimes'", TextView.class);
    target.tvVisitStyle = Utils.findRequiredViewAsType(source, R.id.tv_visit_style, "field 'tvVisitStyle'", TextView.class);
    target.tvVisitContents = Utils.findRequiredViewAsType(source, R.id.tv_visit_contents, "field 'tvVisitContents'", TextView.class);
    target.title = Utils.findRequiredView(source, R.id.title, "field 'title'");
    target.rlTimes = Utils.findRequiredViewAsType(source, R.id.rl_times, "field 'rlTimes'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'onViewClicked'");
    // Kept so unbind can remove the listener attached below.
    btnTitleLeft = view;
    // The debouncing listener drops rapid repeat clicks, so the close action runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FollowUpDetailActivity target = this.target;
    // target is cleared before the fields, so a second call finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvName = null;
    target.tvAge = null;
    target.ivGender = null;
    target.tvGroup = null;
    target.tvType = null;
    target.rlDep = null;
    target.tvDep = null;
    target.tvCreator = null;
    target.tvPlanDate = null;
    target.tvExecutor = null;
    target.tvRealDate = null;
    target.tvTitle = null;
    target.tvVisitTimes = null;
    target.tvVisitStyle = null;
    target.tvVisitContents = null;
    target.title = null;
    target.rlTimes = null;

    // Removing the listener stops a later click from reaching the released activity.
    btnTitleLeft.setOnClickListener(null);
    btnTitleLeft = null;
  }
}
