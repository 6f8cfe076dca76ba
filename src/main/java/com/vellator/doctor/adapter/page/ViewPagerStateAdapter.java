/*
 * Pages titled fragments through FragmentStatePagerAdapter. addFrag adds each fragment and its
 * title as a pair, getItem and getPageTitle read them by position, and getCount follows the
 * fragment list.
 */
package com.vellator.doctor.adapter.page;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的页面适配器，离开的页面只保存状态、不保留Fragment实例。
 */
public class ViewPagerStateAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ViewPagerStateAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same stored instance every time a position is asked for, because the list
        // keeps it.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    public void addFrag(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
