/*
 * Feeds a grid of institution filter chips: each cell shows a CompanyItem's name and shows its
 * selected flag through the TextView's selected state. The page owns the item objects and flips
 * their selected flags on click, while the adapter only reads those flags in getView and clears
 * them all in reset. refresh copies the new entries into the list given at construction, so that
 * list object stays shared with whoever created the adapter.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentFilterConditionEntity;

import java.util.ArrayList;

/**
 * 体检预约筛选条件：体检机构网格，每格一个机构名，点击切换选中由页面处理
 */
public class InspectionAppointmentCompanyFilterAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied: refresh and reset change this same list and the objects in
     * it, so the caller sees those changes too.
     */
    private ArrayList<InspectionAppointmentFilterConditionEntity.InspectionAppointmentFilterConditionData.CompanyItem> items;

    public InspectionAppointmentCompanyFilterAdapter(Context context, ArrayList<InspectionAppointmentFilterConditionEntity.InspectionAppointmentFilterConditionData.CompanyItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 刷新数据
     */
    public void refresh(ArrayList<InspectionAppointmentFilterConditionEntity.InspectionAppointmentFilterConditionData.CompanyItem> list) {
        // Clearing and then adding replaces the contents in place, so the reference handed to the
        // constructor keeps pointing at the data on screen.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 重置：取消全部选中
     */
    public void reset() {
        // Only the selected flags change and names and order stay, so after the redraw every cell
        // shows as unselected.
        for (InspectionAppointmentFilterConditionEntity.InspectionAppointmentFilterConditionData.CompanyItem item : items) {
            item.selected = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public InspectionAppointmentFilterConditionEntity.InspectionAppointmentFilterConditionData.CompanyItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell carries its ViewHolder in its tag, so the TextView is looked up only
        // when a new cell is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_filter_condition, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InspectionAppointmentFilterConditionEntity.InspectionAppointmentFilterConditionData.CompanyItem item = items.get(position);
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
