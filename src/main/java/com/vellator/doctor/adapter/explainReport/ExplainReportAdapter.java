/*
 * Shows the read-log entries of a report explanation in a RecyclerView with a single row type.
 * Each row binds the entry's content and creation time into item_explain_report_log through the
 * base holder's cached view lookup.
 */
package com.vellator.doctor.adapter.explainReport;

import android.content.Context;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseRecyclerViewAdapter;
import com.vellator.doctor.base.BaseRecyclerViewViewHolder;
import com.vellator.doctor.entity.explainReport.ExplainReportDetailEntity;

import java.util.ArrayList;

/**
 * 报告解读记录：每行一条解读内容和时间
 */
public class ExplainReportAdapter extends BaseRecyclerViewAdapter<ExplainReportDetailEntity.ReadLog, BaseRecyclerViewViewHolder> {

    public ExplainReportAdapter(Context context) {
        super(context);
    }

    @Override
    public int getType(int position) {
        // There is only one row type, so getLayoutId never needs to look at its argument.
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_explain_report_log;
    }

    /**
     * null或空列表保留原有的行，非空时替换
     */
    public void refresh(ArrayList<ExplainReportDetailEntity.ReadLog> list) {
        if (list != null && list.size() > 0) {
            // clear already notifies, and the notify below runs again once the new rows are in
            // mDatas.
            clear();
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseRecyclerViewViewHolder viewHoder, ExplainReportDetailEntity.ReadLog item, int position) {
        viewHoder.getTextView(R.id.content).setText(item.content);
        viewHoder.getTextView(R.id.time).setText(item.createTime);
    }
}
