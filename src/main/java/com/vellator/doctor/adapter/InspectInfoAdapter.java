/*
 * Drives an ExpandableListView of inspection items. Each group is an InspectItemGroup that shows
 * its name and amount. Its children are the group's items, each shown by name plus its sub-item
 * names joined into one line. The list and the optional click listener come in through the
 * constructor and are held as given. Rows are recycled through convertView, their TextViews are
 * looked up on every bind, and the sub-item text is rebuilt each time.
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
 * 体检预约详情-体检项目：分组为项目组（组名 + 金额），子项为一个体检项目及其包含的小项
 */
public class InspectInfoAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<InspectionAppointmentDetailEntity.InspectionAppointmentDetailData.InspectInfo.InspectItemGroup> groupArr;
    /**
     * 子项点击，为null时子项不响应点击
     */
    private View.OnClickListener onItemClickListener;

    public InspectInfoAdapter(Context context, List<InspectionAppointmentDetailEntity.InspectionAppointmentDetailData.InspectInfo.InspectItemGroup> groupArr,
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
    public InspectionAppointmentDetailEntity.InspectionAppointmentDetailData.InspectInfo.InspectItemGroup getGroup(int groupPosition) {
        return groupArr.get(groupPosition);
    }

    @Override
    public InspectionAppointmentDetailEntity.InspectionAppointmentDetailData.InspectInfo.InspectItemGroup.InspectItem getChild(int groupPosition, int childPosition) {
        return groupArr.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Group and child ids are bare positions that shift when the data changes, so they are
        // reported as not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent with attachToRoot false, so the row gets the parent's layout
            // params and the list adds it itself.
            convertView = inflater.inflate(R.layout.item_inspect_info_group, parent, false);
        }
        InspectionAppointmentDetailEntity.InspectionAppointmentDetailData.InspectInfo.InspectItemGroup group = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_group_name)).setText(group.groupName);
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(group.amount);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_inspect_info_child, parent, false);
        }
        InspectionAppointmentDetailEntity.InspectionAppointmentDetailData.InspectInfo.InspectItemGroup.InspectItem item = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.itemName);

        // 小项名以顿号连接，例如"血常规、尿常规"；没有小项时为空
        StringBuilder sb = new StringBuilder();
        // The builder is new on every bind, so a recycled row never keeps the previous item's
        // sub-item names.
        for (InspectionAppointmentDetailEntity.InspectionAppointmentDetailData.InspectInfo.InspectItemGroup.InspectItem.InspectSubItem subItem : item.subItem) {
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(subItem.subItemName);
        }
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(sb.toString());
        if (onItemClickListener != null) {
            // One shared listener serves every child row and receives only the tapped View, so it
            // cannot tell which item was tapped from its argument alone.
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
