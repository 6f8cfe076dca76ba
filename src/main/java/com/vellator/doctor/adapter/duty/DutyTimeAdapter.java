/*
 * Lists the time slots of one duty arrangement, one row per WorkTimeAll entry, each showing its
 * start and end time stacked on three lines. Row backgrounds alternate between white and light
 * gray by position. The list passed to the constructor is read directly, and there is no method to
 * replace it.
 */
package com.vellator.doctor.adapter.duty;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.doctor.MyInfoEntity;

import java.util.List;

/**
 * 描述:值班时间适配器
 */
public class DutyTimeAdapter extends RecyclerView.Adapter<DutyTimeAdapter.ViewHolder> {

    private Context mContext;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<MyInfoEntity.workArrangeAll.WorkTimeAll> list;

    public DutyTimeAdapter(Context context, List<MyInfoEntity.workArrangeAll.WorkTimeAll> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_personal_duty_time, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyInfoEntity.workArrangeAll.WorkTimeAll workTimeAll = list.get(position);

        // Both branches set a colour, so a recycled row never keeps the shade from its previous
        // position. Positions 0, 2 and 4 are white, and 1, 3 and 5 are light gray.
        if (position % 2 == 0) {
            holder.tv_duty_time.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.tv_duty_time.setBackgroundColor(Color.parseColor("#F4F4F4"));
        }

        // For a start of 08:00 and an end of 12:00, the label reads 08:00, then a dash, then
        // 12:00, each on its own line.
        holder.tv_duty_time.setText(workTimeAll.startTime + "\n-\n" + workTimeAll.endTime);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_duty_time)
        TextView tv_duty_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
