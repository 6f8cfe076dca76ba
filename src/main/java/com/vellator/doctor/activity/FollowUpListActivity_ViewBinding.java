/*
 * Binds FollowUpListActivity's pager, tab layout and title text into its fields, and sends clicks
 * on the back and search icons to its onViewClicked. The two icons are kept in private fields only
 * so unbind can remove their listeners. unbind also sets the three activity fields to null and
 * throws if it runs twice.
 */
package com.vellator.doctor.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.TabThreeLayout;

public class FollowUpListActivity_ViewBinding implements Unbinder {
  private FollowUpListActivity target;

  private View ivBackView;

  private View ivSearchView;

  public FollowUpListActivity_ViewBinding(FollowUpListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowUpListActivity_ViewBinding(final FollowUpListActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabThird = Utils.findRequiredViewAsType(source, R.id.tab_third, "field 'tabThird'", TabThreeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_back and iv_search have no field on the activity, so the handler tells them apart only by
    // clickedView's id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FollowUpListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabThird = null;
    target.tvTitle = null;

    // Removing the listeners drops the activity reference that each anonymous listener captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
