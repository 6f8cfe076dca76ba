/*
 * Reuses PhraseItemAdapter's rows, list and refresh unchanged, adding only a constructor.
 */
package com.vellator.doctor.adapter;

import android.content.Context;

/**
 * 下一级常用语列表（PhraseListActivity），行与常用语列表相同：用语或子分组
 */
public class PhraseListAdapter extends PhraseItemAdapter {

    public PhraseListAdapter(Context context) {
        super(context);
    }
}
