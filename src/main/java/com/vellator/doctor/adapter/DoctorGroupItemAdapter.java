/*
 * Shows a selectable list of doctor groups, drawing each row's selection icon, avatar, name,
 * specialty, group-kind badge and member count. The adapter keeps the caller's list by reference,
 * so refresh, add and clear change that list itself. Tapping a row's select area flips the item's
 * selected field and redraws the list. Rows are recycled through a ViewHolder bound by Butter
 * Knife.
 */
package com.vellator.doctor.adapter;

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
import com.vellator.doctor.entity.DoctorGroupQueryEntity;
import com.vellator.doctor.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class DoctorGroupItemAdapter extends BaseAdapter {
    LayoutInflater inflater;
    private ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> items;
    private Context context;

    /**
     * items is stored, not copied, so the caller's list and the adapter see every change either
     * one makes.
     */
    public DoctorGroupItemAdapter(Context mContext, ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> items) {
        super();
        this.items = items;
        context = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Clears before copying, so passing the adapter's own list here would leave it empty.
     */
    public void refresh(ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> arrayList) {
        items.clear();
        items.addAll(arrayList);
        notifyDataSetChanged();
    }

    public void add(ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> arrayList) {
        items.addAll(arrayList);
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
    public DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // The first use of a row inflates it and stores its holder in the tag; recycled rows read
        // the holder back instead of looking views up by id again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_doctor_group, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem entity = items.get(position);

        if (entity.selected) {
            mHolder.iv_select.setImageResource(R.drawable.icon_selected);
        } else {
            mHolder.iv_select.setImageResource(R.drawable.btn_doctor_group_off);
        }

        ImageLoader.getInstance().displayImage(entity.pic, mHolder.iv_head_img);
        mHolder.tv_name.setText(entity.name);
        mHolder.tv_specialty.setText(entity.specialty);
        // type 1 shows the green 普通 badge, and every other value, including 0, shows the blue 专项
        // badge.
        if (entity.type == 1) {
            mHolder.tv_type.setText("普通");
            mHolder.tv_type.setTextColor(Color.parseColor("#41CC92"));
            mHolder.tv_type.setBackgroundResource(R.drawable.bg_doctor_group_type2);
        } else {
            mHolder.tv_type.setText("专项");
            mHolder.tv_type.setTextColor(Color.parseColor("#6BB2FD"));
            mHolder.tv_type.setBackgroundResource(R.drawable.bg_doctor_group_type);
        }

        // The tag carries this row's position, and the listener is set again on every bind, so a
        // recycled row toggles the item it now shows.
        mHolder.rl_select.setTag(position);
        mHolder.tv_memberCnt.setText(entity.memberCnt + "人");

        mHolder.rl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickPostion = (Integer) v.getTag();

                DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem item = items.get(clickPostion);
                // Flipping the entity and calling notifyDataSetChanged lets the next getView draw
                // the icon from the new selected value.
                item.selected = !item.selected;


                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_specialty)
        TextView tv_specialty;
        @BindView(R.id.iv_head_img)
        CircleImageView iv_head_img;
        @BindView(R.id.rl_select)
        RelativeLayout rl_select;
        @BindView(R.id.tv_memberCnt)
        TextView tv_memberCnt;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.tv_type)
        TextView tv_type;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
