/*
 * Pages titled fragments for a ViewPager with single-line tabs and can rebuild its page set.
 * Fragments and titles sit in parallel lists read by position. getItemId offsets each position by
 * mBaseId, and clearFrag raises mBaseId by the old page count, so ids used before a clear never
 * repeat after it. getItemPosition keeps a fragment that is still in the list at its index and
 * drops any other.
 */
package com.vellator.doctor.adapter.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vellator.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 页签为单行标题的页面适配器。getCustomView给出页签的自定义view（tv_title），
 * 选中和未选中的样式由页面在TabLayout的监听中设置。
 */
public class ViewPagerAdapterForTabLayoutSingleLine extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    private Context mContext;
    /**
     * Offset for page ids that only ever grows. For example, three pages use ids 0 to 2; after
     * clearFrag mBaseId is 3, and the new pages start at id 3.
     */
    private long mBaseId = 0;

    public ViewPagerAdapterForTabLayoutSingleLine(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        return mBaseId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Looks the fragment up with indexOf, so a fragment removed by clearFrag gets
        // POSITION_NONE and is dropped on the next notify.
        int index = mFragmentList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    public void addFrag(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    public void clearFrag() {
        // Must run before the list is cleared, because it reads the old size.
        mBaseId += mFragmentList.size();
        mFragmentList.clear();
        mFragmentTitleList.clear();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    /**
     * 页签自定义view：标题
     */
    public View getCustomView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_single_line, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(mFragmentTitleList.get(position));
        return view;
    }
}
