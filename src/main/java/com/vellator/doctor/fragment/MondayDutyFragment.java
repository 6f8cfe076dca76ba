/*
 * Reacts only to events whose action is "monday" and hands them to the inherited updateView;
 * events with any other action are ignored.
 */
package com.vellator.doctor.fragment;

import android.os.Bundle;

import com.vellator.doctor.entity.BaseEvent;

public class MondayDutyFragment extends DutyBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        if (bean.getAction().equals("monday")) {
            updateView(bean);
        }
    }
}
