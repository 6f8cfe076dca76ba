/*
 * Shows an order's consultation records as a vertical timeline in a ListView. Each data-bound row
 * gets the record's date, time and content, and the connector lines are hidden at the two ends.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.vellator.doctor.R;
import com.vellator.doctor.databinding.RepairRecordAdapterBinding;
import com.vellator.doctor.entity.model.RepairInfo;

import java.util.ArrayList;

public class RepairRecordAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<RepairInfo.RecordInfo> recordList;

    public RepairRecordAdapter(Context context, ArrayList<RepairInfo.RecordInfo> recordList) {
        this.context = context;
        this.recordList = recordList;
    }

    @Override
    public int getCount() {
        return recordList == null ? 0 : recordList.size();
    }

    @Override
    public Object getItem(int position) {
        return recordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        RepairRecordAdapterBinding binding = null;
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.repair_record_adapter, viewGroup, false);
        } else {
            binding = DataBindingUtil.getBinding(view);
        }

        RepairInfo.RecordInfo recordInfo = recordList.get(i);

        // The stored time is split on spaces: the first piece fills the date view and the second
        // fills the time view. A record with no time leaves both views untouched.
        if (null != recordInfo.getConsultationTime()) {
            String[] time = recordInfo.getConsultationTime().split(" ");
            binding.txtTime.setText(time[1]);
            binding.txtDate.setText(time[0]);
        }

        binding.txtContent.setText(recordInfo.getConsultationContent());
        // The connector above is made invisible on the first row, which keeps its space, and the
        // connector below is removed on the last row. With three records, row 0 has no top line
        // and row 2 has no bottom line.
        binding.topLineView.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
        binding.bottomLineView.setVisibility(i == recordList.size() - 1 ? View.GONE : View.VISIBLE);

        return binding.getRoot();
    }
}
