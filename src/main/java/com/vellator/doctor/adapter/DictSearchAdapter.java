/*
 * Backs a paged ListView of knowledge-base entries. refresh replaces the held list's contents with
 * a first page, add appends the next page and clear empties the list; each ends with
 * notifyDataSetChanged. The list given to the constructor is the one these calls change, so the
 * caller sees the same elements. Each row shows a title and summary, and loads a picture only when
 * one is given.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.LibraryEntity;
import com.vellator.doctor.util.ImgUtil;

import java.util.ArrayList;

/**
 * 知识库列表：每行显示标题、摘要和配图（没有配图时不显示图片），点击行由页面打开详情
 */
public class DictSearchAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<LibraryEntity.LibraryItem> items;

    public DictSearchAdapter(Context context, ArrayList<LibraryEntity.LibraryItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 刷新数据
     */
    public void refresh(ArrayList<LibraryEntity.LibraryItem> list) {
        // Clears and refills the same list object rather than swapping in list, so the
        // constructor's reference keeps pointing at the shown data.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void add(ArrayList<LibraryEntity.LibraryItem> list) {
        // Appends after the existing rows. For example, 20 rows plus a page of 20 gives 40, and
        // the first 20 keep their positions.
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
    public LibraryEntity.LibraryItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dict_search, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LibraryEntity.LibraryItem item = items.get(position);
        holder.tvTitle.setText(item.title);
        holder.tvSummary.setText(item.summary);
        // Visibility is set in both branches, because a recycled row may come from an entry with
        // or without a picture. A null or empty pic removes the image from the layout with GONE.
        if (TextUtils.isEmpty(item.pic)) {
            holder.ivPic.setVisibility(View.GONE);
        } else {
            holder.ivPic.setVisibility(View.VISIBLE);
            ImgUtil.loadImageNormal(holder.ivPic, item.pic);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvSummary;
        ImageView ivPic;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvSummary = (TextView) view.findViewById(R.id.tv_summary);
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        }
    }
}
