/*
 * Lists patients in a ListView, as either group members or search results depending on isSearch.
 * Each row shows the avatar, age, a gender icon, a VIP star, the name, and the phone with company,
 * plus a horizontal strip of health tags fed to a fresh PatientTagsAdapter. In search mode the
 * group name is shown and the current keyword is painted red in the name and phone line through
 * changeRed. refresh, add, del and clear change the list the caller passed in, then redraw.
 */
package com.vellator.doctor.adapter.patient;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.util.DensityUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.entity.patient.PatientGroupListEntity;
import com.vellator.doctor.util.ImgUtil;
import com.vellator.doctor.view.CircleImageView;

import java.util.ArrayList;

/**
 * 搜索患者
 */

public class PatientManagementAdapter extends BaseAdapter {

    /**
     * The list passed to the constructor, kept by reference; every change below mutates it in
     * place.
     */
    private ArrayList<PatientGroupListEntity.PatientGroupData.PatientGroup.Patient> items;
    private boolean isSearch;
    /**
     * Set only by refresh and null until then, which changeRed treats as no highlight.
     */
    private String keyword;

    LayoutInflater inflater;
    private Context context;

    public PatientManagementAdapter(Context context, ArrayList<PatientGroupListEntity.PatientGroupData.PatientGroup.Patient> items, boolean isSearch) {
        this.items = items;
        this.context = context;
        this.isSearch = isSearch;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 刷新数据
     */
    public void refresh(ArrayList<PatientGroupListEntity.PatientGroupData.PatientGroup.Patient> list, String keyword) {
        // Stores the keyword for the next getView pass, then replaces all rows with the new list.
        this.keyword = keyword;
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 删除数据
     */
    public void del(int position) {
        // Position must be in 0..getCount()-1; later rows shift up by one.
        items.remove(position);
        notifyDataSetChanged();
    }


    /**
     * 加载更多
     */
    public void add(ArrayList<PatientGroupListEntity.PatientGroupData.PatientGroup.Patient> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PatientGroupListEntity.PatientGroupData.PatientGroup.Patient getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ID equals position, so IDs do not follow a patient across removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Row views are recycled: the holder is created once per inflated view and kept in its
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_patient_management, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PatientGroupListEntity.PatientGroupData.PatientGroup.Patient item = items.get(position);


        ImgUtil.loadImage(holder.iv_head_img, item.headImg);

        // Age gets the 岁 suffix, so 35 shows as 35岁.
        holder.tv_age.setText(item.age + "岁");

        // Gender 1 shows the male icon; any other value, including 0, shows the female icon.
        holder.iv_sex.setImageResource(item.gender == 1 ? R.drawable.icon_sex_man : R.drawable.icon_sex_woman);

        holder.tv_group_name.setVisibility(isSearch ? View.VISIBLE : View.GONE);
        holder.tv_group_name.setText(item.groupName);

        if (item.vip) {
            holder.iv_star.setVisibility(View.VISIBLE);
        } else {
            holder.iv_star.setVisibility(View.GONE);
        }


        changeRed(holder.tv_name, keyword, item.userName);
        // The keyword can match either the phone number or the company name, since both are in one
        // string. For example, mobile 13800001111 with keyword 0000 gives start 3 and end 7, so
        // characters 3 to 6 turn red.
        changeRed(holder.tv_specialty, keyword, item.mobile + "  |  " + item.entName);

        // A new layout manager and tag adapter are created on every bind, so a recycled row never
        // keeps the previous patient's tags.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        PatientTagsAdapter adapter = new PatientTagsAdapter(context);
        holder.recyclerView_tags.setAdapter(adapter);
        holder.recyclerView_tags.setNestedScrollingEnabled(false);
        holder.recyclerView_tags.setLayoutManager(layoutManager);

        // With tags, the phone line gets no bottom margin; without them it gets 15 dp converted to
        // pixels. Both branches set the margin so that recycled rows do not keep the old value.
        if (item.healthFlag != null && !item.healthFlag.isEmpty()) {
            holder.recyclerView_tags.setVisibility(View.VISIBLE);
            adapter.refresh(item.healthFlag);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.tv_specialty.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dip2px(context, 0);
            holder.tv_specialty.setLayoutParams(layoutParams);
        } else {
            holder.recyclerView_tags.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.tv_specialty.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dip2px(context, 15);
            holder.tv_specialty.setLayoutParams(layoutParams);

        }

        return convertView;
    }

    private void changeRed(TextView textView, String str, String text) {
        // Only the first occurrence is painted, and matching is case-sensitive. For example, text
        // 张三丰 with keyword 三 gives start 1 and end 2, so only 三 turns red. With no match, or
        // outside search mode, the plain text is set.
        if (isSearch && !TextUtils.isEmpty(str)) {
            SpannableString spannableString = new SpannableString(text);
            int indexStart = text.indexOf(str);
            if (indexStart != -1) {
                int indexEnd = indexStart + str.length();
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0800")), indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            } else {
                textView.setText(text);
            }
        } else {
            textView.setText(text);
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the matching binding class.
     */
    static class ViewHolder {
        @BindView(R.id.iv_head_img)
        CircleImageView iv_head_img;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_age)
        TextView tv_age;
        @BindView(R.id.iv_sex)
        ImageView iv_sex;
        @BindView(R.id.tv_specialty)
        TextView tv_specialty;
        @BindView(R.id.iv_star)
        ImageView iv_star;
        @BindView(R.id.recyclerView_tags)
        RecyclerView recyclerView_tags;

        @BindView(R.id.tv_group_name)
        TextView tv_group_name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
