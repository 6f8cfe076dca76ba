/*
 * Shows department rows from ReportRoomItem objects, reading isSelected both for the name's
 * selected state and for the check mark. The list is shared with the page, which changes
 * isSelected and asks for a redraw. refresh swaps in a new list object rather than copying into
 * the old one.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.ReportRoomItem;

import java.util.ArrayList;

/**
 * 报告解读服务设置中的科室列表：每行一个科室名，已选科室显示勾选标记，点击由页面处理
 */
public class ReportExplainServiceAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * 与页面共用同一个列表
     */
    private ArrayList<ReportRoomItem> items;

    public ReportExplainServiceAdapter(Context context, ArrayList<ReportRoomItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 换成新的列表并刷新
     */
    public void refresh(ArrayList<ReportRoomItem> list) {
        // From here on the adapter no longer follows the list it held before, only this new one.
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ReportRoomItem getItem(int position) {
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
            convertView = inflater.inflate(R.layout.item_report_room, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // isSelected is read fresh on every bind, so a flag the page changes takes effect at the
        // next notifyDataSetChanged.
        ReportRoomItem item = items.get(position);
        holder.tvName.setText(item.roomName);
        holder.tvName.setSelected(item.isSelected);
        // INVISIBLE still takes up layout space, so the row layout does not change when the mark
        // is toggled.
        holder.ivSelect.setVisibility(item.isSelected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        View ivSelect;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivSelect = view.findViewById(R.id.iv_select);
        }
    }
}
