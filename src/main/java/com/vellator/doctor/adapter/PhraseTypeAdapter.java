/*
 * Lists PhraseTag categories by name and marks the row whose position equals index as selected, on
 * both the row and its text. refresh replaces the entries and the selection together, while update
 * moves only the selection; both redraw through notifyDataSetChanged.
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
 * 常用语分类列表（左侧）：每行一个分类名，当前分类显示为选中状态
 */
public class PhraseTypeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<PhraseTag> items = new ArrayList<>();
    /**
     * 当前选中分类的位置
     */
    private int index = 0;

    public PhraseTypeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 刷新数据，并选中index位置的分类
     */
    public void refresh(ArrayList<PhraseTag> list, int index) {
        // index is not checked against the list size; a value outside 0 to size-1 matches no
        // position, so no row shows as selected.
        this.index = index;
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 更改选中的分类
     */
    public void update(int index) {
        // The entries stay as they are; only the position compared in getView changes.
        this.index = index;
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
        if (convertView == null) {
            // No holder is kept, so the TextView is looked up on every bind, whether the row is
            // new or recycled.
            convertView = inflater.inflate(R.layout.item_phrase_type, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(items.get(position).getTagName());
        // 选中与否由背景和文字颜色的selector区分
        convertView.setSelected(position == index);
        tvName.setSelected(position == index);
        return convertView;
    }
}
