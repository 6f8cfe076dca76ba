/*
 * Pages titled fragments for a ViewPager and its tabs, keeping fragments and titles in two
 * parallel lists read by position. A page is identified by its fragment's hashCode, and
 * getItemPosition always reports POSITION_NONE. Together these make the pager discard every
 * existing page whenever it is notified.
 */
package com.vellator.doctor.adapter.page;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的页面适配器，标题供TabLayout使用。clearFrag后重新addFrag并notifyDataSetChanged即可整体重建页面。
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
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

    /**
     * Only empties the lists; the pager sees no change until the caller adds pages and notifies.
     */
    public void clearFrag() {
        mFragmentList.clear();
        mFragmentTitleList.clear();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    /**
     * 以Fragment本身区分页面，重建后同一位置上的新Fragment不会被当作旧页面复用
     */
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter uses this id in the tag it looks fragments up by, so a different
        // fragment instance gets a different tag.
        return mFragmentList.get(position).hashCode();
    }

    /**
     * 数据变化后所有页面重新创建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
