/*
 * Feeds a ListView of sent reminders from a private list that refresh replaces wholesale. getView
 * recycles rows through a ViewHolder kept in each row's tag, and binds each AdviceItem's content
 * and creation time.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.AdviceItem;

import java.util.ArrayList;

/**
 * 已发送的提醒列表：每行显示提醒内容和发送时间
 */
public class AdviceAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter. refresh copies the caller's elements into it, so later additions or
     * removals in the caller's list show only after refresh is called again.
     */
    private ArrayList<AdviceItem> items = new ArrayList<>();

    public AdviceAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 刷新数据，null视为没有提醒
     */
    public void refresh(ArrayList<AdviceItem> list) {
        // The list is cleared first, so passing null or an empty list leaves zero rows after the
        // refresh.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AdviceItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so a given reminder's id changes whenever the list is
        // refreshed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the inflater applies no parent-based layout params to
            // the row root.
            convertView = inflater.inflate(R.layout.item_advice, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set when it was inflated, so findViewById
            // runs once per row view rather than on every bind.
            holder = (ViewHolder) convertView.getTag();
        }
        AdviceItem item = items.get(position);
        holder.tvContent.setText(item.getContent());
        holder.tvTime.setText(item.getCreateTime());
        return convertView;
    }

    static class ViewHolder {
        TextView tvContent;
        TextView tvTime;

        ViewHolder(View view) {
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
