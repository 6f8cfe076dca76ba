package com.vellator.doctor.adapter;

import android.content.Context;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseRecyclerViewAdapter;
import com.vellator.doctor.base.BaseRecyclerViewViewHolder;
import com.vellator.doctor.entity.PatientGroupListEntity;

import java.util.ArrayList;

/**
 * Single-type list that shows each patient flag's flagName in one tag layout.
 */
public class PatientTagsAdapter extends BaseRecyclerViewAdapter<PatientGroupListEntity.PatientGroupData.PatientGroup.Patient.Flag,
        BaseRecyclerViewViewHolder> {

    public PatientTagsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getType(int position) {
        // Always 0, so getLayoutId ignores viewType.
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_patient_management_tag;
    }

    @Override
    protected void convert(BaseRecyclerViewViewHolder viewHoder,
                           PatientGroupListEntity.PatientGroupData.PatientGroup.Patient.Flag item, int position) {
        viewHoder.getTextView(R.id.tv_tag).setText(item.flagName);
    }

    public void refresh(ArrayList<PatientGroupListEntity.PatientGroupData.PatientGroup.Patient.Flag> list) {
        // Only a non-empty list replaces the data. A null or empty list keeps the current items,
        // but a change notice is still sent.
        if (list != null && list.size() > 0) {
            clear();
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void add(ArrayList<PatientGroupListEntity.PatientGroupData.PatientGroup.Patient.Flag> list) {
        // Appends after the current items with no null check.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }
}
