/*
 * Serves a fixed list of ready-made fragments to a ViewPager by position. getItem hands back the
 * stored instance rather than building a new one, and getCount is the list size.
 */
package com.vellator.doctor.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 固定页面的ViewPager适配器（首页各页签、患者服务页、排班页等），页面顺序即列表顺序。
 */
public class FragmentPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentPageAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager has no fragment yet for
        // the position, so each instance in the list is attached at most once per page.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
