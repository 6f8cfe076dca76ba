/*
 * Feeds an expandable list where each group is a PrimaryWarning shown by its date title and each
 * child is a Consult warning row with avatar, name, sex icon, VIP star, time, message, group name
 * and type. The list given to the constructor is kept, not copied, and clear, add and refresh
 * change it in place, each followed by notifyDataSetChanged so the list redraws. Selection lives
 * in each Consult's isChecked flag: row checkboxes, select and selectAll write it,
 * getAllCheckedIds reads it, and leaving edit mode clears it. Rows are recycled, with their view
 * holder kept in the view tag.
 */
package com.vellator.doctor.adapter.patient;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.model.Consult;
import com.vellator.doctor.R;
import com.vellator.doctor.entity.patient.PatientWarningListEntity;
import com.vellator.doctor.listener.OnCheckedListener;
import com.vellator.doctor.listener.OnHeadClickListener;
import com.vellator.doctor.util.ImgUtil;
import com.vellator.doctor.view.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PatientWarningAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<PatientWarningListEntity.WarningHistoryListData.PrimaryWarning> groupArr;
    /**
     * Starts false, so child checkboxes stay hidden until setEdit(true).
     */
    private boolean mEdit;
    private OnHeadClickListener onHeadClickListener;
    /**
     * selectAll, select and the row checkboxes call this without a null check, so it must be
     * non-null whenever selection can change.
     */
    private OnCheckedListener mCheckListener;

    /**
     * groupArr must be non-null and mutable, since clear, add and refresh modify it and the caller
     * sees those changes.
     */
    public PatientWarningAdapter(Context context, List<PatientWarningListEntity.WarningHistoryListData.PrimaryWarning> groupArr, OnHeadClickListener onHeadClickListener, OnCheckedListener onCheckListner) {
        this.context = context;
        this.groupArr = groupArr;
        this.onHeadClickListener = onHeadClickListener;
        this.mCheckListener = onCheckListner;
    }

    public void clear() {
        groupArr.clear();
        notifyDataSetChanged();
    }

    public void add(List<PatientWarningListEntity.WarningHistoryListData.PrimaryWarning> list) {
        groupArr.addAll(list);
        notifyDataSetChanged();
    }

    public void refresh(List<PatientWarningListEntity.WarningHistoryListData.PrimaryWarning> list) {
        groupArr.clear();
        groupArr.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Turning edit mode off unchecks every warning first, so no selection carries over into the
     * next edit session; mCheckListener is not told about this reset.
     */
    public void setEdit(boolean edit) {
        this.mEdit = edit;
        if (!mEdit)
            resetAll();
        notifyDataSetChanged();
    }

    private void resetAll() {
        for (int i = 0; i < getGroupCount(); i++) {
            for (int j = getChildrenCount(i) - 1; j >= 0; j--) {
                groupArr.get(i).warning.get(j).isChecked = false;
            }
        }
    }

    /**
     * Flattens the groups in group order, then child order; the returned list holds the same
     * Consult objects, so changing them changes the adapter's data.
     */
    public List<Consult> getAllWarnings() {
        List<Consult> list = new ArrayList<>();
        for (PatientWarningListEntity.WarningHistoryListData.PrimaryWarning warning : groupArr) {
            list.addAll(warning.warning);
        }
        return list;
    }

    /**
     * Walks every child of every group; with no groups or nothing checked the result is empty.
     */
    public List<Integer> getAllCheckedIds() {
        List<Integer> list = new ArrayList<>();
        Iterator<PatientWarningListEntity.WarningHistoryListData.PrimaryWarning> iterator = groupArr.iterator();
        while (iterator.hasNext()) {
            for (Consult consult : iterator.next().warning) {
                if (consult.isChecked) {
                    list.add(Integer.valueOf(consult.warningId));
                }
            }
        }
        return list;
    }

    /**
     * Sets all children to the same state and then always passes true to the listener, even when
     * clearing.
     */
    public void selectAll(boolean isChecked) {
        for (PatientWarningListEntity.WarningHistoryListData.PrimaryWarning warning : groupArr) {
            for (Consult consult : warning.warning) {
                consult.isChecked = isChecked;
            }
        }

        notifyDataSetChanged();
        mCheckListener.onCheckedChanged(true);
    }

    /**
     * Toggles one child's flag; both positions must be in range or the list lookup in getChild
     * throws.
     */
    public void select(int groupPosition, int childPosition) {
        Consult consult = getChild(groupPosition, childPosition);
        consult.isChecked = !consult.isChecked;
        notifyDataSetChanged();
        mCheckListener.onCheckedChanged(true);
    }

    @Override
    public int getGroupCount() {
        return groupArr.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupArr.get(groupPosition).warning.size();
    }

    @Override
    public PatientWarningListEntity.WarningHistoryListData.PrimaryWarning getGroup(int groupPosition) {
        return groupArr.get(groupPosition);
    }

    @Override
    public Consult getChild(int groupPosition, int childPosition) {
        return groupArr.get(groupPosition).warning.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids are just child positions, so they repeat across groups; getChildView compares this
     * id with the child count to find the last row.
     */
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
        ViewHolderGroup viewHolderGroup;
        // Inflates only when the list supplies no recycled view; a recycled view already carries
        // its holder in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_patient_warning_group, null);
            viewHolderGroup = new ViewHolderGroup(convertView);
            convertView.setTag(viewHolderGroup);
        } else {
            viewHolderGroup = (ViewHolderGroup) convertView.getTag();
        }
        PatientWarningListEntity.WarningHistoryListData.PrimaryWarning warning = groupArr.get(groupPosition);
        viewHolderGroup.tv_group_name.setText(warning.dateTitle);
        return convertView;
    }

    /**
     * Created once per inflated header row and stored in that row's tag.
     */
    static class ViewHolderGroup {
        @BindView(R.id.tv_group_name)
        TextView tv_group_name;

        ViewHolderGroup(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild viewHolderChild;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_patient_warning_child, null);
            viewHolderChild = new ViewHolderChild(convertView);
            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }
        // Held as a final local so the click and check listeners below act on this exact Consult,
        // not on whichever row the view shows later.
        final Consult warningEntity = groupArr.get(groupPosition).warning.get(childPosition);
        ImgUtil.loadImage(viewHolderChild.iv_item_alarm_head, warningEntity.headImg);
        viewHolderChild.tv_item_alarm_name.setText(warningEntity.userName);
        // gender 1 shows the man icon; any other value, 0 included, shows the woman icon.
        viewHolderChild.iv_item_patient_sex.setImageResource(warningEntity.gender == 1 ? R.drawable.icon_sex_man : R.drawable.icon_sex_woman);
        if(warningEntity.vip){
            viewHolderChild.iv_item_patient_star.setVisibility(View.VISIBLE);
        }else{
            viewHolderChild.iv_item_patient_star.setVisibility(View.GONE);
        }
        viewHolderChild.tv_item_alarm_time.setText(warningEntity.genTime);
        viewHolderChild.tv_item_alarm_message.setText(warningEntity.warningContent);
        // The group name is wrapped in brackets, so "Ward A" shows as "[Ward A]"; a null name
        // shows as "[null]".
        viewHolderChild.tv_item_group_name.setText("[" + warningEntity.groupName + "]");
        viewHolderChild.tv_item_alarm_type_name.setText(warningEntity.warningTypeName);

        viewHolderChild.iv_item_alarm_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The head click is forwarded only when groupId is not 1, groupType is not 3, and
                // a head listener was supplied.
                if (warningEntity.groupId != 1
                        && warningEntity.groupType != 3
                        && onHeadClickListener != null) {
                    onHeadClickListener.onHeadClick(groupPosition, childPosition);
                }
            }
        });
        // Hide the divider under the last child of the group
        if (getChildId(groupPosition, childPosition) == (getChildrenCount(groupPosition) - 1)) {
            // For example, with 3 children, child id 2 equals 3 - 1, so only the third row hides
            // its divider.
            viewHolderChild.view_line.setVisibility(View.GONE);
        } else
            viewHolderChild.view_line.setVisibility(View.VISIBLE);

        // The listener is replaced before setChecked runs, so on a recycled row the setChecked
        // call writes into this row's Consult and not the one the view showed before. If the state
        // changes, setChecked fires this listener, which stores the same value back and notifies
        // mCheckListener.
        viewHolderChild.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                warningEntity.isChecked = isChecked;
                mCheckListener.onCheckedChanged(isChecked);
            }
        });
        viewHolderChild.checkbox.setChecked(warningEntity.isChecked);
        // Outside edit mode the checkbox is hidden but still bound, so the right state already
        // shows when edit mode is switched on.
        viewHolderChild.checkbox.setVisibility(mEdit ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Fields are not private because the generated binding class assigns them directly.
     */
    static class ViewHolderChild {
        @BindView(R.id.iv_item_alarm_head)
        CircleImageView iv_item_alarm_head;
        @BindView(R.id.tv_item_alarm_name)
        TextView tv_item_alarm_name;
        @BindView(R.id.iv_item_patient_sex)
        ImageView iv_item_patient_sex;
        @BindView(R.id.iv_item_patient_star)
        ImageView iv_item_patient_star;
        @BindView(R.id.tv_item_alarm_time)
        TextView tv_item_alarm_time;
        @BindView(R.id.tv_item_alarm_message)
        TextView tv_item_alarm_message;
        @BindView(R.id.tv_item_group_name)
        TextView tv_item_group_name;
        @BindView(R.id.tv_item_alarm_type_name)
        TextView tv_item_alarm_type_name;
        @BindView(R.id.view_line)
        View view_line;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        ViewHolderChild(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returning true for every child lets child clicks reach the list's click listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
