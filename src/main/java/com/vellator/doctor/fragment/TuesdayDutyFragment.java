/*
 * Duty-schedule page that reacts only to "tuesday" events and draws them with the base class's
 * updateView.
 */
package com.vellator.doctor.fragment;

import android.os.Bundle;

import com.vellator.doctor.entity.BaseEvent;

/**
 * 周二值班
 */
public class TuesdayDutyFragment extends DutyBaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only delegates to the base class and adds no behaviour of its own.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        // Only events whose action is "tuesday" update this page; all others are ignored.
        if (bean.getAction().equals("tuesday")) {
            updateView(bean);
        }
    }
}
