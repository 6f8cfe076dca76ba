/*
 * Feeds a list of doctor groups picked for confirmation, one row per DoctorGroupItem, each row
 * with a delete icon. The adapter keeps the caller's list by reference, so refresh, add, del and
 * clear change that list and then redraw. getView reuses rows through a ViewHolder kept in the
 * row's tag. The delete icon only reports its row position to the OnItemDelListener; del is what
 * removes the item.
 */
package com.vellator.doctor.adapter.doctor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.doctor.DoctorGroupQueryEntity;
import com.vellator.doctor.util.ImgUtil;
import com.vellator.doctor.view.CircleImageView;

import java.util.ArrayList;

public class DoctorGroupConfirmAdapter extends BaseAdapter {
    /**
     * This is the list the constructor received, so every change made here shows in the caller's
     * list too.
     */
    private ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> items;
    private Context context;
    LayoutInflater inflater;
    /**
     * May be null, and then clicks on the delete icon do nothing.
     */
    private OnItemDelListener onItemDelListener;

    public DoctorGroupConfirmAdapter(final Context context, final ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> items,
                                     final OnItemDelListener onItemDelListener) {
        this.items = items;
        this.context = context;
        this.onItemDelListener = onItemDelListener;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(final ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> info) {
        // Copying first keeps refresh correct when info is the very list held in items: without
        // the copy, items.clear() would also empty info and addAll would add nothing.
        final ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> copy = new ArrayList<>(info);
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

    public void del(final int position){
        // The position must lie in 0..getCount()-1, or ArrayList.remove throws
        // IndexOutOfBoundsException. Rows after it move up by one.
        items.remove(position);
        notifyDataSetChanged();
    }

    public void add(final ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> info){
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
        // The id is just the position, so it changes when rows ahead of it are removed or
        // inserted.
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.iv_del)
        ImageView iv_del;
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
            // With a null parent the root's XML layout params are dropped. The holder is kept as
            // the tag, so a recycled row skips the view lookups.
            convertView = inflater.inflate(R.layout.item_doctor_group_confirm, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem item = items.get(position);
        ImgUtil.loadImage(holder.iv_head_img, item.pic);
        holder.tv_name.setText(item.name);
        holder.tv_specialty.setText(item.specialty);
        // Type 1 gets the first label, its text colour and the type2 background. Every other
        // value, including 0 or any unknown code, falls to the second style.
        if (item.type == 1){
            holder.tv_type.setText("普通");
            holder.tv_type.setTextColor(Color.parseColor("#41CC92"));
            holder.tv_type.setBackgroundResource(R.drawable.bg_doctor_group_type2);
        }else {
            holder.tv_type.setText("专项");
            holder.tv_type.setTextColor(Color.parseColor("#6BB2FD"));
            holder.tv_type.setBackgroundResource(R.drawable.bg_doctor_group_type);
        }

        // The position is kept in the icon's tag and read at click time, so a recycled row reports
        // the position it shows now, not the one it was first built for.
        holder.iv_del.setTag(position);
        // The count is joined to a unit suffix, so memberCnt 5 shows as 5 followed by that suffix.
        holder.tv_memberCnt.setText(item.memberCnt + "人");
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (onItemDelListener != null){
                    onItemDelListener.onItemDel(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Receives a position, not an item, so the handler must look the item up before the list
     * changes.
     */
    public interface OnItemDelListener {
        void onItemDel(final int position);
    }
}
