/*
 * Lists report explanations in a RecyclerView with one row layout. Each row takes the report name,
 * institution name and report time from its item. The state label comes from the adapter-wide
 * isFinished flag, not from the item.
 */
package com.vellator.doctor.adapter.explainReport;

import android.content.Context;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseRecyclerViewAdapter;
import com.vellator.doctor.base.BaseRecyclerViewViewHolder;
import com.vellator.doctor.entity.explainReport.MyExplainReportEntity;

import java.util.ArrayList;

/**
 * 我的报告解读列表：每行显示报告名称、机构、报告时间和解读状态（已完成 / 待解读），
 * 点击行由页面打开详情
 */
public class MyExplainReportAdapter extends BaseRecyclerViewAdapter<MyExplainReportEntity.Data, BaseRecyclerViewViewHolder> {

    /**
     * 是否为已完成列表
     */
    private boolean isFinished;

    public MyExplainReportAdapter(Context context, boolean isFinished) {
        super(context);
        // Fixed for the adapter's lifetime, so one instance serves either the finished list or the
        // pending list, never both.
        this.isFinished = isFinished;
    }

    @Override
    public int getType(int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_my_explain_report;
    }

    /**
     * null或空列表保留原有的行，非空时替换
     */
    public void refresh(ArrayList<MyExplainReportEntity.Data> list) {
        if (list != null && list.size() > 0) {
            clear();
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseRecyclerViewViewHolder viewHoder, MyExplainReportEntity.Data item, int position) {
        viewHoder.getTextView(R.id.title).setText(item.name);
        viewHoder.getTextView(R.id.hospital_name).setText(item.hmoName);
        viewHoder.getTextView(R.id.date).setText(item.rptTime);
        // Every row of one adapter shows the same state text; an adapter built with true labels
        // all its rows 已完成.
        viewHoder.getTextView(R.id.state).setText(isFinished ? "已完成" : "待解读");
    }
}
