/*
 * Binds the InspectedEvaListActivity layout to the activity's fields and wires three click
 * targets, following Butter Knife's Unbinder contract. The one-argument constructor searches the
 * window's decor view. The two-argument constructor looks up each id under the given source view
 * and fails at once if a required view is missing or has the wrong type. Back and search clicks
 * call onViewClicked(View), and the input icon calls the no-argument onViewClicked(). unbind may
 * run only once: it nulls the activity fields, removes the listeners and drops the views held
 * here.
 */
package com.vellator.doctor.activity.inspect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.TabThreeLayout;

public class InspectedEvaListActivity_ViewBinding implements Unbinder {
  private InspectedEvaListActivity target;

  /**
   * These three views are held only so unbind can detach their listeners, because the activity has
   * no fields for them.
   */
  private View ivBackView;

  private View ivSearchView;

  private View ivInputView;

  @UiThread
  public InspectedEvaListActivity_ViewBinding(InspectedEvaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectedEvaListActivity_ViewBinding(final InspectedEvaListActivity target, View source) {
    this.target = target;

    View view;
    target.tabThird = Utils.findRequiredViewAsType(source, R.id.tab_third, "field 'tabThird'", TabThreeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input, "method 'onViewClicked'");
    ivInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other two listeners, this one passes no view, so it reaches the activity's
        // no-argument overload.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectedEvaListActivity target = this.target;
    // this.target is null after the first unbind, so a second call throws here instead of running
    // the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabThird = null;
    target.viewPager = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivInputView.setOnClickListener(null);
    ivInputView = null;
  }
}
