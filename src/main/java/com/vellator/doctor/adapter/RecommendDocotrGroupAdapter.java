/*
 * Shows recommended doctor groups as rows with a name, a description and a picture, and lets the
 * user pick one of them, as in a radio group. A tap on a row's choose icon clears isSelected on
 * every item, marks the tapped item and records it. getSelectedItem therefore returns the last
 * picked item, or null before any tap.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.view.View;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseRecyclerViewAdapter;
import com.vellator.doctor.base.BaseRecyclerViewViewHolder;
import com.vellator.doctor.entity.RecommendDoctorGroupEntity;
import com.vellator.doctor.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class RecommendDocotrGroupAdapter
        extends BaseRecyclerViewAdapter<RecommendDoctorGroupEntity.Data, BaseRecyclerViewViewHolder> {
    private RecommendDoctorGroupEntity.Data item;

    public RecommendDocotrGroupAdapter(Context context) {
        super(context);
    }

    public RecommendDoctorGroupEntity.Data getSelectedItem() {
        return item;
    }

    /**
     * All positions use one row layout, so the view type is always 0.
     */
    @Override
    public int getType(int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_recommend_doctor_group_adapter;
    }

    /**
     * A null or empty list keeps the current rows. Only a non-empty list replaces them.
     */
    public void refresh(ArrayList<RecommendDoctorGroupEntity.Data> list) {
        if (list != null && list.size() > 0) {
            clear();
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseRecyclerViewViewHolder viewHoder, final RecommendDoctorGroupEntity.Data item, final int position) {

        viewHoder.getTextView(R.id.title).setText(item.name);
        viewHoder.getTextView(R.id.desc).setText(item.desc);
        ImageLoader.getInstance().displayImage(item.pic, (CircleImageView) viewHoder.getView(R.id.head_img));
        if (item.isSelected)
            viewHoder.getImageView(R.id.iv_item_user_choose).setImageResource(R.drawable.select_evaluation_chosen);
        else viewHoder.getImageView(R.id.iv_item_user_choose).setImageResource(R.drawable.select_evaluation_normal);
        viewHoder.getImageView(R.id.iv_item_user_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).isSelected = false;
                }
                // position is the one bound when this listener was set. The field is reached
                // through the outer this because the parameter named item shadows it.
                mDatas.get(position).isSelected = true;
                RecommendDocotrGroupAdapter.this.item = item;
                notifyDataSetChanged();
            }
        });
    }
}
