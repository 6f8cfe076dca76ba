/*
 * Drives an ExpandableListView of appointment information. Each group is one AppointmentGroupInfo
 * shown by its groupName, and its children are that group's items, each shown as a title and
 * content. The list and the optional click listener come in through the constructor and are held
 * as given, so the caller's later changes to the list show only after notifyDataSetChanged. Group
 * and child rows are recycled through convertView, and their TextViews are looked up again on
 * every bind.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentDetailEntity;

import java.util.List;

/**
 * 体检预约详情-预约信息：分组为信息类别（groupName），子项为一条信息（标题 + 内容）
 */
public class AppointmentInfoAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<InspectionAppointmentDetailEntity.InspectionAppointmentDetailData.AppointmentInfo.AppointmentGroupInfo> groupArr;
    /**
     * 子项点击，为null时子项不响应点击
     */
    private View.OnClickListener onItemClickListener;

    public AppointmentInfoAdapter(Context context, List<InspectionAppointmentDetailEntity.InspectionAppointmentDetailData.AppointmentInfo.AppointmentGroupInfo> groupArr,
                                  View.OnClickListener onItemClickListener) {
        this.context = context;
        this.groupArr = groupArr;
        this.onItemClickListener = onItemClickListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return groupArr.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's items list, so an empty list gives a group
        // that expands to nothing.
        return groupArr.get(groupPosition).items.size();
    }

    @Override
    public InspectionAppointmentDetailEntity.InspectionAppointmentDetailData.AppointmentInfo.AppointmentGroupInfo getGroup(int groupPosition) {
        return groupArr.get(groupPosition);
    }

    @Override
    public InspectionAppointmentDetailEntity.InspectionAppointmentDetailData.AppointmentInfo.AppointmentGroupInfo.AppointmentItem getChild(int groupPosition, int childPosition) {
        return groupArr.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are bare positions and shift whenever groups are added or removed, which is why
        // hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent with attachToRoot false, so the row gets the parent's layout
            // params but is left for the list to add.
            convertView = inflater.inflate(R.layout.item_appointment_info_group, parent, false);
        }
        TextView tvGroupName = (TextView) convertView.findViewById(R.id.tv_group_name);
        tvGroupName.setText(getGroup(groupPosition).groupName);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_appointment_info_child, parent, false);
        }
        InspectionAppointmentDetailEntity.InspectionAppointmentDetailData.AppointmentInfo.AppointmentGroupInfo.AppointmentItem item = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.content);
        if (onItemClickListener != null) {
            // The same listener goes on every child row and receives only the tapped View, so it
            // cannot tell which item was tapped from its argument alone. Because it is one shared
            // object, a recycled row keeps the right listener.
            convertView.setOnClickListener(onItemClickListener);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself selectable, so the list's child click handling stays enabled
        // for all of them.
        return true;
    }
}
