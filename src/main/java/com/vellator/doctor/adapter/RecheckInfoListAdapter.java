/*
 * Binds recheck records into rows and attaches to each row a click that opens
 * RecheckInfoDetailActivity. The flag list shown in a row and the one passed to the detail page
 * are the same: recheckedFlags when recordStatus is 3, otherwise waitingManualRecheckFlags.
 * refresh replaces the records and the highlight keyword together, while add appends a page and
 * keeps the current keyword, so later pages are highlighted with the keyword of the last refresh.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellator.doctor.R;
import com.vellator.doctor.activity.web.RecheckInfoDetailActivity;
import com.vellator.doctor.entity.Inspect.RecheckInfoListEntity;
import com.vellator.doctor.util.KeywordUtil;

import java.util.ArrayList;

/**
 * 复查提醒列表：每行显示体检人（姓名、性别、年龄）、所属公司、体检日期和复查标签；
 * 搜索时姓名中的关键词高亮。点击行打开体检报告和复查标签页：状态3（已复查）带已启用的标签，
 * 其他状态带待启用的标签。
 */
public class RecheckInfoListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference: refresh and add change the list passed to the constructor, so the
     * caller's list changes with them.
     */
    private ArrayList<RecheckInfoListEntity.RecheckInfoListData.RecheckInfoInfoItem.RecordItem> items;
    /**
     * 搜索关键词，为空时不高亮
     */
    private String keyword;

    public RecheckInfoListAdapter(Context context, ArrayList<RecheckInfoListEntity.RecheckInfoListData.RecheckInfoInfoItem.RecordItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 刷新数据
     */
    public void refresh(ArrayList<RecheckInfoListEntity.RecheckInfoListData.RecheckInfoInfoItem.RecordItem> list, String keyword) {
        this.keyword = keyword;
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void add(ArrayList<RecheckInfoListEntity.RecheckInfoListData.RecheckInfoInfoItem.RecordItem> list) {
        // Appending keeps the earlier rows and their positions, so the new page continues after
        // the last row.
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RecheckInfoListEntity.RecheckInfoListData.RecheckInfoInfoItem.RecordItem getItem(int position) {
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
            convertView = inflater.inflate(R.layout.item_recheck_info, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RecheckInfoListEntity.RecheckInfoListData.RecheckInfoInfoItem.RecordItem item = items.get(position);

        // A null or empty keyword shows the plain name; otherwise KeywordUtil builds a
        // SpannableString from the name and keyword using the color #1FC926.
        if (TextUtils.isEmpty(keyword)) {
            holder.tvName.setText(item.userName);
        } else {
            SpannableString name = KeywordUtil.matcherSearchTitle(Color.parseColor("#1FC926"), item.userName, keyword);
            holder.tvName.setText(name);
        }
        // 性别1为男，其他为女
        holder.ivSex.setImageResource(item.gender == 1 ? R.drawable.icon_sex_man : R.drawable.icon_sex_woman);
        // String concatenation turns, for example, age 35 into "35岁".
        holder.tvAge.setText(item.age + "岁");
        holder.tvCompany.setText(item.entName);
        holder.tvTime.setText(item.date);

        // recordStatus 3 picks recheckedFlags; every other status, including 0, picks
        // waitingManualRecheckFlags.
        final ArrayList<RecheckInfoListEntity.RecheckInfoListData.RecheckInfoInfoItem.RecordItem.RecheckFlag> flags =
                item.recordStatus == 3 ? item.recheckedFlags : item.waitingManualRecheckFlags;
        // 标签名以顿号连接；没有标签时不显示这一行
        StringBuilder sb = new StringBuilder();
        // A null flag list is handled like an empty one: the text stays empty and the row is
        // hidden.
        if (flags != null) {
            for (RecheckInfoListEntity.RecheckInfoListData.RecheckInfoInfoItem.RecordItem.RecheckFlag flag : flags) {
                // The separator goes before every name but the first, so flags A, B, C give
                // "A、B、C".
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(flag.name);
            }
        }
        holder.tvFlags.setText(sb.toString());
        holder.tvFlags.setVisibility(sb.length() > 0 ? View.VISIBLE : View.GONE);

        // A new listener is set on each bind so a recycled row opens the record it shows now; item
        // and flags are final so the listener can capture them.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecheckInfoDetailActivity.action2RecheckInfoDetailActivity(context, item.userName, item.reportUrl,
                        flags, item.recordStatus, item.recordId);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        ImageView ivSex;
        TextView tvAge;
        TextView tvCompany;
        TextView tvTime;
        TextView tvFlags;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivSex = (ImageView) view.findViewById(R.id.iv_sex);
            tvAge = (TextView) view.findViewById(R.id.tv_age);
            tvCompany = (TextView) view.findViewById(R.id.tv_company);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvFlags = (TextView) view.findViewById(R.id.tv_flags);
        }
    }
}
