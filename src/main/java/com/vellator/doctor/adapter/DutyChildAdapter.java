/*
 * Fills the doctor-name rows of a duty table, one row per time slot in the list it is given. Each
 * row shows seven names, one per doctor slot of the entry, with a fixed placeholder where a slot
 * is empty, and alternates its background by position. DutyOtherAdapter builds this adapter from
 * the same list it passes to DutyTimeAdapter, and both stripe rows by the same even/odd rule, so
 * the name rows and the time rows line up side by side.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.MyInfoEntity;

import java.util.List;

/**
 * title: 个人中心中间的值班表
 */
public class DutyChildAdapter extends RecyclerView.Adapter<DutyChildAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept as given; a null list shows as an empty table rather than failing.
     */
    private List<MyInfoEntity.workArrangeAll.WorkTimeAll> mlist;

    public DutyChildAdapter(Context context, List<MyInfoEntity.workArrangeAll.WorkTimeAll> mlist) {
        mContext = context;
        this.mlist = mlist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent so the row gets its layout params, but not attached, since
        // the RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_personal_duty_name, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        MyInfoEntity.workArrangeAll.WorkTimeAll bean = mlist.get(i);
        // Odd positions get the gray tint and even ones white, e.g. position 0 white and position
        // 1 gray; both branches set a color because a recycled holder keeps whatever color it had
        // last.
        if (i % 2 != 0) {
            viewHolder.lin_item_name.setBackgroundColor(Color.parseColor("#F4F4F4"));
        } else {
            viewHolder.lin_item_name.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // Each slot sets its text in both branches, so a recycled row never keeps a name from an
        // earlier entry; a null slot shows the placeholder instead.
        if (bean.doctor1 != null) {
            viewHolder.tv_doctor1.setText(bean.doctor1.userName);
        } else {
            viewHolder.tv_doctor1.setText("无");
        }
        if (bean.doctor2 != null) {
            viewHolder.tv_doctor2.setText(bean.doctor2.userName);
        } else {
            viewHolder.tv_doctor2.setText("无");
        }
        if (bean.doctor3 != null) {
            viewHolder.tv_doctor3.setText(bean.doctor3.userName);
        } else {
            viewHolder.tv_doctor3.setText("无");
        }
        if (bean.doctor4 != null) {
            viewHolder.tv_doctor4.setText(bean.doctor4.userName);
        } else {
            viewHolder.tv_doctor4.setText("无");
        }
        if (bean.doctor5 != null) {
            viewHolder.tv_doctor5.setText(bean.doctor5.userName);
        } else {
            viewHolder.tv_doctor5.setText("无");
        }
        if (bean.doctor6 != null) {
            viewHolder.tv_doctor6.setText(bean.doctor6.userName);
        } else {
            viewHolder.tv_doctor6.setText("无");
        }
        if (bean.doctor7 != null) {
            viewHolder.tv_doctor7.setText(bean.doctor7.userName);
        } else {
            viewHolder.tv_doctor7.setText("无");
        }


    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list also means onBindViewHolder is never asked to read from it.
        return mlist == null ? 0 : mlist.size();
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


        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view through the matching binding class;
            // until this runs they are all null.
            ButterKnife.bind(this, view);
        }
    }


}
