/*
 * Duty-schedule page that reacts only to "sunday" events and draws them with the base class's
 * updateView.
 */
package com.vellator.doctor.fragment;

import android.os.Bundle;

import com.vellator.doctor.entity.BaseEvent;

/**
 * 周日值班
 */
public class SundayDutyFragment extends DutyBaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only delegates to the base class and adds no behaviour of its own.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        // Only events whose action is "sunday" update this page; all others are ignored.
        if (bean.getAction().equals("sunday")) {
            updateView(bean);
        }
    }
}
