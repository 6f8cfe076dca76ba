/*
 * Base fragment for a pull-to-refresh list of duty time groups, whose loading is driven by
 * EventBus events. Pulling down posts a "load_duty" event and does not fetch anything itself.
 * Results come back as BaseEvent objects that a subclass filters in onEventMainThread and hands to
 * updateView, which switches on the event type. The fragment registers with EventBus in
 * onCreateView and unregisters in onDestroyView, so events are received only while its view
 * exists. Error, no-data and no-duty results empty the adapter so that the prompt view, set as the
 * list's empty view, shows the message.
 */
package com.vellator.doctor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.duty.DutyAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.base.OnPromptViewClickListener;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.doctor.MyInfoEntity;
import com.vellator.doctor.entity.doctor.WorkTime;
import com.vellator.doctor.iview.IDutyRefreshView;
import com.base.util.JsonUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DutyBaseFragment extends BaseFragment implements IDutyRefreshView, PullToRefreshBase.OnRefreshListener2,
        OnPromptViewClickListener {
    /**
     * These STATE_ values and SHOW_LOADING are compared with BaseEvent.getType() in updateView; a
     * type that matches none of them changes nothing.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_NO_DUTY = 2;
    public static final int STATE_NO_DATA = 3;
    public static final int STATE_NET_ERROR = 4;
    public static final int SHOW_LOADING = 5;

    /**
     * 排班列表
     */
    @BindView(R.id.duty_list)
    PullToRefreshListView dutyList;

    private DutyAdapter dutyAdapter;
    private ListView lvDuty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Ignores every event; subclasses override it to pick the events meant for their own list.
     */
    @Override
    public void onEventMainThread(BaseEvent bean) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_duty, container, false);
        ButterKnife.bind(this, view);
        context = getActivity();
        initialize();
        EventBus.getDefault().register(this);
        return view;
    }

    private void initialize() {
        dutyAdapter = new DutyAdapter(this.context);
        lvDuty = dutyList.getRefreshableView();
        lvDuty.setDividerHeight(1);
        lvDuty.setAdapter(dutyAdapter);
        // Only pulling from the top is allowed, so onPullUpToRefresh is never triggered.
        dutyList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Colour 0 is fully transparent, so the background behind the list shows through.
        dutyList.setBackgroundColor(0);
        dutyList.getLoadingLayoutProxy(false, true)
                .setPullLabel(getString(com.vellator.doctor.R.string.poll_refresh_down_loadmore));
        dutyList.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel(getString(com.vellator.doctor.R.string.poll_refresh_down_refreshing));
        dutyList.getLoadingLayoutProxy(false, true)
                .setReleaseLabel(getString(com.vellator.doctor.R.string.poll_refresh_down_release));
        dutyList.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
        dutyList.setOnRefreshListener(this);
        // promptView comes from BaseFragment; once the adapter is cleared the list shows it in
        // place of its rows.
        dutyList.setEmptyView(promptView);
        setOnPromptViewClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading() {
        dutyList.setRefreshing();
    }

    @Override
    public void hideLoading() {
        dutyList.onRefreshComplete();
    }

    @Override
    public void showError(String message) {
        // The adapter is cleared and notified before the prompt is shown, because the prompt
        // appears only when the list has no rows.
        dutyAdapter.clear();
        dutyAdapter.notifyDataSetChanged();
        showPromptView(false, message, PROMPT_TYPE_ERROR);
    }

    @Override
    public void showNoNet(String message) {
        dutyAdapter.clear();
        dutyAdapter.notifyDataSetChanged();
        showPromptView(false, message, PROMPT_TYPE_ERROR);
    }

    @Override
    public void showNoData(String message) {
        dutyAdapter.clear();
        dutyAdapter.notifyDataSetChanged();
        showPromptView(false, message, PROMPT_TYPE_NODATA);
    }

    @Override
    public void showNoDuty(String message) {
        // The message passed in is ignored; the no-duty prompt always shows the duty_no_duty
        // string.
        dutyAdapter.clear();
        dutyAdapter.notifyDataSetChanged();
        showPromptView(false, getString(R.string.duty_no_duty), PROMPT_TYPE_NODATA);
    }

    @Override
    public void showDuty() {

    }

    @Override
    public void updateDuty(ArrayList<WorkTime> groups) {
        dutyAdapter.refresh(groups);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        BaseEvent bean = new BaseEvent();
        bean.setAction("load_duty");
        EventBus.getDefault().post(bean);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * 通知刷新
     */
    public void updateView(BaseEvent bean) {
        switch (bean.getType()) {
            case STATE_NORMAL:
                dutyList.onRefreshComplete();
                // The response is parsed as JSON into a WorkArrange, and its groups replace what
                // the adapter shows.
                MyInfoEntity.WorkArrange dutyData = JsonUtil.parseData(bean.getResponse(), MyInfoEntity.WorkArrange.class);
                updateDuty(dutyData.groups);
                break;
            case STATE_NO_DUTY:
                dutyList.onRefreshComplete();
                showNoDuty(bean.getError());
                break;
            case STATE_NO_DATA:
                dutyList.onRefreshComplete();
                showNoData(bean.getError());
                break;
            case STATE_NET_ERROR:
                dutyList.onRefreshComplete();
                showNoNet(bean.getError());
                break;
            // Starts the refresh indicator only; a later event of one of the other types completes
            // it.
            case SHOW_LOADING:
                showLoading();
                break;
        }
    }

    @Override
    public void onPromptViewClick(View v) {

    }
}
