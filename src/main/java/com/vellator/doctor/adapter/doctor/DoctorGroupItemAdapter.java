/*
 * Shows a selectable list of doctor groups, one row per DoctorGroupItem. Tapping a row's select
 * area flips that item's selected flag in place. The adapter keeps the caller's list by reference,
 * so refresh, add and clear change it directly. Selection is stored only on the items: getView
 * reads item.selected to choose the icon, and the click handler writes it and redraws. The chosen
 * items can be found by checking selected on the list that was passed in.
 */
package com.vellator.doctor.adapter.doctor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.doctor.DoctorGroupQueryEntity;
import com.vellator.doctor.util.ImgUtil;
import com.vellator.doctor.view.CircleImageView;

import java.util.ArrayList;

public class DoctorGroupItemAdapter extends BaseAdapter {
    private ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> items;
    private Context context;
    LayoutInflater inflater;

    public DoctorGroupItemAdapter(final Context context, final ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces all content. Each item's selected flag comes in as it is, so a selection survives
     * only if the new items carry it.
     */
    public void refresh(final ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> info) {
        items.clear();
        items.addAll(info);
        notifyDataSetChanged();
    }

    public void add(final ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> info) {
        items.addAll(info);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is the position, so it is not stable when the list changes.
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.rl_select)
        RelativeLayout rl_select;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.iv_head_img)
        CircleImageView iv_head_img;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_specialty)
        TextView tv_specialty;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_memberCnt)
        TextView tv_memberCnt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent drops the root's layout params. The tag keeps the
            // holder so recycled rows skip the lookups.
            convertView = inflater.inflate(R.layout.item_doctor_group, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem item = items.get(position);
        // Both branches set the icon. A recycled row last drawn as selected would otherwise keep
        // its check mark.
        if (item.selected){
            holder.iv_select.setImageResource(R.drawable.icon_selected);
        }else {
            holder.iv_select.setImageResource(R.drawable.btn_doctor_group_off);
        }

        ImgUtil.loadImage(holder.iv_head_img, item.pic);
        holder.tv_name.setText(item.name);
        holder.tv_specialty.setText(item.specialty);
        // Only type 1 gets the first label and colour. Every other value falls to the second
        // style.
        if (item.type == 1){
            holder.tv_type.setText("普通");
            holder.tv_type.setTextColor(Color.parseColor("#41CC92"));
            holder.tv_type.setBackgroundResource(R.drawable.bg_doctor_group_type2);
        }else {
            holder.tv_type.setText("专项");
            holder.tv_type.setTextColor(Color.parseColor("#6BB2FD"));
            holder.tv_type.setBackgroundResource(R.drawable.bg_doctor_group_type);
        }

        // The row's current position goes into the tag and is read at click time, so a recycled
        // row flips the item it shows now.
        holder.rl_select.setTag(position);
        holder.tv_memberCnt.setText(item.memberCnt + "人");
        holder.rl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem item = items.get(position);
                // Flips the flag on the shared item object, so the change shows in the caller's
                // list. notifyDataSetChanged redraws the visible rows so the icon updates. For
                // example, tapping row 2 twice leaves it unselected.
                item.selected = !item.selected;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
