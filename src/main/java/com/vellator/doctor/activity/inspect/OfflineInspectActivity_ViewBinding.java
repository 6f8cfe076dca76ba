/*
 * Binds the OfflineInspectActivity title bar, a popup background view, a tab strip and a ViewPager
 * to the activity's fields. Three views get debounced listeners that all call onClick(View): the
 * back icon, the search icon and the whole title row. The activity must therefore branch on the
 * view id. ivBack, ivSearch and rlTitle are kept both as activity fields and as private copies.
 * The copies let unbind detach their listeners after the fields are cleared. unbind works once and
 * throws if called again.
 */
package com.vellator.doctor.activity.inspect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.TabThreeLayout;

public class OfflineInspectActivity_ViewBinding implements Unbinder {
  private OfflineInspectActivity target;

  private View ivBackView;

  private View ivSearchView;

  private View rlTitleView;

  @UiThread
  public OfflineInspectActivity_ViewBinding(OfflineInspectActivity target) {
    // Passing the decor view makes the whole window the search root for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineInspectActivity_ViewBinding(final OfflineInspectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the view found above against ImageView. The same view is then kept as
    // ivBackView for unbind.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // No type is given, so mPopBg is a plain View and any view class at pop_bg is accepted.
    target.mPopBg = Utils.findRequiredView(source, R.id.pop_bg, "field 'mPopBg'");
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle' and method 'onClick'");
    // rlTitle is also stored without a cast, so the whole title row is a plain clickable View on
    // the activity.
    target.rlTitle = view;
    rlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // The tab strip must be a TabThreeLayout at tab_third, or the lookup throws.
    target.tabThird = Utils.findRequiredViewAsType(source, R.id.tab_third, "field 'tabThird'", TabThreeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineInspectActivity target = this.target;
    // The second call finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mPopBg = null;
    target.ivSearch = null;
    target.rlTitle = null;
    target.ivArrow = null;
    target.tabThird = null;
    target.viewPager = null;

    // The listeners are detached through the private copies, because target.ivBack and the other
    // fields are null by this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    rlTitleView.setOnClickListener(null);
    rlTitleView = null;
  }
}
