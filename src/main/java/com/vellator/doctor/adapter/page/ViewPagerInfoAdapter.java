/*
 * Serves a fixed list of fragments and tab titles to a ViewPager, keeping the two lists in step
 * through addFrag and clearFrag. Pages are shown and hidden instead of detached. Every page is
 * reported as changed, so a data-set change rebuilds all of them.
 */
package com.vellator.doctor.adapter.page;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerInfoAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    private FragmentManager fm;

    public ViewPagerInfoAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Title and fragment share an index. Neither this method nor clearFrag notifies the pager, so
     * notifyDataSetChanged has to follow.
     */
    public void addFrag(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    public void clearFrag(){
        mFragmentList.clear();
        mFragmentTitleList.clear();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // The superclass reuses a fragment already added for this position or adds it; showing it
        // undoes an earlier hide.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fm.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // The superclass is not called, so the fragment stays attached with its view and is only
        // hidden.
        fm.beginTransaction().hide(fragment).commit();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
