/*
 * Feeds a ListView-style widget with duty groups held in an internal list that callers replace,
 * extend or empty. Each row shows the group name and an optional leader line. When scheduled is
 * nonzero, getView splits two semicolon-separated time strings, pads the shorter list to the
 * longer one's length, and hands them to two nested time lists. Views are recycled through the
 * holder stored in each row's tag.
 */
package com.vellator.doctor.adapter.duty;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.base.CustomRecyclerView;
import com.vellator.doctor.entity.doctor.WorkTime;

import java.util.ArrayList;
import java.util.Collections;

public class DutyAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<WorkTime> list;
    LayoutInflater inflater;

    public DutyAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the caller's items into the adapter's own list rather than keeping the caller's list,
     * then asks the widget to redraw.
     */
    public void refresh(ArrayList<WorkTime> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing items; passing the same items twice shows them twice.
     */
    public void add(ArrayList<WorkTime> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public WorkTime getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view; its holder is kept in the
            // tag so recycled rows skip the id lookups.
            convertView = inflater.inflate(R.layout.item_duty, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WorkTime workTime = list.get(position);

        holder.tvTitleDuty.setText(workTime.groupName);

        // Rows are reused, so both branches set the visibility explicitly; otherwise a hidden
        // leader line could carry over from an earlier row.
        if (TextUtils.isEmpty(workTime.schedueLeader)) {
            holder.llLeader.setVisibility(View.GONE);
        } else {
            holder.llLeader.setVisibility(View.VISIBLE);
            holder.tvLeader.setText(context.getString(R.string.duty_leader, workTime.schedueLeader));
        }

        // scheduled equal to zero shows the empty block with the on-duty string, and any other
        // value shows the two time lists instead.
        if (workTime.scheduled == 0) {
            holder.tvScheduled.setText(context.getString(R.string.duty_on_duty));
            holder.llScheduledEmpty.setVisibility(View.VISIBLE);
            holder.llScheduled.setVisibility(View.GONE);
        } else {
            holder.llScheduledEmpty.setVisibility(View.GONE);
            holder.llScheduled.setVisibility(View.VISIBLE);

            //值班时间
            String worktimes = workTime.worktime;
            ArrayList<String> workTimes = new ArrayList<>();
            if (!TextUtils.isEmpty(worktimes)) {
                // split drops trailing empty pieces, so "08:00-12:00;14:00-18:00;" yields two
                // entries; an empty or null string leaves the list empty.
                workTimes = arr2List(workTime.worktime.split(";"));
            }

            //监测值班时间
            String monitorWorktimes = workTime.monitorWorkTime;
            ArrayList<String> monitorWorkTimes = new ArrayList<>();
            if (!TextUtils.isEmpty(monitorWorktimes)) {
                monitorWorkTimes = arr2List(workTime.monitorWorkTime.split(";"));
            }

            // Pads with "--" so both nested lists have equal length. With two duty times and no
            // monitor times, the monitor list becomes ["--", "--"] and the two lists line up entry
            // by entry.
            if (workTimes.size() > monitorWorkTimes.size()) {
                int padding = workTimes.size() - monitorWorkTimes.size();
                for (int i = 0; i < padding; i++) {
                    monitorWorkTimes.add("--");
                }
            } else if (monitorWorkTimes.size() > workTimes.size()) {
                int padding = monitorWorkTimes.size() - workTimes.size();
                for (int i = 0; i < padding; i++) {
                    workTimes.add("--");
                }
            }

            // Fresh adapters are built on every bind, so a recycled row never shows the previous
            // item's times.
            PersonalDutyTimeAdapter timeAdapter = new PersonalDutyTimeAdapter(context, workTimes);
            holder.rv_duty_doctor_time.setAdapter(timeAdapter);

            MonitorDutyTimeAdapter monitorTimeAdapter = new MonitorDutyTimeAdapter(context, monitorWorkTimes);
            holder.rv_monitor_doctor_time.setAdapter(monitorTimeAdapter);

        }

        return convertView;
    }


    /**
     * Returns a new, modifiable list, which the padding loop above needs, because it appends "--"
     * to it.
     */
    ArrayList<String> arr2List(String[] arr) {
        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, arr);
        return list;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title_duty)
        TextView tvTitleDuty;
        @BindView(R.id.ll_leader)
        LinearLayout llLeader;
        @BindView(R.id.tv_leader)
        TextView tvLeader;
        @BindView(R.id.ll_scheduled_empty)
        LinearLayout llScheduledEmpty;
        @BindView(R.id.tv_scheduled)
        TextView tvScheduled;
        @BindView(R.id.ll_scheduled)
        LinearLayout llScheduled;

        @BindView(R.id.rv_duty_doctor_time)
        CustomRecyclerView rv_duty_doctor_time;
        @BindView(R.id.rv_monitor_doctor_time)
        CustomRecyclerView rv_monitor_doctor_time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
