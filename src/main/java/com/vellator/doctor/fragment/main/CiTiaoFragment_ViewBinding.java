/*
 * Fills CiTiaoFragment's @BindView fields from its layout by resource id and nulls them on unbind.
 */
package com.vellator.doctor.fragment.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.MultiStateView;
import com.google.android.material.tabs.TabLayout;

public class CiTiaoFragment_ViewBinding implements Unbinder {
  private CiTiaoFragment target;

  public CiTiaoFragment_ViewBinding(CiTiaoFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    // The gap is bound as a plain View, so no type cast is checked for it.
    target.viewGap = Utils.findRequiredView(source, R.id.view_gap, "field 'viewGap'");
  }

  @Override
  public void unbind() {
    CiTiaoFragment target = this.target;
    // Guards against a second unbind; after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mMultiStateView = null;
    target.viewGap = null;
  }
}
