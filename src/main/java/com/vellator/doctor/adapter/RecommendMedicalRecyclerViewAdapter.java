/*
 * Fills a RecyclerView with recommended medicines through the convert hook of
 * BaseRecyclerViewAdapter, each row showing a numbered name, its spec and its number; refresh
 * swaps in a new list.
 */
package com.vellator.doctor.adapter;

import android.content.Context;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseRecyclerViewAdapter;
import com.vellator.doctor.base.BaseRecyclerViewViewHolder;
import com.vellator.doctor.entity.consult.ConversationItem;

import java.util.ArrayList;

public class RecommendMedicalRecyclerViewAdapter extends BaseRecyclerViewAdapter<ConversationItem.RelationArray, BaseRecyclerViewViewHolder> {
    public RecommendMedicalRecyclerViewAdapter(Context context) {
        super(context);
    }


    @Override
    protected void convert(BaseRecyclerViewViewHolder holder, ConversationItem.RelationArray data, int position) {
        // Numbering is one-based, so position 0 with name "A" shows "1、 A".
        holder.getTextView(R.id.medicines_name).setText((position + 1) + "、 " + data.getName());
        holder.getTextView(R.id.medicines_des).setText(data.getSpec());
        holder.getTextView(R.id.medicines_num).setText(data.getNumber());
    }

    @Override
    public int getType(int position) {
        // Every row uses the same view type, so the single layout from getLayoutId serves all
        // rows.
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_recyclerview_conversation_recommend_medical_adapter;
    }

    public void refresh(ArrayList<ConversationItem.RelationArray> data) {
        // A null or empty list keeps the current rows and only a non-empty list replaces them, yet
        // the view is notified either way.
        if (data != null && data.size() > 0) {
            clear();
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }
}
