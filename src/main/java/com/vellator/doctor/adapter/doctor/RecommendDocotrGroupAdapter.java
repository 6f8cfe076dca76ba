/*
 * Shows recommended doctor groups in a RecyclerView with single-choice selection. convert fills
 * each row and sets a click on its chooser icon. The click clears isSelected on every item in the
 * inherited mDatas list, marks the tapped one and remembers it for getSelectedItem.
 */
package com.vellator.doctor.adapter.doctor;

import android.content.Context;
import android.view.View;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseRecyclerViewAdapter;
import com.vellator.doctor.base.BaseRecyclerViewViewHolder;
import com.vellator.doctor.entity.RecommendDoctorGroupEntity;
import com.vellator.doctor.util.ImgUtil;
import com.vellator.doctor.view.CircleImageView;

import java.util.ArrayList;

public class RecommendDocotrGroupAdapter extends BaseRecyclerViewAdapter<RecommendDoctorGroupEntity.Data, BaseRecyclerViewViewHolder> {
    /**
     * Null until a chooser is tapped, so getSelectedItem can return null. refresh does not reset
     * it.
     */
    private RecommendDoctorGroupEntity.Data item;

    public RecommendDocotrGroupAdapter(Context mContext) {
        super(mContext);
    }

    public RecommendDoctorGroupEntity.Data getSelectedItem() {
        return item;
    }

    public void refresh(ArrayList<RecommendDoctorGroupEntity.Data> items) {
        // A null or empty list leaves the old data in place, but the adapter still redraws.
        if (null != items && items.size() > 0) {
            clear();
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseRecyclerViewViewHolder holder, RecommendDoctorGroupEntity.Data item, int position) {
        holder.getTextView(R.id.title).setText(item.name);
        holder.getTextView(R.id.desc).setText(item.desc);
        ImgUtil.loadImage((CircleImageView) holder.getView(R.id.head_img), item.pic);
        if (item.isSelected) {
            holder.getImageView(R.id.iv_item_user_choose).setImageResource(R.drawable.select_evaluation_chosen);
        } else {
            holder.getImageView(R.id.iv_item_user_choose).setImageResource(R.drawable.select_evaluation_normal);
        }
        holder.getImageView(R.id.iv_item_user_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first keeps at most one item selected. For example, with
                // rows 0..2 and row 0 selected, tapping row 2 leaves only row 2 selected.
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).isSelected = false;
                }
                mDatas.get(position).isSelected = true;
                RecommendDocotrGroupAdapter.this.item = item;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_recommend_doctor_group_adapter;
    }

    @Override
    public int getType(int viewType) {
        // Every row uses view type 0, which matches the single layout returned by getLayoutId.
        return 0;
    }
}
