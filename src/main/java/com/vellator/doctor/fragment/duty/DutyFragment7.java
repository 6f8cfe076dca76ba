/*
 * Takes the view from BaseDutyFragment and subscribes to the default EventBus while that view
 * exists. Schedule events whose action equals UrlParameters.SHOW_SUNDAY are passed to updateView.
 * Registration in onCreateView and removal in onDestroyView are paired, so each view gets exactly
 * one subscription, even when the page is rebuilt.
 */
package com.vellator.doctor.fragment.duty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellator.doctor.UrlParameters;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.fragment.BaseDutyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 周日值班：PersonalCenterManager 以 action "sunday" 发出的排班事件在这一页显示。
 * PersonalCenterFragment puts this page first (pager index 0, week value "7").
 */
public class DutyFragment7 extends BaseDutyFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered once the list is bound, so an event never reaches a page without its views.
        EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent bean) {
        // Only the "sunday" action updates this page; all other events are ignored.
        if (UrlParameters.SHOW_SUNDAY.equals(bean.getAction())) {
            updateView(bean);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the register after super; without it, the next onCreateView would register the
        // same subscriber again and EventBus would throw.
        EventBus.getDefault().unregister(this);
    }
}
