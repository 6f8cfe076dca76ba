/*
 * Shows one duty card per work-arrangement group: a service name, a leader line, a time column, a
 * names column and a weekday header with the current day highlighted. For each group,
 * onBindViewHolder hands the group's slot list to a new DutyTimeAdapter and a new
 * DutyChildAdapter, which lay out the two nested lists row for row. The current day comes from
 * DateUtils.getWeekOfDate, and setCurrentWeeks restyles all seven weekday labels on each bind, so
 * a recycled card drops an old highlight whenever that day value is in range.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.base.CustomRecyclerView;
import com.vellator.doctor.entity.MyInfoEntity;
import com.vellator.doctor.util.DateUtils;

import java.util.List;

/**
 * title: 值班表
 */
public class DutyOtherAdapter extends RecyclerView.Adapter<DutyOtherAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Outer list of groups; each element carries its own slot list for the nested tables.
     */
    private List<MyInfoEntity.workArrangeAll> mlist;

    public DutyOtherAdapter(Context context, List<MyInfoEntity.workArrangeAll> mlist) {
        mContext = context;
        this.mlist = mlist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Not attached here; the RecyclerView adds the card itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_personal_other_duty, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        MyInfoEntity.workArrangeAll bean = mlist.get(i);

        // The leader name follows a fixed label prefix; a null name would show as the text null
        // after it.
        viewHolder.tv_mainDoctorName.setText("组长："+bean.mainDoctorName);
        viewHolder.tv_serviceName.setText(bean.serviceName);

        // Both nested adapters get the same slot list, so row i of the time column and row i of
        // the names column describe the same slot; new adapters are built on every bind and
        // replace whatever a recycled card held.
        DutyTimeAdapter adapterTime = new DutyTimeAdapter(mContext, bean.list);
        viewHolder.rv_duty_time.setAdapter(adapterTime);
        DutyChildAdapter adapterChild = new DutyChildAdapter(mContext, bean.list);
        viewHolder.rv_duty_name.setAdapter(adapterChild);

        // Only values 1 to 7 match a case; any other value leaves the weekday labels with the
        // colors they already had.
        int mWeek = DateUtils.getWeekOfDate();
        // Values map 1 to Monday through 7 to Sunday. The current day's label goes first and
        // Monday's label takes its vacated place, so all seven labels are passed exactly once; for
        // 3, Wednesday is highlighted and Monday, Tuesday and the other four get the plain style.
        switch (mWeek) {
            case 1:
                setCurrentWeeks(viewHolder.tv_monday, viewHolder.tv_tuesday, viewHolder.tv_wednesday,
                        viewHolder.tv_thursday, viewHolder.tv_friday, viewHolder.tv_saturday, viewHolder.tv_sunday);
                break;

            case 2:
                setCurrentWeeks(viewHolder.tv_tuesday, viewHolder.tv_monday, viewHolder.tv_wednesday,
                        viewHolder.tv_thursday, viewHolder.tv_friday, viewHolder.tv_saturday, viewHolder.tv_sunday);
                break;

            case 3:
                setCurrentWeeks(viewHolder.tv_wednesday, viewHolder.tv_tuesday, viewHolder.tv_monday,
                        viewHolder.tv_thursday, viewHolder.tv_friday, viewHolder.tv_saturday, viewHolder.tv_sunday);
                break;

            case 4:
                setCurrentWeeks(viewHolder.tv_thursday, viewHolder.tv_tuesday, viewHolder.tv_wednesday,
                        viewHolder.tv_monday, viewHolder.tv_friday, viewHolder.tv_saturday, viewHolder.tv_sunday);
                break;

            case 5:
                setCurrentWeeks(viewHolder.tv_friday, viewHolder.tv_tuesday, viewHolder.tv_wednesday,
                        viewHolder.tv_thursday, viewHolder.tv_monday, viewHolder.tv_saturday, viewHolder.tv_sunday);
                break;

            case 6:
                setCurrentWeeks(viewHolder.tv_saturday, viewHolder.tv_tuesday, viewHolder.tv_wednesday,
                        viewHolder.tv_thursday, viewHolder.tv_friday, viewHolder.tv_monday, viewHolder.tv_sunday);
                break;

            case 7:
                setCurrentWeeks(viewHolder.tv_sunday, viewHolder.tv_tuesday, viewHolder.tv_wednesday,
                        viewHolder.tv_thursday, viewHolder.tv_friday, viewHolder.tv_saturday, viewHolder.tv_monday);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null group list yields an empty table instead of failing.
        return mlist == null ? 0 : mlist.size();
    }

    /**
     * The first label gets the highlight background and text colors and the other six all get the
     * same plain pair, so only which label comes first matters, not the order of the rest.
     */
    private void setCurrentWeeks(TextView view1, TextView view2, TextView view3, TextView view4,
                                 TextView view5, TextView view6, TextView view7) {
        view1.setBackgroundColor(Color.parseColor("#3092FF"));
        view1.setTextColor(Color.parseColor("#FFFFFF"));
        view2.setBackgroundColor(Color.parseColor("#EFF7FF"));
        view2.setTextColor(Color.parseColor("#333333"));
        view3.setBackgroundColor(Color.parseColor("#EFF7FF"));
        view3.setTextColor(Color.parseColor("#333333"));
        view4.setBackgroundColor(Color.parseColor("#EFF7FF"));
        view4.setTextColor(Color.parseColor("#333333"));
        view5.setBackgroundColor(Color.parseColor("#EFF7FF"));
        view5.setTextColor(Color.parseColor("#333333"));
        view6.setBackgroundColor(Color.parseColor("#EFF7FF"));
        view6.setTextColor(Color.parseColor("#333333"));
        view7.setBackgroundColor(Color.parseColor("#EFF7FF"));
        view7.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Holds one card's views; the fields are filled by ButterKnife.bind through the matching
     * binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_duty_time)
        CustomRecyclerView rv_duty_time;
        @BindView(R.id.rv_duty_name)
        CustomRecyclerView rv_duty_name;
        @BindView(R.id.tv_serviceName)
        TextView tv_serviceName;
        @BindView(R.id.tv_mainDoctorName)
        TextView tv_mainDoctorName;
        @BindView(R.id.tv_sunday)
        TextView tv_sunday;
        @BindView(R.id.tv_monday)
        TextView tv_monday;
        @BindView(R.id.tv_tuesday)
        TextView tv_tuesday;
        @BindView(R.id.tv_wednesday)
        TextView tv_wednesday;
        @BindView(R.id.tv_thursday)
        TextView tv_thursday;
        @BindView(R.id.tv_friday)
        TextView tv_friday;
        @BindView(R.id.tv_saturday)
        TextView tv_saturday;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
