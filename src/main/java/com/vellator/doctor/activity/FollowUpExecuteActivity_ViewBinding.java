/*
 * Wires the views of a FollowUpExecuteActivity layout into that activity's fields and sends clicks
 * on eight views to its single onViewClicked method. The two-argument constructor finds each view
 * by id under a source view and casts it where a typed field needs it. It attaches a debouncing
 * click listener to each clickable view and keeps that view in a private field so unbind can
 * detach the listener later. The one-argument form uses the activity window's decor view as the
 * source. unbind clears the target's fields and listeners, and throws if it is called a second
 * time.
 */
package com.vellator.doctor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class FollowUpExecuteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also serves as the flag that makes a second unbind throw
   * IllegalStateException.
   */
  private FollowUpExecuteActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view object is also stored in
   * target.tvType1.
   */
  private View tvType1View;

  private View tvType2View;

  private View tvType3View;

  private View tvType4View;

  private View tvType5View;

  private View tvVisitDateMsgView;

  private View btnTitleLeftView;

  private View tvSubmitView;

  /**
   * Searches the whole window's decor view, so the activity must already have set its content view
   * or every required lookup below throws.
   */
  public FollowUpExecuteActivity_ViewBinding(FollowUpExecuteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it. Each findRequiredView throws
   * IllegalStateException naming the field or method when the id is missing, so a layout that
   * lacks any of these ids fails here rather than later.
   */
  public FollowUpExecuteActivity_ViewBinding(final FollowUpExecuteActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the exception message; one lookup serves both the field
    // and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_type1, "field 'tvType1' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view at tv_type1 is not a TextView or a
    // subclass of it.
    target.tvType1 = Utils.castView(view, R.id.tv_type1, "field 'tvType1'", TextView.class);
    tvType1View = view;
    // All five type views share onViewClicked, which has to tell them apart by clickedView's id.
    // The debouncing listener drops a click that arrives before it has re-enabled after the
    // previous one, and that enabled flag is shared by every DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type2, "field 'tvType2' and method 'onViewClicked'");
    target.tvType2 = Utils.castView(view, R.id.tv_type2, "field 'tvType2'", TextView.class);
    tvType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type3, "field 'tvType3' and method 'onViewClicked'");
    target.tvType3 = Utils.castView(view, R.id.tv_type3, "field 'tvType3'", TextView.class);
    tvType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type4, "field 'tvType4' and method 'onViewClicked'");
    target.tvType4 = Utils.castView(view, R.id.tv_type4, "field 'tvType4'", TextView.class);
    tvType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type5, "field 'tvType5' and method 'onViewClicked'");
    target.tvType5 = Utils.castView(view, R.id.tv_type5, "field 'tvType5'", TextView.class);
    tvType5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The fields from here to root are bound without listeners, so they need no private View copy
    // and unbind only sets them to null.
    target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
    // title is bound as a plain View, so no type check applies to it.
    target.title = Utils.findRequiredView(source, R.id.title, "field 'title'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTypeMsg = Utils.findRequiredViewAsType(source, R.id.tv_type_msg, "field 'tvTypeMsg'", TextView.class);
    target.tvDepMsg = Utils.findRequiredViewAsType(source, R.id.tv_dep_msg, "field 'tvDepMsg'", TextView.class);
    target.tvPlanDateMsg = Utils.findRequiredViewAsType(source, R.id.tv_plan_date_msg, "field 'tvPlanDateMsg'", TextView.class);
    target.tvVisitStyleMsg = Utils.findRequiredViewAsType(source, R.id.tv_visit_style_msg, "field 'tvVisitStyleMsg'", TextView.class);
    target.tvGroupMsg = Utils.findRequiredViewAsType(source, R.id.tv_group_msg, "field 'tvGroupMsg'", TextView.class);
    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.tvCreatorMsg = Utils.findRequiredViewAsType(source, R.id.tv_creator_msg, "field 'tvCreatorMsg'", TextView.class);
    // tvVisitDateMsg is both a field and a click source, handled the same way as the type views.
    view = Utils.findRequiredView(source, R.id.tv_visit_date_msg, "field 'tvVisitDateMsg' and method 'onViewClicked'");
    target.tvVisitDateMsg = Utils.castView(view, R.id.tv_visit_date_msg, "field 'tvVisitDateMsg'", TextView.class);
    tvVisitDateMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRealType = Utils.findRequiredViewAsType(source, R.id.tv_real_type, "field 'tvRealType'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rlDep = Utils.findRequiredViewAsType(source, R.id.rl_dep, "field 'rlDep'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // btn_title_left and tv_submit get listeners but no activity field, so onViewClicked reaches
    // them only through clickedView.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'onViewClicked'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be nulled first, so a repeated call hits the guard on the
    // next line.
    FollowUpExecuteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to these views lets the view hierarchy be released
    // independently of the activity.
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvType3 = null;
    target.tvType4 = null;
    target.tvType5 = null;
    target.textTitleCenter = null;
    target.title = null;
    target.tvName = null;
    target.tvAge = null;
    target.ivGender = null;
    target.tvPhone = null;
    target.tvTypeMsg = null;
    target.tvDepMsg = null;
    target.tvPlanDateMsg = null;
    target.tvVisitStyleMsg = null;
    target.tvGroupMsg = null;
    target.tvTitleMsg = null;
    target.tvCreatorMsg = null;
    target.tvVisitDateMsg = null;
    target.tvRealType = null;
    target.etRemark = null;
    target.rlDep = null;
    target.root = null;

    // Each listener captured target, so a view left with its listener would still call
    // onViewClicked on an unbound activity.
    tvType1View.setOnClickListener(null);
    tvType1View = null;
    tvType2View.setOnClickListener(null);
    tvType2View = null;
    tvType3View.setOnClickListener(null);
    tvType3View = null;
    tvType4View.setOnClickListener(null);
    tvType4View = null;
    tvType5View.setOnClickListener(null);
    tvType5View = null;
    tvVisitDateMsgView.setOnClickListener(null);
    tvVisitDateMsgView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
