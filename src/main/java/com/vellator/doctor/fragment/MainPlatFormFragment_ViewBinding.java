/*
 * Binds the fragment's five view fields from its inflated layout and clears them again on unbind.
 * ButterKnife's findRequiredViewAsType fails with the quoted field name when an id is missing or
 * the view has another type.
 */
package com.vellator.doctor.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.MultiStateView;
import com.vellator.doctor.view.NoSlideExpandListview;
import com.joooonho.SelectableRoundedImageView;

public class MainPlatFormFragment_ViewBinding implements Unbinder {
  private MainPlatFormFragment target;

  @UiThread
  public MainPlatFormFragment_ViewBinding(MainPlatFormFragment target, View source) {
    this.target = target;

    target.listView_features = Utils.findRequiredViewAsType(source, R.id.listView_features, "field 'listView_features'", NoSlideExpandListview.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.ll_dots = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'll_dots'", LinearLayout.class);
    target.iv_adv = Utils.findRequiredViewAsType(source, R.id.iv_adv, "field 'iv_adv'", SelectableRoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPlatFormFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so later calls see the
    // bindings as already cleared.
    this.target = null;

    target.listView_features = null;
    target.multiStateView = null;
    target.mViewPager = null;
    target.ll_dots = null;
    target.iv_adv = null;
  }
}
