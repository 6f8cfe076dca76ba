package com.vellator.doctor.fragment;

import android.os.Bundle;

/**
 * 资讯分类的一页（InfoFragment 按分类 id 建页）。
 * The page is the same news list as CiInfoFragment, which the current news tab uses; only the
 * category id arrives as an int.
 */
public class InformationFragment extends CiInfoFragment {

    public static InformationFragment newInstance(int categoryId) {
        InformationFragment fragment = new InformationFragment();
        Bundle args = new Bundle();
        // The same argument CiInfoFragment.newInstance sets, holding the id as a decimal string.
        args.putString("param1", String.valueOf(categoryId));
        fragment.setArguments(args);
        return fragment;
    }
}
