/*
 * Shows a doctor's duty groups in a list and switches between that list and empty views according
 * to state events. updateView is the entry point. It takes a BaseEvent typed by a STATE_ constant:
 * for STATE_NORMAL it parses a WorkArrange and hands its groups to updateDuty, and for the other
 * states it calls a show method that clears the adapter first. Pulling down only posts a
 * "load_duty" event. onCreateView must run before updateView, because it binds the views and
 * creates the adapter.
 */
package com.vellator.doctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.duty.DutyAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.base.OnPromptViewClickListener;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.doctor.MyInfoEntity;
import com.vellator.doctor.entity.doctor.WorkTime;
import com.vellator.doctor.util.PromptViewUtil;
import com.vellator.doctor.view.NoSlideListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BaseDutyFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, OnPromptViewClickListener {

    private DutyAdapter dutyAdapter;
    @BindView(R.id.dutyLV)
    NoSlideListView dutyLV;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * These are the BaseEvent.getType values that updateView reads. SHOW_LOADING has no case
     * there, so an event of that type changes nothing.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_NO_DUTY = 2;
    public static final int STATE_NO_DATA = 3;
    public static final int STATE_NET_ERROR = 4;
    public static final int SHOW_LOADING = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_duty, container, false);
        ButterKnife.bind(this, view);
        // context is inherited from BaseFragment and must be set before initialize builds the
        // adapter with it.
        context = getActivity();
        initialize();

        return view;
    }

    private void initialize() {
        dutyAdapter = new DutyAdapter(context);
        dutyLV.setAdapter(dutyAdapter);
        // promptView is inherited and is shown whenever the adapter has no rows.
        dutyLV.setEmptyView(promptView);
        setOnPromptViewClickListener(this);
    }

    public void showError(String error) {
        // Clearing and notifying first keeps stale duty rows from showing behind the empty view;
        // the other show methods do the same.
        dutyAdapter.clear();
        dutyAdapter.notifyDataSetChanged();

        PromptViewUtil.getInstance().showEmptyView(
                ll_content, context, error,
                R.drawable.click_refresh_selector);
    }

    public void showNoNet(String error) {
        dutyAdapter.clear();
        dutyAdapter.notifyDataSetChanged();

        // The empty view gets fixed text here, and the passed error goes only to the inherited
        // showPromptView as an error prompt.
        PromptViewUtil.getInstance().showEmptyView(
                ll_content, context, "网络有点状况，正在诊断中...",
                R.drawable.click_refresh_selector);

        showPromptView(false, error, PROMPT_TYPE_ERROR);
    }

    public void showNoData(String error) {
        dutyAdapter.clear();
        dutyAdapter.notifyDataSetChanged();

        PromptViewUtil.getInstance().showEmptyView(
                ll_content, context, error,
                R.drawable.no_data);
    }

    public void showNoDuty(String error) {
        dutyAdapter.clear();
        dutyAdapter.notifyDataSetChanged();

        // The error argument is ignored here; the text comes from the duty_no_duty string
        // resource.
        PromptViewUtil.getInstance().showEmptyView(
                ll_content, context, getString(R.string.duty_no_duty),
                R.drawable.no_data);
    }

    // Shows at most the first five groups
    public void updateDuty(ArrayList<WorkTime> groups) {
        // groups must not be null. With more than five, the inner loop adds groups.get(j) only
        // when i equals j, which happens only for i from 0 to 4. For seven groups it copies items
        // 0 to 4 in order and skips items 5 and 6.
        if (groups.size() > 5) {
            ArrayList<WorkTime> myGroups = new ArrayList<>();
            for (int i = 0; i < groups.size(); i++) {
                for (int j = 0; j < 5; j++) {
                    if (i == j) {
                        myGroups.add(groups.get(j));
                    }
                }
            }
            dutyAdapter.refresh(myGroups);
        } else {
            // Five or fewer groups are passed through unchanged.
            dutyAdapter.refresh(groups);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Posts the action on the default EventBus instead of loading anything here.
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setAction("load_duty");
        EventBus.getDefault().post(baseEvent);
    }

    public void updateView(BaseEvent baseEvent) {
        switch (baseEvent.getType()) {
            case STATE_NORMAL:
                // Switches ll_content back to the list before filling it, undoing any empty view
                // shown earlier.
                PromptViewUtil.getInstance().showContentView(ll_content, dutyLV);
                // The response is parsed as a single WorkArrange, not as a whole MyInfoEntity.
                MyInfoEntity.WorkArrange workArrange = JsonUtil.parseData(baseEvent.getResponse(), MyInfoEntity.WorkArrange.class);
                updateDuty(workArrange.groups);
                break;
            case STATE_NO_DUTY:
                showNoDuty(baseEvent.getError());
                break;
            case STATE_NO_DATA:
                showNoData(baseEvent.getError());
                break;
            case STATE_NET_ERROR:
                showNoNet(baseEvent.getError());
                break;
        }
    }

    @Override
    public void onPromptViewClick(View v) {

    }
}
