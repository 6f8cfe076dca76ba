/*
 * Feeds an expandable list in which each group is a dated header and each child is one patient
 * warning, and tracks which warnings are checked while edit mode is on. The group list is the
 * caller's own list, held by reference, and clear, add and refresh change it in place before
 * redrawing. Checked state lives on each Consult's isChecked flag, so it survives view recycling.
 * select, selectAll and the row checkbox all write that flag and report to the check listener,
 * while getAllCheckedIds reads the flags back across every group.
 */
package com.vellator.doctor.adapter;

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

import com.vellator.doctor.R;
import com.vellator.doctor.entity.Consult;
import com.vellator.doctor.entity.PatientWarningListEntity;
import com.vellator.doctor.listener.OnCheckedListener;
import com.vellator.doctor.listener.OnHeadClickListener;
import com.vellator.doctor.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PatientWarningAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Shared with the caller. Each entry's warning list supplies that group's children.
     */
    private List<PatientWarningListEntity.WarningHistoryListData.PrimaryWarning> groupArr;
    private OnHeadClickListener onHeadClickListener;
    private OnCheckedListener mCheckListener;
    /**
     * When true, child rows show their checkbox. It is changed through setEdit.
     */
    private boolean mEdit;

    public PatientWarningAdapter(Context context, List<PatientWarningListEntity.WarningHistoryListData.PrimaryWarning> groupArr, OnHeadClickListener
            onHeadClickListener, OnCheckedListener checkListener) {
        this.context = context;
        this.groupArr = groupArr;
        this.onHeadClickListener = onHeadClickListener;
        this.mCheckListener = checkListener;
    }

    /**
     * Also empties the caller's list, since it is the same object.
     */
    public void clear() {
        groupArr.clear();
        notifyDataSetChanged();
    }

    public void add(List<PatientWarningListEntity.WarningHistoryListData.PrimaryWarning> groupArr) {
        this.groupArr.addAll(groupArr);
        notifyDataSetChanged();
    }

    /**
     * Copies after clearing, so passing groupArr itself leaves the adapter empty.
     */
    public void refresh(List<PatientWarningListEntity.WarningHistoryListData.PrimaryWarning> groupArr) {
        this.groupArr.clear();
        this.groupArr.addAll(groupArr);
        notifyDataSetChanged();
    }

    /**
     * Leaving edit mode unchecks every warning first, so hidden checkboxes keep no old selections
     * for the next edit session.
     */
    public void setEdit(boolean edit) {
        mEdit = edit;
        if (!edit) {
            resetAll();
        }
        notifyDataSetChanged();
    }

    private void resetAll() {
        for (int i = 0; i < getGroupCount(); i++) {
            for (int j = getChildrenCount(i) - 1; j >= 0; j--) {
                groupArr.get(i).warning.get(j).isChecked = false;
            }
        }
    }

    public List<Consult> getAllWarnings() {
        List<Consult> warnings = new ArrayList<>();
        for (PatientWarningListEntity.WarningHistoryListData.PrimaryWarning primaryWarning : groupArr) {
            warnings.addAll(primaryWarning.warning);
        }
        return warnings;
    }

    /**
     * Gathers the warningId of each checked child, in group order and then child order. The result
     * is empty when nothing is checked.
     */
    public List<Integer> getAllCheckedIds() {
        List<Integer> warningIds = new ArrayList<>();
        for (PatientWarningListEntity.WarningHistoryListData.PrimaryWarning primaryWarning : groupArr) {
            for (Consult warning : primaryWarning.warning) {
                if (warning.isChecked) {
                    warningIds.add(Integer.valueOf(warning.warningId));
                }
            }
        }
        return warningIds;
    }

    /**
     * Sets every child's flag to the same value, then redraws and notifies the check listener.
     */
    public void selectAll(boolean isChecked) {
        for (PatientWarningListEntity.WarningHistoryListData.PrimaryWarning primaryWarning : groupArr) {
            for (Consult warning : primaryWarning.warning) {
                warning.isChecked = isChecked;
            }
        }
        notifyDataSetChanged();
        mCheckListener.onCheckedChanged(true);
    }

    /**
     * Flips one child's flag. Both positions must be in range, or the list lookup throws.
     */
    public void select(int groupPosition, int childPosition) {
        Consult warning = getChild(groupPosition, childPosition);
        warning.isChecked = !warning.isChecked;
        notifyDataSetChanged();
        mCheckListener.onCheckedChanged(true);
    }

    @Override
    public int getGroupCount() {
        return groupArr.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return groupArr.get(i).warning.size();
    }

    @Override
    public PatientWarningListEntity.WarningHistoryListData.PrimaryWarning getGroup(int i) {
        return groupArr.get(i);
    }

    @Override
    public Consult getChild(int i, int i1) {
        return groupArr.get(i).warning.get(i1);
    }

    /**
     * Ids are plain positions and hasStableIds is false, so ids change whenever the list shifts.
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        ViewHolderGroup viewHolderGroup;
        // Reuses the holder stored in a recycled view's tag. A new view is inflated and tagged
        // only when none is passed in.
        if (view == null) {
            view = View.inflate(context, R.layout.item_patient_warning_group, null);
            viewHolderGroup = new ViewHolderGroup(view);
            view.setTag(viewHolderGroup);
        } else {
            viewHolderGroup = (ViewHolderGroup) view.getTag();
        }
        PatientWarningListEntity.WarningHistoryListData.PrimaryWarning groupEntity = groupArr.get(i);
        viewHolderGroup.tv_group_name.setText(groupEntity.dateTitle);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean childExpand, View view, ViewGroup viewGroup) {
        ViewHolderChild holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_patient_warning_child, null);
            holder = new ViewHolderChild(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolderChild) view.getTag();
        }

        // Captured as final, so the click and check listeners below act on the warning bound now.
        final Consult warningEntity = groupArr.get(groupPosition).warning.get(childPosition);
        ImageLoader.getInstance().displayImage(warningEntity.headImg, holder.iv_item_alarm_head);
        holder.tv_item_alarm_name.setText(warningEntity.userName);
        // Gender 1 shows the male icon. Any other value shows the female icon.
        holder.iv_item_patient_sex.setImageResource(warningEntity.gender == 1 ? R.drawable.icon_sex_man : R.drawable.icon_sex_woman);
        if (warningEntity.vip) {
            holder.iv_item_patient_star.setVisibility(View.VISIBLE);
        } else {
            holder.iv_item_patient_star.setVisibility(View.GONE);
        }
        holder.tv_item_alarm_time.setText(warningEntity.genTime);
        holder.tv_item_alarm_message.setText(warningEntity.warningContent);
        holder.tv_item_group_name.setText("[" + warningEntity.groupName + "]");
        holder.tv_item_alarm_type_name.setText(warningEntity.warningTypeName);
        holder.iv_item_alarm_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Head taps do nothing when groupId is 1 or groupType is 3. Otherwise the
                // listener, if one was given, receives the row's positions.
                if (warningEntity.groupId == 1) {
                    return;
                }
                if (warningEntity.groupType == 3) {
                    return;
                }
                if (onHeadClickListener != null) {
                    onHeadClickListener.onHeadClick(groupPosition, childPosition);
                }
            }
        });

        // getChildId returns childPosition, so this hides the divider only on the last child. With
        // 3 children, position 2 equals 3 - 1, so the line is hidden.
        if (getChildId(groupPosition, childPosition) == getChildrenCount(groupPosition) - 1) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }

        // The listener is replaced before setChecked, so restoring this row's state cannot write
        // into the warning that a recycled view showed before.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                warningEntity.isChecked = isChecked;
                mCheckListener.onCheckedChanged(isChecked);
            }
        });
        holder.checkbox.setChecked(warningEntity.isChecked);
        // Outside edit mode the checkbox is hidden, though its checked state is still restored.
        holder.checkbox.setVisibility(mEdit ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }


    /**
     * Holds the header's text view. It is found once per inflated view and reused through the view
     * tag.
     */
    static class ViewHolderGroup {
        @BindView(R.id.tv_group_name)
        TextView tv_group_name;

        ViewHolderGroup(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Caches the child row's views, so getChildView does no lookups on recycled rows.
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
}
