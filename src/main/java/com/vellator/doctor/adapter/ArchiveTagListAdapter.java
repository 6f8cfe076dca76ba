/*
 * Renders a ListView of tag groups. Each row shows the group name and a joined list of the tags
 * held in that group's visiableItems. Rows are recycled through a ViewHolder stored in the view
 * tag, and the tag text is rebuilt on every bind.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.ArchiveTagEntity;

import java.util.ArrayList;

/**
 * 归档标签分组列表：每行显示分组名和该组已选中的标签（visiableItems），点击行由页面打开标签选择
 */
public class ArchiveTagListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * 与页面共用同一个列表，页面修改后调用notifyDataSetChanged
     */
    private ArrayList<ArchiveTagEntity.ArchiveTagData> items;

    public ArchiveTagListAdapter(Context context, ArrayList<ArchiveTagEntity.ArchiveTagData> items) {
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
            convertView = inflater.inflate(R.layout.item_archive_tag, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ArchiveTagEntity.ArchiveTagData item = items.get(position);
        holder.tvName.setText(item.name);

        // 已选中的标签以顿号连接，例如"高血压、糖尿病"；没有选中时不显示内容
        StringBuilder sb = new StringBuilder();
        // A null visiableItems takes the same path as an empty list and leaves the builder empty.
        if (item.visiableItems != null) {
            for (ArchiveTagEntity.ArchiveTagData data : item.visiableItems) {
                // The separator goes before every name except the first, so one tag shows just its
                // name and three tags show two separators.
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(data.name);
            }
        }
        // The text is set even when it is empty, because a recycled row would otherwise keep the
        // previous group's tags.
        holder.tvContent.setText(sb.toString());
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvContent;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
