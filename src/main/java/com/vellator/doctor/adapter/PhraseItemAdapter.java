/*
 * Renders one row per PhraseTag and uses getType to decide what the row shows: type 1 shows the
 * group name with the arrow visible, and every other type shows the phrase text with the arrow
 * gone. refresh copies the entries into the adapter's own list rather than keeping the caller's
 * list.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.PhraseTag;

import java.util.ArrayList;

/**
 * 常用语列表：类型2的行是一条常用语，显示用语内容；类型1的行是子分组，显示分组名和右箭头。
 * 点击行由页面处理（用语打开详情，子分组打开下一级列表）。
 */
public class PhraseItemAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Initialized here so getCount returns 0 before the first refresh.
     */
    private ArrayList<PhraseTag> items = new ArrayList<>();

    public PhraseItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 刷新数据
     */
    public void refresh(ArrayList<PhraseTag> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PhraseTag getItem(int position) {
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
            convertView = inflater.inflate(R.layout.item_phrase, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhraseTag item = items.get(position);
        // Any type other than 1, not only 2, is drawn as a phrase row.
        if (item.getType() == 1) {
            holder.tvContent.setText(item.getTagName());
            // Both branches set the arrow's visibility because rows are recycled; otherwise a row
            // would keep the arrow state of the row it showed before.
            holder.ivArrow.setVisibility(View.VISIBLE);
        } else {
            holder.tvContent.setText(item.getPhrase());
            holder.ivArrow.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvContent;
        View ivArrow;

        ViewHolder(View view) {
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            ivArrow = view.findViewById(R.id.iv_arrow);
        }
    }
}
