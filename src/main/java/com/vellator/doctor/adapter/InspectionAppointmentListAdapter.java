package com.vellator.doctor.adapter;

import android.content.Context;

import com.vellator.doctor.entity.Inspect.InspectionAppointmentListEntity;

import java.util.ArrayList;

/**
 * 体检预约搜索结果列表，行与体检预约列表相同（见adapter.inspect.InspectionAppointmentListAdapter）
 */
public class InspectionAppointmentListAdapter extends com.vellator.doctor.adapter.inspect.InspectionAppointmentListAdapter {

    public InspectionAppointmentListAdapter(Context context, ArrayList<InspectionAppointmentListEntity.InspectionAppointmentListData.InspectInfoItem.RecordItem> items) {
        super(context, items);
    }
}
