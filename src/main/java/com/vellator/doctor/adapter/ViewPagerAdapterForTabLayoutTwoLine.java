/*
 * Pages a fixed set of fragments in a ViewPager and builds a two-line tab view for each page.
 * addFrag grows three parallel lists together, so index i in each list belongs to the same page.
 * getItem, getPageTitle and getCustomView all read those lists by that index. Pages must be added
 * before the adapter is attached or before a notify, because getCount follows the fragment list
 * size.
 */
package com.vellator.doctor.adapter;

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
 * 页签为两行（标题 + 副标题，如数量）的页面适配器。getCustomView给出页签的自定义view
 * （tv_title、tv_num、view_line），选中和未选中的样式由页面在TabLayout的监听中设置。
 */
public class ViewPagerAdapterForTabLayoutTwoLine extends FragmentPagerAdapter {

    /**
     * Kept the same length as the two title lists, because addFrag is the only method that writes
     * any of them.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    private final List<String> mFragmentSubTitleList = new ArrayList<>();
    private Context mContext;

    public ViewPagerAdapterForTabLayoutTwoLine(FragmentManager fm, Context context) {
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

    public void addFrag(Fragment fragment, String title, String subTitle) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
        mFragmentSubTitleList.add(subTitle);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    /**
     * 页签自定义view：标题、副标题和选中下划线（默认不显示）
     */
    public View getCustomView(int position) {
        // Each call inflates a fresh view, so calling it once per tab gives every tab a separate
        // view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_two_line, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvTitle.setText(mFragmentTitleList.get(position));
        // The subtitle is shown exactly as passed to addFrag; a null subtitle leaves the number
        // text empty.
        tvNum.setText(mFragmentSubTitleList.get(position));
        view.findViewById(R.id.view_line).setVisibility(View.INVISIBLE);
        return view;
    }
}
