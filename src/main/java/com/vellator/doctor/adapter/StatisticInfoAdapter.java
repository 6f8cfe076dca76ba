/*
 * Binds rank records into rows showing a rank and a name, and marks the current user's row through
 * its activated state. refresh replaces the records and the list type, add appends the next page,
 * and clearData empties the list. All three change the list given to the constructor and then
 * redraw.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.StatisticInfoListEntity;

import java.util.ArrayList;

/**
 * 排行榜列表：每行显示名次和名称。本人（belongTo为1）的一行显示为"我"并以底色突出；
 * 数据无效（dataStatus不为1）的一行名次显示"--"。
 */
public class StatisticInfoAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor's list is kept as is, so refresh, add and clearData all change the caller's
     * list as well.
     */
    private ArrayList<StatisticInfoListEntity.StatisticInfoListData.RankInfo.Record> items;
    /**
     * 榜单类型：true为医生好评率榜，false为工作组咨询回复占比榜
     */
    private boolean isGood;

    public StatisticInfoAdapter(Context context, ArrayList<StatisticInfoListEntity.StatisticInfoListData.RankInfo.Record> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 刷新数据
     */
    public void refresh(ArrayList<StatisticInfoListEntity.StatisticInfoListData.RankInfo.Record> list, boolean isGood) {
        // The list type is stored together with the data it describes; add keeps the type set by
        // the last refresh.
        this.isGood = isGood;
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void add(ArrayList<StatisticInfoListEntity.StatisticInfoListData.RankInfo.Record> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Empties the caller's list too, since the adapter holds that same object.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public StatisticInfoListEntity.StatisticInfoListData.RankInfo.Record getItem(int position) {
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
            convertView = inflater.inflate(R.layout.item_statistic_rank, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StatisticInfoListEntity.StatisticInfoListData.RankInfo.Record item = items.get(position);
        // Only dataStatus 1 shows the number: rankIndex 5 with dataStatus 1 shows "5", and with
        // dataStatus 0 it shows "--".
        holder.tvRank.setText(item.dataStatus == 1 ? String.valueOf(item.rankIndex) : "--");
        // belongTo 1 shows "我" instead of the name, whatever name holds.
        holder.tvName.setText(item.belongTo == 1 ? "我" : item.name);
        // activated, not selected: the list view sets each row's selected state itself
        convertView.setActivated(item.belongTo == 1);
        return convertView;
    }

    static class ViewHolder {
        TextView tvRank;
        TextView tvName;

        ViewHolder(View view) {
            tvRank = (TextView) view.findViewById(R.id.tv_rank);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
