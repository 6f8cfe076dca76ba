/*
 * Lists patient search results in a ListView, one row per item with name, phone, avatar and a star
 * for favourites. Rows are recycled through a ButterKnife-bound holder kept in each view's tag.
 * The constructor's list is read directly and this class never calls notifyDataSetChanged, so
 * whoever changes the list must call it.
 */
package com.vellator.doctor.adapter.patient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.patient.PatientEntity;
import com.vellator.doctor.util.ImgUtil;
import com.vellator.doctor.view.CircleImageView;

import java.util.ArrayList;

/**
 * 搜索患者
 */

public class PatientSearchAdapter extends BaseAdapter {

    private ArrayList<PatientEntity.PatientItem> items;

    LayoutInflater inflater;

    public PatientSearchAdapter(Context context, ArrayList<PatientEntity.PatientItem> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PatientEntity.PatientItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the row ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The item is read before the view is prepared, so position must be in range.
        PatientEntity.PatientItem item = getItem(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_patient_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvItemPatientName.setText(item.userName);
        holder.tvItemPatientPhone.setText(item.mobile);
        ImgUtil.loadImage(holder.ivItemPatientHead, item.picUrl);
        // Only favorite == 1 shows the star. Any other value hides it, which also resets a
        // recycled row.
        if (item.favorite == 1) {
            holder.ivItemPatientStar.setVisibility(View.VISIBLE);
        } else {
            holder.ivItemPatientStar.setVisibility(View.GONE);
        }
        // The index view is hidden on every row here.
        holder.tvItemPatientIndex.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_item_patient_index)
        TextView tvItemPatientIndex;
        @BindView(R.id.iv_item_patient_head)
        CircleImageView ivItemPatientHead;
        @BindView(R.id.tv_item_patient_name)
        TextView tvItemPatientName;
        @BindView(R.id.tv_item_patient_phone)
        TextView tvItemPatientPhone;
        @BindView(R.id.iv_item_patient_star)
        ImageView ivItemPatientStar;
        @BindView(R.id.ll_item_dict_type)
        LinearLayout llItemDictType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
