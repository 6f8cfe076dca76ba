/*
 * Shows a list of plain strings, one per row, in the item_personal_duty_time1 layout. The caller's
 * list is kept as given and read at bind time, so later changes to it appear only after the
 * adapter is notified.
 */
package com.vellator.doctor.adapter.duty;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;

import java.util.ArrayList;

/**
 * 描述:值班时间适配器
 */
public class MonitorDutyTimeAdapter extends RecyclerView.Adapter<MonitorDutyTimeAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Null is allowed and yields no rows.
     */
    private ArrayList<String> list;

    public MonitorDutyTimeAdapter(Context context, ArrayList<String> list) {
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_personal_duty_time1, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String item = list.get(position);
        // TextUtils.isEmpty is true for both null and zero-length strings, so a missing entry
        // shows "--" instead of a blank cell.
        if (TextUtils.isEmpty(item)) {
            holder.tv_duty_time.setText("--");
        } else {
            holder.tv_duty_time.setText(item);
        }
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
