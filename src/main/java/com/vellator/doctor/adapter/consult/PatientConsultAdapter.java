package com.vellator.doctor.adapter.consult;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.activity.AssistActivity;
import com.vellator.doctor.activity.ServiceActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.util.AppUtil;
import com.base.model.Consult;
import com.vellator.doctor.entity.patient.PatientConsultListEntity;
import com.vellator.doctor.listener.OnHeadClickListener;
import com.vellator.doctor.view.CircleImageView;
import com.vellator.doctor.view.DragView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a two-level consult list. Groups carry a dateTitle and children are the group's
 * consults. Each child row is a DragView that swipes open to show a close or delete action.
 */
public class PatientConsultAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<PatientConsultListEntity.PatientConsultListData.PrimaryGroup> groupList;

    private OnCloseClickListener onCloseClickListener;
    private OnHeadClickListener onHeadClickListener;


    public interface OnCloseClickListener {
        void onCloseClick(int groupPosition, int childPosition);
    }

    public PatientConsultAdapter(Context context, List<PatientConsultListEntity.PatientConsultListData.PrimaryGroup> list,
                                 OnHeadClickListener onHeadClickListener, OnCloseClickListener onCloseClickListener) {
        this.context = context;
        // The caller's list is kept, not copied, so add and refresh change the list the caller
        // holds.
        this.groupList = list;
        this.onHeadClickListener = onHeadClickListener;
        this.onCloseClickListener = onCloseClickListener;
    }

    public void add(ArrayList<PatientConsultListEntity.PatientConsultListData.PrimaryGroup> list) {
        groupList.addAll(list);
        notifyDataSetChanged();
    }

    public void refresh(ArrayList<PatientConsultListEntity.PatientConsultListData.PrimaryGroup> list) {
        // A null list leaves the data as it is and sends no change notice.
        if (list == null) {
            return;
        }
        groupList.clear();
        groupList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupList.get(groupPosition).consults.size();
    }

    @Override
    public PatientConsultListEntity.PatientConsultListData.PrimaryGroup getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Consult getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).consults.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and shift after add or refresh, so hasStableIds returns false.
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
        ViewHolderGroup viewHolderGroup = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_patient_warning_group, null);
            viewHolderGroup = new ViewHolderGroup(convertView);
            convertView.setTag(viewHolderGroup);
        } else {
            viewHolderGroup = (ViewHolderGroup) convertView.getTag();
        }

        PatientConsultListEntity.PatientConsultListData.PrimaryGroup primaryGroup = groupList.get(groupPosition);
        // A null group, or one whose dateTitle equals this literal, hides its title. INVISIBLE
        // keeps the row height, while GONE would collapse it.
        if (primaryGroup == null || primaryGroup.dateTitle.equals("置顶")) {
            viewHolderGroup.tv_group_name.setVisibility(View.INVISIBLE);
        } else {
            viewHolderGroup.tv_group_name.setVisibility(View.VISIBLE);
            viewHolderGroup.tv_group_name.setText(primaryGroup.dateTitle);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild viewHolderChild = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_patient_consult_child, null);
            viewHolderChild = new ViewHolderChild(convertView);
            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }

        // Recycled rows get the current "group_child" tag, for example "0_3", so
        // closeAllExceptionThisPosition compares the positions now shown.
        viewHolderChild.dragView.setTag(groupPosition + "_" + childPosition);
        // Each distinct DragView is recorded once. The list grows only as new rows are inflated,
        // not on each bind.
        if (!dragViewList.contains(viewHolderChild.dragView)) {
            dragViewList.add(viewHolderChild.dragView);
        }

        final Consult consult = groupList.get(groupPosition).consults.get(childPosition);

        ImageLoader.getInstance().displayImage(consult.headImg, viewHolderChild.iv_item_alarm_head, AppUtil.getImageUserHeadImageOptions());

        viewHolderChild.tv_item_alarm_name.setText(consult.userName);

        // Every optional view is set both ways on each bind. Otherwise a recycled row keeps the
        // previous consult's state.
        if (consult.vip)
            viewHolderChild.iv_item_patient_star.setVisibility(View.VISIBLE);
        else
            viewHolderChild.iv_item_patient_star.setVisibility(View.GONE);

        viewHolderChild.tv_item_alarm_time.setText(consult.genTime);
        viewHolderChild.tv_item_alarm_message.setText(consult.content);

        if (consult.groupName != null && consult.groupName.length() > 0) {
            viewHolderChild.tv_item_group_name.setText("[" + consult.groupName + "]");
        } else {
            viewHolderChild.tv_item_group_name.setText("");
        }

        viewHolderChild.tv_item_alarm_type_name.setText(consult.serviceName);

        viewHolderChild.iv_item_patient_sex.setImageResource(consult.gender == 1 ? R.drawable.icon_sex_man : R.drawable.icon_sex_woman);
        // Reset before the type branch, because type 4 hides it again. Without this a recycled
        // type-4 row would leave the icon hidden for other types.
        viewHolderChild.iv_item_patient_sex.setVisibility(View.VISIBLE);

        // Types 1 to 3 replace the content text set above with a fixed label, so the label must be
        // set after the content.
        if (consult.consultType == 1) {
            viewHolderChild.iv_item_consult_image.setVisibility(View.VISIBLE);
            viewHolderChild.iv_item_consult_image.setBackgroundResource(R.drawable.consult_type_image);
            viewHolderChild.tv_item_alarm_message.setText(context.getString(R.string.chat_type_pic));
        } else if (consult.consultType == 2) {
            viewHolderChild.iv_item_consult_image.setVisibility(View.VISIBLE);
            viewHolderChild.iv_item_consult_image.setBackgroundResource(R.drawable.consult_type_voice);
            viewHolderChild.tv_item_alarm_message.setText(context.getString(R.string.chat_type_voice));
        } else if (consult.consultType == 3) {
            viewHolderChild.iv_item_consult_image.setVisibility(View.VISIBLE);
            viewHolderChild.iv_item_consult_image.setBackgroundResource(R.drawable.consult_type_video);
            viewHolderChild.tv_item_alarm_message.setText(context.getString(R.string.chat_type_vedio));
        } else if (consult.consultType == 4) {
            viewHolderChild.iv_item_consult_image.setVisibility(View.GONE);
            viewHolderChild.iv_item_patient_sex.setVisibility(View.GONE);
        } else {
            viewHolderChild.iv_item_consult_image.setVisibility(View.GONE);
        }

        // getChildId returns childPosition, so this hides the divider only under the last child of
        // a group.
        if (getChildId(groupPosition, childPosition) == getChildrenCount(groupPosition) - 1) {
            viewHolderChild.view_line.setVisibility(View.INVISIBLE);
        } else {
            viewHolderChild.view_line.setVisibility(View.VISIBLE);
        }

        // This badge state is overridden below for type 4 rows. For those rows the dot depends on
        // the cached last-read key.
        if (consult.badgeNum > 0)
            viewHolderChild.view_red_dot.setVisibility(View.VISIBLE);
        else
            viewHolderChild.view_red_dot.setVisibility(View.GONE);

        viewHolderChild.iv_item_alarm_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Head taps do nothing when groupId is 1 or groupType is 3.
                if (consult.groupId == 1 || consult.groupType == 3) {
                } else if (onHeadClickListener != null) {
                    onHeadClickListener.onHeadClick(groupPosition, childPosition);
                }
            }
        });

        if (consult.consultType == 4) {
            viewHolderChild.tv_delete.setText("删除");
            boolean isXiaoCiUnRead = false;
            // The read key is genTime joined to content. For example "10:30" and "hi" give
            // "10:30hi". Any change to either field counts as unread.
            String report = consult.genTime + consult.content;
            String cacheReport = DoctorApplication.userCache.getXiaoCiLastRead();
            if (cacheReport == null || (report != null && !cacheReport.equals(report))) {
                isXiaoCiUnRead = true;
            }
            // This writes the unread flag to the user cache on every bind of a type-4 row, not
            // only on a click.
            DoctorApplication.userCache.setXiaoCiUnRead(isXiaoCiUnRead);
            if (isXiaoCiUnRead) {
                viewHolderChild.view_red_dot.setVisibility(View.VISIBLE);
            } else {
                viewHolderChild.view_red_dot.setVisibility(View.GONE);
            }
        } else {
            viewHolderChild.tv_delete.setText("关闭问题");
        }

        viewHolderChild.dragView.setOnDragStateListener(new DragView.DragStateListener() {
            @Override
            public void onOpened(DragView view) {
                String exceptionPosition = (String) view.getTag();
                // Opening one row closes every other tracked row, so at most one stays swiped
                // open.
                closeAllExceptionThisPosition(exceptionPosition);
            }

            @Override
            public void onClosed(DragView view) {

            }

            @Override
            public void onForegroundViewClick(DragView view, View v) {
                if (consult.consultType == 4) {
                    String report = consult.genTime + consult.content;
                    // Storing the same key built at bind time marks the row as read on the next
                    // bind.
                    DoctorApplication.userCache.setXiaoCiLastRead(report);
                    DoctorApplication.userCache.setXiaoCiUnRead(false);
                    AssistActivity.action2AssistActivity(context);
                } else {
                    ServiceActivity.action2ServiceActivity(context, 1, consult);
                }
            }

            @Override
            public void onBackgroundViewClick(DragView view, View v) {
                // Positions are captured at bind time, so the callback receives the row's position
                // as of the last getView.
                if (onCloseClickListener != null)
                    onCloseClickListener.onCloseClick(groupPosition, childPosition);
            }
        });

        return convertView;
    }

    /**
     * Holds every DragView handed out by getChildView, so that swipe state can be closed across
     * rows.
     */
    private List<DragView> dragViewList = new ArrayList<>();

    public void closeAllExceptionThisPosition(String tag) {
        for (int i = 0; i < dragViewList.size(); i++) {
            // Rows whose tag matches are left as they are. All others run closeAnim even if
            // already closed.
            if (!dragViewList.get(i).getTag().equals(tag))
                dragViewList.get(i).closeAnim();
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class ViewHolderGroup {
        @BindView(R.id.tv_group_name)
        TextView tv_group_name;

        ViewHolderGroup(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderChild {
        @BindView(R.id.dragView)
        DragView dragView;
        @BindView(R.id.iv_item_alarm_head)
        CircleImageView iv_item_alarm_head;
        @BindView(R.id.tv_item_alarm_name)
        TextView tv_item_alarm_name;
        @BindView(R.id.iv_item_patient_sex)
        ImageView iv_item_patient_sex;
        @BindView(R.id.iv_item_consult_image)
        TextView iv_item_consult_image;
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
        @BindView(R.id.view_red_dot)
        View view_red_dot;

        @BindView(R.id.tv_delete)
        TextView tv_delete;

        ViewHolderChild(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
