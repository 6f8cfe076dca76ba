/*
 * Feeds one patient's health tags into a RecyclerView, one text row per tag showing its flag name,
 * all using the same layout and view type.
 */
package com.vellator.doctor.adapter.patient;

import android.content.Context;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseRecyclerViewAdapter;
import com.vellator.doctor.base.BaseRecyclerViewViewHolder;
import com.vellator.doctor.entity.patient.PatientGroupListEntity;

import java.util.ArrayList;

/**
 * 标签列表
 */

public class PatientTagsAdapter extends BaseRecyclerViewAdapter<PatientGroupListEntity.PatientGroupData.PatientGroup.Patient.Flag, BaseRecyclerViewViewHolder> {

    public PatientTagsAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(BaseRecyclerViewViewHolder holder, PatientGroupListEntity.PatientGroupData.PatientGroup.Patient.Flag item, int position) {
        holder.getTextView(R.id.tv_tag).setText(item.flagName);
    }

    /**
     * 刷新数据
     */
    public void refresh(ArrayList<PatientGroupListEntity.PatientGroupData.PatientGroup.Patient.Flag> list) {
        // A null or empty list keeps the current tags but still redraws; a non-empty list replaces
        // them.
        if (list != null && list.size() > 0) {
            clear();
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * 加载更多
     */
    public void add(ArrayList<PatientGroupListEntity.PatientGroupData.PatientGroup.Patient.Flag> list) {
        // Appends after the existing tags without clearing; the list must not be null.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }



    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_patient_management_tag;
    }

    @Override
    public int getType(int postion) {
        return 0;
    }

}
