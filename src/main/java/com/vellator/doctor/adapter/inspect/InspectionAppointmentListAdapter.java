/*
 * Feeds a ListView of inspection appointment records. refresh replaces the rows and stores the
 * search keyword, and add appends a further page while keeping that keyword. getView reads both
 * the rows and the keyword on each bind. Rows are recycled through a ViewHolder cached in the
 * view's tag. Each bind also attaches a click listener that opens the detail screen with that
 * row's inspectId and recordStatus.
 */
package com.vellator.doctor.adapter.inspect;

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
import com.vellator.doctor.activity.inspect.InspectionAppointmentDetailActivity;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentListEntity;
import com.vellator.doctor.util.KeywordUtil;

import java.util.ArrayList;

/**
 * 体检预约列表：每行显示体检人（姓名、性别、年龄）、所属公司、体检套餐、类型和预约时间；
 * 搜索时姓名中的关键词高亮。点击行打开预约详情。
 */
public class InspectionAppointmentListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the caller's own list; refresh and add mutate it in place, so the caller sees the
     * same changes.
     */
    private ArrayList<InspectionAppointmentListEntity.InspectionAppointmentListData.InspectInfoItem.RecordItem> items;
    /**
     * 搜索关键词，为空时不高亮
     */
    private String keyword;

    public InspectionAppointmentListAdapter(Context context, ArrayList<InspectionAppointmentListEntity.InspectionAppointmentListData.InspectInfoItem.RecordItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 刷新数据
     */
    public void refresh(ArrayList<InspectionAppointmentListEntity.InspectionAppointmentListData.InspectInfoItem.RecordItem> list, String keyword) {
        // The keyword is stored before the rows change, so the notify below draws them with the
        // new highlighting.
        this.keyword = keyword;
        // Clearing first means an empty list empties the screen. list must not be null, because
        // ArrayList.addAll throws on null.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void add(ArrayList<InspectionAppointmentListEntity.InspectionAppointmentListData.InspectInfoItem.RecordItem> list) {
        // Appends without touching the keyword, so a further page of search results keeps the same
        // highlighting.
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public InspectionAppointmentListEntity.InspectionAppointmentListData.InspectInfoItem.RecordItem getItem(int position) {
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
            convertView = inflater.inflate(R.layout.item_inspection_appointment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture it; each listener keeps the
        // record from the bind that created it.
        final InspectionAppointmentListEntity.InspectionAppointmentListData.InspectInfoItem.RecordItem item = items.get(position);

        // A null or empty keyword shows the plain name. Otherwise the name is passed to
        // KeywordUtil.matcherSearchTitle together with the keyword and the color #1FC926.
        if (TextUtils.isEmpty(keyword)) {
            holder.tvName.setText(item.userName);
        } else {
            SpannableString name = KeywordUtil.matcherSearchTitle(Color.parseColor("#1FC926"), item.userName, keyword);
            holder.tvName.setText(name);
        }
        // 性别1为男，其他为女
        holder.ivSex.setImageResource(item.gender == 1 ? R.drawable.icon_sex_man : R.drawable.icon_sex_woman);
        // The age gets a suffix appended, so an age of 35 shows as 35岁.
        holder.tvAge.setText(item.age + "岁");
        holder.tvCompany.setText(item.companyName);
        holder.tvInspectName.setText(item.inspectName);
        holder.tvType.setText(item.typeString);
        holder.tvTime.setText(item.time);

        // A new listener is set on every bind and replaces the one left from the view's previous
        // row, so a recycled view opens the record it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InspectionAppointmentDetailActivity.action2InspectionAppointmentDetailActivity(context, item.inspectId, item.recordStatus);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        ImageView ivSex;
        TextView tvAge;
        TextView tvCompany;
        TextView tvInspectName;
        TextView tvType;
        TextView tvTime;

        /**
         * Finds every child view once, when the row is inflated; later binds reuse these
         * references.
         */
        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivSex = (ImageView) view.findViewById(R.id.iv_sex);
            tvAge = (TextView) view.findViewById(R.id.tv_age);
            tvCompany = (TextView) view.findViewById(R.id.tv_company);
            tvInspectName = (TextView) view.findViewById(R.id.tv_inspect_name);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
