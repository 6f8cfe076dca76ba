/*
 * Feeds a grid of filter conditions whose selected flag lives on each TypeItem. getView mirrors
 * that flag into the cell's selected state. The screen toggles a cell by changing item.selected
 * and refreshing, and reset clears every flag at once. refresh refills the constructor's list in
 * place.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.doctor.DoctorGroupQueryParameterEntity;

import java.util.ArrayList;

/**
 * 医生工作组筛选条件（类型、专长）网格：每格一个条件名，点击切换选中由页面处理
 */
public class DoctorGroupFilterConditionAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<DoctorGroupQueryParameterEntity.DoctorGroupQueryParameterData.TypeItem> items;

    public DoctorGroupFilterConditionAdapter(Context context, ArrayList<DoctorGroupQueryParameterEntity.DoctorGroupQueryParameterData.TypeItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 刷新数据
     */
    public void refresh(ArrayList<DoctorGroupQueryParameterEntity.DoctorGroupQueryParameterData.TypeItem> list) {
        // The constructor's list is cleared and refilled in place, so any other holder of that
        // reference sees the new conditions. The new items keep whatever selected value they
        // arrived with.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 重置：取消全部选中
     */
    public void reset() {
        // reset changes the items themselves, so the cleared state also shows in any other code
        // that reads these same TypeItem objects.
        for (DoctorGroupQueryParameterEntity.DoctorGroupQueryParameterData.TypeItem item : items) {
            item.selected = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DoctorGroupQueryParameterEntity.DoctorGroupQueryParameterData.TypeItem getItem(int position) {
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
            convertView = inflater.inflate(R.layout.item_filter_condition, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DoctorGroupQueryParameterEntity.DoctorGroupQueryParameterData.TypeItem item = items.get(position);
        holder.tvCondition.setText(item.name);
        // 选中与否由背景和文字颜色的selector区分
        holder.tvCondition.setSelected(item.selected);
        return convertView;
    }

    static class ViewHolder {
        TextView tvCondition;

        ViewHolder(View view) {
            tvCondition = (TextView) view.findViewById(R.id.tv_condition);
        }
    }
}
