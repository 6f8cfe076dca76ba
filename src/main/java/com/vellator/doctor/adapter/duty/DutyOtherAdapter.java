/*
 * Shows one card per duty-arrangement entry: the service name, the leader name, a column of time
 * slots and a grid of names, with the current weekday highlighted in a Monday-to-Sunday header.
 * Callers fill the list through refresh or add, and each redraws the whole list. For each row,
 * onBindViewHolder hands the entry's nested list to a DutyTimeAdapter and a DutyChildAdapter. It
 * then gathers the seven weekday labels into txtList, which setCurrentWeek reads to colour them.
 */
package com.vellator.doctor.adapter.duty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.base.CustomRecyclerView;
import com.vellator.doctor.entity.doctor.MyInfoEntity;
import com.vellator.doctor.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:值班信息适配器
 */
public class DutyOtherAdapter extends RecyclerView.Adapter<DutyOtherAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Rebuilt on every bind from the labels of the holder just bound. setCurrentWeek relies on it
     * holding seven views in Monday-first order.
     */
    private ArrayList<TextView> txtList;
    /**
     * Owned by the adapter. refresh and add copy the caller's elements into it rather than keeping
     * the caller's list.
     */
    private List<MyInfoEntity.workArrangeAll> workList;

    public DutyOtherAdapter(Context context) {
        this.mContext = context;
        workList = new ArrayList<>();
    }

    /**
     * Replaces the contents rather than merging, so the argument must be a non-null list.
     */
    public void refresh(List<MyInfoEntity.workArrangeAll> list) {
        workList.clear();
        workList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing entries. notifyDataSetChanged still rebinds every row, not only
     * the new ones.
     */
    public void add(List<MyInfoEntity.workArrangeAll> list) {
        workList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return workList == null ? 0 : workList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_personal_other_duty, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyInfoEntity.workArrangeAll workArrangeAll = workList.get(position);
        holder.tv_serviceName.setText(workArrangeAll.serviceName);
        // The leader name is shown after a fixed text label.
        holder.tv_mainDoctorName.setText("组长：" + workArrangeAll.mainDoctorName);

        // Both nested adapters receive the same list object, so the time column and the names grid
        // read one source. New adapters are built on every bind.
        DutyTimeAdapter dutyTimeAdapter = new DutyTimeAdapter(mContext, workArrangeAll.list);
        holder.rv_duty_time.setAdapter(dutyTimeAdapter);
        DutyChildAdapter dutyChildAdapter = new DutyChildAdapter(mContext, workArrangeAll.list);
        holder.rv_duty_name.setAdapter(dutyChildAdapter);

        // The order matters: index 0 is Monday and index 6 is Sunday, and setCurrentWeek matches
        // its index against this order.
        txtList = new ArrayList<>();
        txtList.add(holder.tv_monday);
        txtList.add(holder.tv_tuesday);
        txtList.add(holder.tv_wednesday);
        txtList.add(holder.tv_thursday);
        txtList.add(holder.tv_friday);
        txtList.add(holder.tv_saturday);
        txtList.add(holder.tv_sunday);
        // The value minus one is used as a zero-based index into the list above. For example, a
        // value of 1 gives 0 and highlights Monday, while a result outside 0 to 6 leaves all seven
        // labels in the plain colours.
        setCurrentWeek(DateUtils.getWeekOfDate() - 1);
    }

    /**
     * Paints the label at index i blue with white text and resets every other label to the light
     * background and gray text. Because of the reset, a recycled holder never keeps an old
     * highlight.
     */
    private void setCurrentWeek(int i) {
        for (int j = 0; j < txtList.size(); j++) {
            TextView textView = txtList.get(j);
            if (j == i) {
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.blue_3092ff));
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.white_EFF7FF));
                textView.setTextColor(mContext.getResources().getColor(R.color.base_gray_3));
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_serviceName)
        TextView tv_serviceName;
        @BindView(R.id.tv_mainDoctorName)
        TextView tv_mainDoctorName;
        @BindView(R.id.rv_duty_time)
        CustomRecyclerView rv_duty_time;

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
        @BindView(R.id.rv_duty_name)
        CustomRecyclerView rv_duty_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
