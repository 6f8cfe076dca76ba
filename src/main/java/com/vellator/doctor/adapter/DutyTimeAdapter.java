/*
 * Fills the time column of a duty table, one row per slot, with the slot's start and end time
 * stacked on three lines. Rows alternate background by position with the same rule as
 * DutyChildAdapter, so this column lines up with the names column built from the same list in
 * DutyOtherAdapter.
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
import com.vellator.doctor.entity.MyInfoEntity;

import java.util.List;

/**
 * title: 个人中心中间的值班表
 */
public class DutyTimeAdapter extends RecyclerView.Adapter<DutyTimeAdapter.ViewHolder> {
    private Context mContext;
    private List<MyInfoEntity.workArrangeAll.WorkTimeAll> list;


    public DutyTimeAdapter(Context context, List<MyInfoEntity.workArrangeAll.WorkTimeAll> list) {
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_personal_duty_time, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        MyInfoEntity.workArrangeAll.WorkTimeAll bean = list.get(i);

        // Odd positions gray and even positions white; using the same rule as the names rows keeps
        // the two columns visually aligned, and setting both colors clears the tint a recycled row
        // had.
        if (i % 2 != 0) {
            viewHolder.tv_duty_time.setBackgroundColor(Color.parseColor("#F4F4F4"));
        } else {
            viewHolder.tv_duty_time.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // For a start of 08:00 and an end of 12:00 the label reads 08:00, a dash and 12:00 on
        // separate lines; a null time renders as the text null.
        viewHolder.tv_duty_time.setText(bean.startTime + "\n-\n" + bean.endTime);


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never reads from it.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_duty_time)
        TextView tv_duty_time;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
