/*
 * Feeds a RecyclerView with one row per WorkTimeAll entry, drawn from a list the caller passes in
 * and the adapter keeps by reference. Each row has seven text cells, and cell n shows doctorn's
 * user name above doctorMonitorNamen, with "--" in place of whichever part is absent. Rows
 * alternate between two background colours by position. onCreateViewHolder inflates the row and
 * binds its views once, and onBindViewHolder fills them for each position.
 */
package com.vellator.doctor.adapter.duty;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.doctor.MyInfoEntity;

import java.util.List;

public class DutyChildAdapter extends RecyclerView.Adapter<DutyChildAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so later changes to this list by the caller appear only after
     * the RecyclerView is told to refresh.
     */
    private List<MyInfoEntity.workArrangeAll.WorkTimeAll> timeList;

    public DutyChildAdapter(Context mContext, List<MyInfoEntity.workArrangeAll.WorkTimeAll> timeList) {
        this.mContext = mContext;
        this.timeList = timeList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the layout parameters of the
        // row's root while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_personal_duty_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyInfoEntity.workArrangeAll.WorkTimeAll workTimeAll = timeList.get(position);
        // Even positions get white and odd positions get light grey, so positions 0, 1 and 2 read
        // white, grey, white. Both cases are set because rows are recycled.
        if (position % 2 == 0) {
            holder.lin_item_name.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.lin_item_name.setBackgroundColor(Color.parseColor("#F4F4F4"));
        }
        // Each cell has four cases, decided by whether the doctor object is null and whether the
        // monitor name is empty. With doctor1 present and an empty doctorMonitorName1, the text is
        // the user name, a newline, then "--"; with both missing it is "--\n--".
        if (workTimeAll.doctor1 != null && !TextUtils.isEmpty(workTimeAll.doctorMonitorName1)) {
            holder.tv_doctor1.setText(workTimeAll.doctor1.userName + "\n" + workTimeAll.doctorMonitorName1);
        } else if (workTimeAll.doctor1 != null && TextUtils.isEmpty(workTimeAll.doctorMonitorName1)) {
            holder.tv_doctor1.setText(workTimeAll.doctor1.userName + "\n" + "--");
        } else if (workTimeAll.doctor1 == null && !TextUtils.isEmpty(workTimeAll.doctorMonitorName1)) {
            holder.tv_doctor1.setText("--" + "\n" + workTimeAll.doctorMonitorName1);
        }else{
            holder.tv_doctor1.setText("--" + "\n" + "--");
        }
        // The six remaining blocks apply the same four-case rule to columns 2 through 7, each
        // using its own doctor and monitor-name pair.
        if (workTimeAll.doctor2 != null && !TextUtils.isEmpty(workTimeAll.doctorMonitorName2)) {
            holder.tv_doctor2.setText(workTimeAll.doctor2.userName + "\n" + workTimeAll.doctorMonitorName2);
        } else if (workTimeAll.doctor2 != null && TextUtils.isEmpty(workTimeAll.doctorMonitorName2)) {
            holder.tv_doctor2.setText(workTimeAll.doctor2.userName + "\n" + "--");
        } else if (workTimeAll.doctor2 == null && !TextUtils.isEmpty(workTimeAll.doctorMonitorName2)) {
            holder.tv_doctor2.setText("--" + "\n" + workTimeAll.doctorMonitorName2);
        }else{
            holder.tv_doctor2.setText("--" + "\n" + "--");
        }
        if (workTimeAll.doctor3 != null && !TextUtils.isEmpty(workTimeAll.doctorMonitorName3)) {
            holder.tv_doctor3.setText(workTimeAll.doctor3.userName + "\n" + workTimeAll.doctorMonitorName3);
        } else if (workTimeAll.doctor3 != null && TextUtils.isEmpty(workTimeAll.doctorMonitorName3)) {
            holder.tv_doctor3.setText(workTimeAll.doctor3.userName + "\n" + "--");
        } else if (workTimeAll.doctor3 == null && !TextUtils.isEmpty(workTimeAll.doctorMonitorName3)) {
            holder.tv_doctor3.setText("--" + "\n" + workTimeAll.doctorMonitorName3);
        }else{
            holder.tv_doctor3.setText("--" + "\n" + "--");
        }
        if (workTimeAll.doctor4 != null && !TextUtils.isEmpty(workTimeAll.doctorMonitorName4)) {
            holder.tv_doctor4.setText(workTimeAll.doctor4.userName + "\n" + workTimeAll.doctorMonitorName4);
        } else if (workTimeAll.doctor4 != null && TextUtils.isEmpty(workTimeAll.doctorMonitorName4)) {
            holder.tv_doctor4.setText(workTimeAll.doctor4.userName + "\n" + "--");
        } else if (workTimeAll.doctor4 == null && !TextUtils.isEmpty(workTimeAll.doctorMonitorName4)) {
            holder.tv_doctor4.setText("--" + "\n" + workTimeAll.doctorMonitorName4);
        }else{
            holder.tv_doctor4.setText("--" + "\n" + "--");
        }
        if (workTimeAll.doctor5 != null && !TextUtils.isEmpty(workTimeAll.doctorMonitorName5)) {
            holder.tv_doctor5.setText(workTimeAll.doctor5.userName + "\n" + workTimeAll.doctorMonitorName5);
        } else if (workTimeAll.doctor5 != null && TextUtils.isEmpty(workTimeAll.doctorMonitorName5)) {
            holder.tv_doctor5.setText(workTimeAll.doctor5.userName + "\n" + "--");
        } else if (workTimeAll.doctor5 == null && !TextUtils.isEmpty(workTimeAll.doctorMonitorName5)) {
            holder.tv_doctor5.setText("--" + "\n" + workTimeAll.doctorMonitorName5);
        }else{
            holder.tv_doctor5.setText("--" + "\n" + "--");
        }
        if (workTimeAll.doctor6 != null && !TextUtils.isEmpty(workTimeAll.doctorMonitorName6)) {
            holder.tv_doctor6.setText(workTimeAll.doctor6.userName + "\n" + workTimeAll.doctorMonitorName6);
        } else if (workTimeAll.doctor6 != null && TextUtils.isEmpty(workTimeAll.doctorMonitorName6)) {
            holder.tv_doctor6.setText(workTimeAll.doctor6.userName + "\n" + "--");
        } else if (workTimeAll.doctor6 == null && !TextUtils.isEmpty(workTimeAll.doctorMonitorName6)) {
            holder.tv_doctor6.setText("--" + "\n" + workTimeAll.doctorMonitorName6);
        }else{
            holder.tv_doctor6.setText("--" + "\n" + "--");
        }
        if (workTimeAll.doctor7 != null && !TextUtils.isEmpty(workTimeAll.doctorMonitorName7)) {
            holder.tv_doctor7.setText(workTimeAll.doctor7.userName + "\n" + workTimeAll.doctorMonitorName7);
        } else if (workTimeAll.doctor7 != null && TextUtils.isEmpty(workTimeAll.doctorMonitorName7)) {
            holder.tv_doctor7.setText(workTimeAll.doctor7.userName + "\n" + "--");
        } else if (workTimeAll.doctor7 == null && !TextUtils.isEmpty(workTimeAll.doctorMonitorName7)) {
            holder.tv_doctor7.setText("--" + "\n" + workTimeAll.doctorMonitorName7);
        }else{
            holder.tv_doctor7.setText("--" + "\n" + "--");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked for a position in
        // that case.
        return timeList == null ? 0 : timeList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lin_item_name)
        LinearLayout lin_item_name;
        @BindView(R.id.tv_doctor1)
        TextView tv_doctor1;
        @BindView(R.id.tv_doctor2)
        TextView tv_doctor2;
        @BindView(R.id.tv_doctor3)
        TextView tv_doctor3;
        @BindView(R.id.tv_doctor4)
        TextView tv_doctor4;
        @BindView(R.id.tv_doctor5)
        TextView tv_doctor5;
        @BindView(R.id.tv_doctor6)
        TextView tv_doctor6;
        @BindView(R.id.tv_doctor7)
        TextView tv_doctor7;

        /**
         * Binding in the constructor does the id lookups once per holder, not once on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
