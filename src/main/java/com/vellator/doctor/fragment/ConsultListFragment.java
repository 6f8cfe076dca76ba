/*
 * Shows consultations grouped in a pull-to-refresh expandable list, pulling from the top for page
 * 1 and from the bottom for the next page. ConsultPresenter does the loading; EventBus events are
 * forwarded to it and it reports back through getConsultSucc, showPromptView and
 * dismissRefreshing. isRefreshAction, set in onRefresh, decides whether a page replaces or merges
 * into groupEntities, and pageNo and pageCount track paging. After each page the fragment posts a
 * red-dot count and an index event. A ConsultServiceStateQuery event opens the archive screen for
 * the consult the adapter marks as current, after a confirmation dialog when its service is still
 * active.
 */
package com.vellator.doctor.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.model.Consult;
import com.base.util.JsonUtil;
import com.vellator.doctor.Constants;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.ArchiveActivity;
import com.vellator.doctor.adapter.consult.ConsultAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.base.OnPromptViewClickListener;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.WarningResultEntity;
import com.vellator.doctor.entity.consult.ConsultEntity;
import com.vellator.doctor.entity.consult.ConsultGroupEntity;
import com.vellator.doctor.entity.consult.ConsultResultEntity;
import com.vellator.doctor.entity.consult.ConsultServiceStateQueryEntity;
import com.vellator.doctor.iview.IRefreshView;
import com.vellator.doctor.presenter.ConsultPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 答疑
 */
public class ConsultListFragment extends BaseFragment implements
        IRefreshView, PullToRefreshBase.OnRefreshListener, OnPromptViewClickListener {
    @BindView(R.id.alarm_list)
    PullToRefreshExpandableListView mRefreshListView;

    private ExpandableListView mListView;
    private ConsultPresenter consultPresenter;
    /**
     * True for a header pull (page 1 replaces the groups), false for a footer pull (the page is
     * merged); it is also passed to the presenter with every event.
     */
    private boolean isRefreshAction;

    private ConsultAdapter consultAdapter;
    /**
     * Shared with the adapter; the copy-on-write list keeps iteration in getConsultSucc from
     * throwing when the list changes during it.
     */
    private List<ConsultGroupEntity> groupEntities = new CopyOnWriteArrayList<>();
    public static final int PAGE_SIZE = 20;
    /**
     * Last page loaded; the footer asks for pageNo + 1 and getConsultSucc compares pageNo with
     * pageCount.
     */
    private int pageNo = 1;
    private int pageCount;

    /**
     * True between onResume and onPause; the service-state query event is handled only then.
     */
    private boolean isVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_data_alarm, null);
        ButterKnife.bind(this, v);
        // Registered as soon as the view is built, so events sent while the fragment is off screen
        // still arrive; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        context = getActivity();
        consultPresenter = new ConsultPresenter(this, context, this);

        // initView must run before loadData, because the delayed refresh uses mRefreshListView and
        // the adapter.
        initView();
        loadData();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
        consultAdapter.close();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * BOTH mode allows header refresh and footer load-more; the labels set below belong to the
     * footer, and the prompt view replaces the list when it has no items.
     */
    void initView() {
        consultAdapter = new ConsultAdapter(context, groupEntities);
        mListView = mRefreshListView.getRefreshableView();
        mListView.setAdapter(consultAdapter);
        registerForContextMenu(mListView);

        mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.app_name));
        mRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.poll_refresh_down_refreshing));
        mRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.poll_refresh_down_release));
        mRefreshListView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
        mRefreshListView.setOnRefreshListener(this);
        mRefreshListView.setEmptyView(promptView);
        setOnPromptViewClickListener(this);

        // The first answer replaces the groups.
        isRefreshAction = true;
    }

    /**
     * Waits 500 ms, then starts the list's refresh on the main thread, which leads to onRefresh
     * and a request.
     */
    void loadData() {
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        Logger.e("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("error");
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mRefreshListView.setRefreshing();
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Closing a question resets paging to page 1 before reloading.
        if (event.getAction().equals("action_close_question")) {
            pageNo = 1;
            loadData();
            return;
        }
        if (event.getAction().equals("consult_foreground")) {
            loadData();
            return;
        }
        // Uses the group and child positions the adapter stores as current to find the consult; a
        // parse failure or any non-zero retcode stops here, and retcode 1000 also logs the user
        // out.
        if (isVisible && event.getAction().equals("ConsultServiceStateQuery")) {
            final ConsultEntity consultEntity = (ConsultEntity) groupEntities.get(consultAdapter.getCurrentGroupPosition()).getConsultAry().get(consultAdapter.getCurrentChildPosition());
            ConsultServiceStateQueryEntity consultServiceStateQueryEntity = JsonUtil.parseData(event.getResponse(), ConsultServiceStateQueryEntity.class);
            if (consultServiceStateQueryEntity == null) {
                return;
            }
            if (consultServiceStateQueryEntity.getRetcode() != 0) {
                if (consultServiceStateQueryEntity.getRetcode() == 1000) {
                    DoctorApplication.userCache.setLogin(false);
                    DoctorApplication.userCache.setToken("");
                }
                return;
            }
            final Consult consult = new Consult();
            consult.consultId = consultEntity.getConsultId();
            consult.personId = consultEntity.getPatientId();
            consult.groupId = groupEntities.get(consultAdapter.getCurrentGroupPosition()).getGroupId();
            // Only favoriteFlag 1 marks the consult as vip.
            consult.vip = consultEntity.getFavoriteFlag() == 1 ? true : false;
            consult.serviceRecordId = consultEntity.getServiceRecordId();
            // Service state 1 asks for confirmation: the close_force button opens the archive
            // screen and cancel only dismisses; any other state opens the archive screen directly.
            if (consultServiceStateQueryEntity.getData() != null && consultServiceStateQueryEntity.getData().getServiceState() == 1) {
                final String needClose = getString(R.string.close_force);
                final String toArchive = getString(R.string.cancel);

                DialogUtils.getInstance().showDialogtextAliLeft(context,
                        getString(R.string.dialog_title), getString(R.string.warn_close), needClose, toArchive, new DialogUtils.DialogOKInterface() {
                            @Override
                            public void onDialogListener(AlertDialog dialog) {
                                dialog.dismiss();
                                ArchiveActivity.action2Archive(context, consult);
                            }

                            @Override
                            public void onDialogCancelListener(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        });
            } else {
                ArchiveActivity.action2Archive(context, consult);
            }

        }
        // Every event that does not return early, including a handled service-state query, goes to
        // the presenter with the current refresh flag.
        consultPresenter.onEventMainThread(event, isRefreshAction);

    }



    @Override
    public void onScroll(int firstVisibleItem, int visibleItemCount) {

    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Header pull loads page 1; footer pull loads the page after pageNo.
        if (refreshView.isHeaderShown()) {
            isRefreshAction = true;
            consultPresenter.getConsultList(1, PAGE_SIZE);

        } else {
            isRefreshAction = false;
            consultPresenter.getConsultList(pageNo + 1, PAGE_SIZE);
        }
    }

    @Override
    public void getConsultSucc(ConsultResultEntity consultResultEntity) {
        mRefreshListView.onRefreshComplete();
        pageCount = consultResultEntity.getData().getPageCount();

        // On refresh the groups are replaced and pageNo resets to 1, with the footer turned off
        // when pageCount is 1. On load-more the page is merged and pageNo increases; for example
        // with pageCount 3, loading page 3 makes pageNo 3 and turns the footer off.
        if (isRefreshAction) {
            groupEntities.clear();
            groupEntities.addAll(consultResultEntity.getData().getGroupAry());
            consultAdapter.notifyDataSetChanged();
            pageNo = 1;
            if (1 == pageCount) {
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }

        } else {
            mergeData(consultResultEntity.getData().getGroupAry());
            pageNo++;

            if (pageNo >= pageCount) {
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
        // The red-dot count is the sum of consultCount over all groups; the index event carries 1
        // when any group exists and 0 otherwise.
        int count = 0;
        for (ConsultGroupEntity entity : groupEntities) {
            count += entity.getConsultCount();
        }
        sendConsultCount(count);
        if (groupEntities.size() > 0) {
            sendConsultIndex(1);
        } else {
            sendConsultIndex(0);
        }

        // Every group is expanded after each load; only a refresh scrolls back to the top.
        for (int i = 0; i < consultAdapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }

        if (isRefreshAction) {
            mListView.setSelection(0);
        }

    }

    // merges a loaded page into the existing groups, appending groups not yet present
    void mergeData(List<ConsultGroupEntity> groupEntities2) {
        for (ConsultGroupEntity entity2 : groupEntities2) {
            boolean merged = false;
            for (ConsultGroupEntity entity1 : groupEntities) {
                // A page's group that matches an existing groupId adds its count and consults to
                // it; for example a group of 3 receiving 2 more becomes 5, so the total sent
                // afterwards includes the new page.
                if (entity1.getGroupId() == entity2.getGroupId()) {
                    entity1.setConsultCount(entity1.getConsultCount() + entity2.getConsultCount());
                    entity1.addConsultAry(entity2.getConsultAry());
                    merged = true;
                    break;
                }
            }
            // Unmatched groups are appended after the existing ones, in page order.
            if (!merged) {
                groupEntities.add(entity2);
            }
        }
        consultAdapter.notifyDataSetChanged();
    }

    @Override
    public void dismissRefreshing() {
        mRefreshListView.onRefreshComplete();
    }

    /**
     * Clearing the groups empties the list so the prompt view set as its empty view shows the
     * message.
     */
    @Override
    public void showPromptView(int type, String info) {
        groupEntities.clear();
        consultAdapter.notifyDataSetChanged();
        showPromptView(false, info, type);
    }

    /**
     * Posts the red-dot event for the consult type; count is the total number of consults loaded.
     */
    @Override
    public void sendConsultCount(int count) {
        BaseEvent event = new BaseEvent();
        event.setAction(Constants.ACTION_RED_DOT);
        event.setType(Constants.DOT_TYPE_CONSULT);
        event.setCount(count);
        EventBus.getDefault().post(event);
    }

    /**
     * The index travels in the count field of a "show_index" event of type 7.
     */
    @Override
    public void sendConsultIndex(int index) {
        BaseEvent event = new BaseEvent();
        event.setAction("show_index");
        event.setType(7);
        event.setCount(index);
        EventBus.getDefault().post(event);
    }

    @Override
    public void sendAlarmCount(int count) {

    }

    /**
     * Tapping the prompt view reloads as a refresh, so the answer replaces the groups.
     */
    @Override
    public void onPromptViewClick(View v) {
        isRefreshAction = true;
        loadData();
    }

    public void close() {
        consultAdapter.close();

    }

    /**
     * Balances the registration in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void deleteChildItem() {

    }

    @Override
    public void getAlarmSuccess(WarningResultEntity warningResultEntity) {

    }

    @Override
    public void getAlarmFail(int errCode, String info) {

    }

    @Override
    public void sendAlarmIndex(int index) {

    }

}
