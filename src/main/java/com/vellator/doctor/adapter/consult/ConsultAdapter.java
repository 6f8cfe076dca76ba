/*
 * Feeds an expandable list of consult groups, each holding consult entries, into header rows and
 * swipeable child rows. Group rows show the name, a count badge and an open or closed look. Child
 * rows show patient details, message, type icon, an unread dot, and a date header that appears
 * only when the date differs from the previous entry in the group. Each bound child DragView is
 * tagged with its positions and kept in a list, so opening one row closes the others. A click on a
 * row's background view starts a consult service state query and records which row it was,
 * readable through the two position getters.
 */
package com.vellator.doctor.adapter.consult;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.consult.ConsultEntity;
import com.vellator.doctor.entity.consult.ConsultGroupEntity;
import com.vellator.doctor.logic.ConsultServiceStateQueryLogic;
import com.vellator.doctor.util.AppUtil;
import com.vellator.doctor.view.CircleImageView;
import com.vellator.doctor.view.DragView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/*
 *  咨询列表adapter extends BaseExpandableListAdapter
 */
public class ConsultAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The backing list is held by reference. add and refresh mutate it in place, so the list the
     * caller passed to the constructor changes too.
     */
    private List<ConsultGroupEntity> groupArr;
    /**
     * Every DragView bound by getChildView is appended here on each bind and never removed. The
     * list is used to close swiped rows.
     */
    private List<DragView> views = new ArrayList<>();
    /**
     * Date of the child item just before the current one in its group. parseDate compares against it so
     * a date header only appears where the date changes.
     */
    private String currentDate;
    /**
     * Positions of the row whose background view was last clicked. Both start at 0 and change only
     * in onBackgroundViewClick.
     */
    private int currentChildPosition = 0;
    private int currentGroupPosition = 0;


    private ConsultServiceStateQueryLogic consultServiceStateQueryLogic = new ConsultServiceStateQueryLogic();//咨询服务状态查询

    public int getCurrentChildPosition() {
        return this.currentChildPosition;
    }

    public int getCurrentGroupPosition() {
        return this.currentGroupPosition;
    }

    public ConsultAdapter(Context context, List<ConsultGroupEntity> groupArr) {
        this.context = context;
        this.groupArr = groupArr;
    }

    public void add(ArrayList<ConsultGroupEntity> groupArr) {
        this.groupArr.addAll(groupArr);
        notifyDataSetChanged();
    }

    /**
     * Clears and reloads the shared list in place, then notifies the list view so all rows rebind
     * against the new contents.
     */
    public void refresh(ArrayList<ConsultGroupEntity> groupArr) {
        this.groupArr.clear();
        this.groupArr.addAll(groupArr);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupArr.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null entry list counts as empty, so the list view never asks getChild for
        // its children.
        if (groupArr.get(groupPosition).getConsultAry() != null)
            return groupArr.get(groupPosition).getConsultAry().size();
        else
            return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupArr.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupArr.get(groupPosition).getConsultAry().get(childPosition);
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ConsultAdapter.ViewHolderGroup viewHolderGroup;
        // A recycled header carries its holder in the view tag, so only a freshly inflated view
        // builds a new holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_alarm_group, null);
            viewHolderGroup = new ConsultAdapter.ViewHolderGroup(convertView);
            convertView.setTag(viewHolderGroup);
        } else {
            viewHolderGroup = (ConsultAdapter.ViewHolderGroup) convertView.getTag();
        }
        ConsultGroupEntity groupEntity = groupArr.get(groupPosition);

        viewHolderGroup.tvItemAlarmGroup.setText(groupEntity.getGroupName());
        // The badge is hidden first because a recycled header may still show the previous group's
        // count. A count of 0 or less keeps it hidden.
        viewHolderGroup.tvItemAlarmGourpNums.setVisibility(View.GONE);
        if (groupEntity.getConsultCount() > 0) {
            viewHolderGroup.tvItemAlarmGourpNums.setVisibility(View.VISIBLE);
            viewHolderGroup.tvItemAlarmGourpNums.setText(String.valueOf(groupEntity.getConsultCount()));
        }

        // Expanded and collapsed groups differ only in background color and arrow icon.
        if (isExpanded) {
            viewHolderGroup.rlGroup.setBackgroundResource(R.color.alarm_group_open);
            viewHolderGroup.ivItemAlarm.setImageResource(R.drawable.group_open);
        } else {
            viewHolderGroup.ivItemAlarm.setImageResource(R.drawable.group_close);
            viewHolderGroup.rlGroup.setBackgroundResource(R.color.alarm_group_close);
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ConsultAdapter.ViewHolderChild viewHolderChild;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_consult_child, null);
            viewHolderChild = new ConsultAdapter.ViewHolderChild(convertView);
            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ConsultAdapter.ViewHolderChild) convertView.getTag();
        }

        // The tag has the form "group_child"; for example, group 2, child 5 gives "2_5".
        // closeAllExceptionThisPosition matches rows by this string.
        viewHolderChild.dragView.setTag(groupPosition+"_"+childPosition);

        // Recycled rows are appended again on each bind, so the same DragView can appear in views
        // more than once.
        views.add(viewHolderChild.dragView);

        ConsultEntity consultEntity = groupArr.get(groupPosition).getConsultAry().get(childPosition);
        viewHolderChild.tvItemConsultMessage.setText("");

        //设置用户头像
        DisplayImageOptions displayImageOptions = AppUtil.getImageUserHeadImageOptions();
        // The image loads asynchronously through the shared ImageLoader instance, using the app's
        // user-head display options.
        ImageLoader.getInstance().displayImage(consultEntity.getImageUrl(), viewHolderChild.ivItemConsultHead, displayImageOptions);

        viewHolderChild.tvItemConsultName.setText(consultEntity.getName());
        viewHolderChild.tvItemConsultMessage.setText(consultEntity.getContent());
        viewHolderChild.tvItemConsultClock.setText(consultEntity.getCreateTime());
        //设置是否重点用户
        if(consultEntity.getFavoriteFlag()==1){
            // Only a favorite flag of exactly 1 shows the star. Any other value hides it, which
            // also clears a star left on a recycled row.
            viewHolderChild.ivStar.setVisibility(View.VISIBLE);
        }else{
            viewHolderChild.ivStar.setVisibility(View.GONE);
        }

        //设置用户年龄
        viewHolderChild.tvItemConsultAge.setText(context.getString(R.string.consult_age, consultEntity.getAge()));
        //设置用户性别
        if (consultEntity.getGender() == 1)
            viewHolderChild.tvItemConsultSex.setText(context.getString(R.string.sex_male));
        else
            viewHolderChild.tvItemConsultSex.setText(context.getString(R.string.sex_female));
        // The first child of a group resets the previous date, so that row always shows its date
        // header. The header choice for any other row depends on the previous child item in the
        // same group.
        if (childPosition == 0)
            currentDate = "";
        else
            currentDate = groupArr.get(groupPosition).getConsultAry().get(childPosition - 1).getDateText();

        //设置咨询类型图
        viewHolderChild.tvItemConsultImage.setVisibility(View.GONE);
        // Type 1 shows the image icon and keeps the message text. Types 2 and 3 show the voice or
        // video icon and replace the message with a fixed label. Any other type leaves the icon
        // hidden from the reset above.
        if (consultEntity.getConsultType() == 1) {
            viewHolderChild.tvItemConsultImage.setVisibility(View.VISIBLE);
            viewHolderChild.tvItemConsultImage.setBackgroundResource(R.drawable.consult_type_image);
        } else if (consultEntity.getConsultType() == 2) {
            viewHolderChild.tvItemConsultImage.setVisibility(View.VISIBLE);
            viewHolderChild.tvItemConsultImage.setBackgroundResource(R.drawable.consult_type_voice);
            viewHolderChild.tvItemConsultMessage.setText(context.getString(R.string.chat_type_voice));
        } else if (consultEntity.getConsultType() == 3) {
            viewHolderChild.tvItemConsultImage.setVisibility(View.VISIBLE);
            viewHolderChild.tvItemConsultImage.setBackgroundResource(R.drawable.consult_type_video);
            viewHolderChild.tvItemConsultMessage.setText(context.getString(R.string.chat_type_vedio));
        }

        //咨询项目名称
        viewHolderChild.tv_item_consult_type.setText(consultEntity.getItemName());
        // The dot is reset before the check so a recycled row does not keep another entry's unread
        // dot. Any pending count above 0 shows it.
        viewHolderChild.redDot.setVisibility(View.GONE);
        if (consultEntity.getPendingNum() > 0) {
            viewHolderChild.redDot.setVisibility(View.VISIBLE);
        }

        // parseDate compares this entry's date with the previous entry's date and stores it in
        // currentDate, so the header text below is this entry's own date. Example: if the previous
        // date is "A" and this one is "A", it returns false and the header stays INVISIBLE,
        // keeping its space. If this one is "B", it returns true and shows "B".
        if (parseDate(consultEntity.getDateText())) {
            viewHolderChild.tvItemConsultDate.setVisibility(View.VISIBLE);
            viewHolderChild.tvItemConsultDate.setText(currentDate);
        } else {
            viewHolderChild.tvItemConsultDate.setVisibility(View.INVISIBLE);
        }

        // The divider shows on every row except the last child of a group that is not the final
        // group. In the final group, the last child keeps its divider.
        viewHolderChild.line.setVisibility(View.VISIBLE);
        if (groupPosition != groupArr.size() - 1) {
            if (isLastChild)
                viewHolderChild.line.setVisibility(View.GONE);
        }
        //设置拖动状态监听
        viewHolderChild.dragView.setOnDragStateListener(new DragView.DragStateListener() {
            @Override
            public void onOpened(DragView dragView) {
                // The tag set during binding identifies the opened row, so every other tracked row
                // is animated closed.
                String pos = (String) dragView.getTag();
                closeAllExceptionThisPosition(pos);
            }

            @Override
            public void onClosed(DragView dragView) {

            }

            @Override
            public void onForegroundViewClick(DragView dragView, View v) {

            }

            @Override
            public void onBackgroundViewClick(DragView dragView, View v) {
                // groupPosition and childPosition are fixed when the row is bound, so the entry is
                // looked up again in groupArr at click time using those positions.
                ConsultEntity consultEntity = groupArr.get(groupPosition).getConsultAry().get(childPosition);
                consultServiceStateQueryLogic.consultServiceStateQuery(consultEntity.getConsultId(),groupArr.get(groupPosition).getGroupId(),consultEntity.getPatientId());//咨询服务状态查询
                // Stored so that getCurrentChildPosition and getCurrentGroupPosition report the
                // row whose background was clicked.
                currentChildPosition = childPosition;
                currentGroupPosition = groupPosition;
            }
        });

        return convertView;
    }

    public void closeAllExceptionThisPosition(String position) {
        // Rows are compared with equals on their tag, so every tracked row whose tag differs from
        // the given "group_child" string is closed.
        for (int i = 0; i < views.size(); i++) {
            if (!views.get(i).getTag().equals(position)) {
                views.get(i).closeAnim();
            }

        }
    }

    /**
     * Closes every tracked DragView, with no row left open.
     */
    public void close() {
        for (int i = 0; i < views.size(); i++) {
            views.get(i).closeAnim();
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events from the expandable list.
        return true;
    }

    /**
     * Returns true when a date header should show: either currentDate is null or empty, as it is
     * for a group's first child, or it differs from date. In both true cases currentDate becomes
     * date, and on false it already equals date. A null date after a non-empty currentDate counts
     * as a change.
     */
    private boolean parseDate(String date) {
        if (TextUtils.isEmpty(currentDate)) {
            currentDate = date;
            return true;
        } else {
            if (!(currentDate.equals(date))) {
                currentDate = date;
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * Holds the views of one child row. ButterKnife fills the annotated fields from the row in the
     * constructor, and the holder is kept in the row's tag for reuse.
     */
    static class ViewHolderChild {
        @BindView(R.id.tv_item_consult_date)
        TextView tvItemConsultDate;
        @BindView(R.id.iv_item_consult_head)
        CircleImageView ivItemConsultHead;  //用户头像
        @BindView(R.id.tv_item_consult_name)
        TextView tvItemConsultName;         //用户名称
        @BindView(R.id.tv_item_consult_sex)
        TextView tvItemConsultSex;          //用户性别
        @BindView(R.id.tv_item_consult_age)
        TextView tvItemConsultAge;          //用户年龄
        @BindView(R.id.tv_item_consult_consult)
        TextView tvItemConsultConsult;      //用户咨询类型
        @BindView(R.id.tv_item_consult_image)
        ImageView tvItemConsultImage;       //图片
        @BindView(R.id.tv_item_consult_message)
        TextView tvItemConsultMessage;      //咨询内容
        @BindView(R.id.tv_item_consult_clock)
        TextView tvItemConsultClock;        //咨询时间
        @BindView(R.id.consult_line)
        View line;                          //横线
        @BindView(R.id.red_dot)
        View redDot;
        @BindView(R.id.tv_item_consult_type)
        TextView tv_item_consult_type;

        @BindView(R.id.tv_delete)
        TextView tv_delete;
        @BindView(R.id.dragView)
        DragView dragView;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.iv_item_patient_star)
        ImageView ivStar;

        ViewHolderChild(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of one group header row, filled by ButterKnife from the annotated ids when
     * the header is first inflated.
     */
    static class ViewHolderGroup {
        @BindView(R.id.iv_item_alarm)
        ImageView ivItemAlarm;
        @BindView(R.id.tv_item_alarm_group)
        TextView tvItemAlarmGroup;
        @BindView(R.id.tv_item_alarm_gourp_nums)
        TextView tvItemAlarmGourpNums;
        @BindView(R.id.rl_group)
        RelativeLayout rlGroup;

        ViewHolderGroup(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
