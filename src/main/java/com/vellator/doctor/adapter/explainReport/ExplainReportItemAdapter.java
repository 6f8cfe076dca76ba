/*
 * Lists user evaluation tags held as plain strings, binding each one into tv_tag of
 * item_explain_report_tag through the base adapter.
 */
package com.vellator.doctor.adapter.explainReport;

import android.content.Context;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseRecyclerViewAdapter;
import com.vellator.doctor.base.BaseRecyclerViewViewHolder;

import java.util.ArrayList;

/**
 * 用户评价标签网格：每格一个标签
 */
public class ExplainReportItemAdapter extends BaseRecyclerViewAdapter<String, BaseRecyclerViewViewHolder> {

    public ExplainReportItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getType(int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_explain_report_tag;
    }

    /**
     * null或空列表保留原有的标签，非空时替换
     */
    public void refresh(ArrayList<String> list) {
        if (list != null && list.size() > 0) {
            clear();
            // mDatas is the base adapter's list, so the tags added here are what getItemCount and
            // convert read.
            mDatas.addAll(list);
        }
        // Runs on the empty-input path too, redrawing the rows that were kept.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseRecyclerViewViewHolder viewHoder, String item, int position) {
        viewHoder.getTextView(R.id.tv_tag).setText(item);
    }
}
