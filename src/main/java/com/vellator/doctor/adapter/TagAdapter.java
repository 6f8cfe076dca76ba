/*
 * Backs a plain AdapterView of archive tags. Each recycled row is inflated from item_choose_tag
 * once, and its label TextView is cached in a ViewHolder stored as the view's tag. Every call to
 * getView then writes the tag's name and mirrors its checked flag as the view's selected state.
 * The list is the caller's own, so edits to it appear only after the caller notifies the adapter.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.ArchiveTagEntity;

import java.util.ArrayList;

/**
 * 归档标签网格：每格一个标签名，已选中的标签显示为选中状态
 */
public class TagAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and read live by getCount, getItem and getView.
     */
    private ArrayList<ArchiveTagEntity.ArchiveTagData> items;

    public TagAdapter(Context context, ArrayList<ArchiveTagEntity.ArchiveTagData> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ArchiveTagEntity.ArchiveTagData getItem(int position) {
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
            convertView = inflater.inflate(R.layout.item_choose_tag, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the ViewHolder set in the branch above, so no lookup
            // by id happens here.
            holder = (ViewHolder) convertView.getTag();
        }
        ArchiveTagEntity.ArchiveTagData item = items.get(position);
        holder.btn_dict_label.setText(item.name);
        // Selected is written on every bind, both true and false, so a recycled view never keeps
        // the previous tag's highlight.
        holder.btn_dict_label.setSelected(item.checked);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.btn_dict_label)
        TextView btn_dict_label;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
