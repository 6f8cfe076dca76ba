/*
 * Duty list page that takes only "friday" events and passes them to the shared updateView
 * handling.
 */
package com.vellator.doctor.fragment;

import android.os.Bundle;

import com.vellator.doctor.entity.BaseEvent;

public class FridayDutyFragment extends DutyBaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        if (bean.getAction().equals("friday")) {
            updateView(bean);
        }
    }
}
