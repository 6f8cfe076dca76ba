/*
 * Shows one paged list of inspection appointments for a single status type, first filled from the
 * item passed to newInstance and later reloaded through the presenter on pull-to-refresh,
 * load-more or refreshData. The fragment keeps the current filters and a request list holding at
 * most one entry, and sets that entry's pageNo before each presenter call. Results come back
 * through onInspectionAppointmentListSuccess and onInspectionAppointmentListFail, which drop
 * replies for other types and use isRefreshAction to choose between replacing and appending rows.
 * Totals go out on EventBus, and incoming events are passed to the presenter between onCreateView
 * and onDestroyView.
 */
package com.vellator.doctor.fragment.inspect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.inspect.InspectionAppointmentListAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentListEntity;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentListQueryTypeInfoRequestData;
import com.vellator.doctor.iview.IInspectionAppointmentListView;
import com.vellator.doctor.presenter.InspectionAppointmentListPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 检验预约列表
 */
public class InspectionAppointmentListFragment extends BaseFragment implements IInspectionAppointmentListView, OnRefreshLoadMoreListener {

    @BindView(R.id.lv_patient_management)
    ListView lv_patient_management;
    private InspectionAppointmentListAdapter inspectionAppointmentListAdapter;
    private InspectionAppointmentListPresenter inspectionAppointmentListPresenter;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.text)
    TextView text;

    /**
     * True for page-1 loads and false for load-more, so the result callbacks know which spinner to
     * stop and whether to replace or append rows.
     */
    private boolean isRefreshAction;
    private String mQueryKey;
    private long mStartTime;
    private long mEndTime;

    //分页加载
    private int mPageNum = 1;
    /**
     * Set from the initial item in initView and from each non-empty response; onLoadMore stops
     * once the next page number would exceed it.
     */
    private int mPageCount = 0;
    /**
     * Status type of this list; it is sent as the request status and compared with the type in
     * each presenter callback.
     */
    private int mType = 0;
    private InspectionAppointmentListEntity.InspectionAppointmentListData.InspectInfoItem mInspectInfoItem;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Request sent to the presenter; setCondition rebuilds it and onRefresh/onLoadMore only add an
     * entry when it is empty, so it never holds more than one.
     */
    private List<InspectionAppointmentListQueryTypeInfoRequestData> queryTypeInfoLst = new ArrayList<>();

    private static int PAGE_SIZE = 10;

    private List<String> mInspectCompanys = null;
    private List<Integer> mTypes = null;

    /**
     * Resets paging to page 1 and stores the filters so that later pull-to-refresh and load-more
     * calls reuse them; the request entry is rebuilt with status mType, pageNo 1 and pageSize 10.
     */
    private void setCondition(String queryKey, long startTime, long endTime, List<String> inspectCompany, List<Integer> typesList) {
        mPageNum = 1;
        isRefreshAction = true;
        mQueryKey = queryKey;
        mStartTime = startTime;
        mEndTime = endTime;
        mInspectCompanys = inspectCompany;
        mTypes = typesList;
        InspectionAppointmentListQueryTypeInfoRequestData queryTypeInfoRequestData = new InspectionAppointmentListQueryTypeInfoRequestData();
        queryTypeInfoRequestData.status = mType;
        queryTypeInfoRequestData.pageNo = mPageNum;
        queryTypeInfoRequestData.pageSize = PAGE_SIZE;
        queryTypeInfoLst.clear();
        queryTypeInfoLst.add(queryTypeInfoRequestData);
    }
    /**
     * Does nothing until initView has created the presenter, so calls made before the view exists
     * are dropped and the filters stay unset.
     */
    public void refreshData(String queryKey, long startTime, long endTime, List<String> inspectCompany, List<Integer> typesList) {
        if (inspectionAppointmentListPresenter != null) {
            setCondition(queryKey, startTime, endTime, inspectCompany, typesList);
            inspectionAppointmentListPresenter.getInspectionAppointmentList(queryTypeInfoLst, queryKey, startTime,endTime, inspectCompany,typesList);
        }
    }

    public InspectionAppointmentListFragment() {
        // Required empty public constructor
    }
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment InspectionAppointmentListFragment.
     */
    public static InspectionAppointmentListFragment newInstance(int type, InspectionAppointmentListEntity.InspectionAppointmentListData.InspectInfoItem inspectInfoItem) {
        InspectionAppointmentListFragment fragment = new InspectionAppointmentListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        args.putSerializable(ARG_PARAM2, inspectInfoItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mType stays 0 and mInspectInfoItem stays null, but initView reads
        // mInspectInfoItem directly, so the fragment needs an item passed through newInstance.
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM1);
            mInspectInfoItem = (InspectionAppointmentListEntity.InspectionAppointmentListData.InspectInfoItem) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_inspection_appointment, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView so that events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }
    private void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        inspectionAppointmentListPresenter = new InspectionAppointmentListPresenter(getActivity(), this, this);
        inspectionAppointmentListAdapter = new InspectionAppointmentListAdapter(getActivity(), new ArrayList<>());
        lv_patient_management.setAdapter(inspectionAppointmentListAdapter);
        // Shows the records handed in through the arguments without a request; mQueryKey is still
        // unset here because refreshData can only run after the presenter below exists.
        inspectionAppointmentListAdapter.refresh(mInspectInfoItem.records, mQueryKey);
        mPageCount = mInspectInfoItem.pageCount;
    }

    public void showLoading() {
        mMultiStateView.setViewState(1);
        DialogUtils.getInstance().showProgressDialog(getActivity(), "", true);
    }

    @Override
    public void showEmpty() {
        mMultiStateView.setViewState(2);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        inspectionAppointmentListPresenter.onEventMainThread(event);
    }

    @Override
    public void showError() {
        mMultiStateView.setViewState(3);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    /**
     * Sets the same view state as showLoading but dismisses the progress dialog instead of showing
     * it; used once a non-empty page has arrived.
     */
    public void showActivity() {
        mMultiStateView.setViewState(1);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void onInspectionAppointmentListSuccess(InspectionAppointmentListEntity inspectionAppointmentListEntity, int type) {
        // The presenter may report results for other status types, so only matching replies change
        // this list.
        if (mType != type) {
            return;
        }
        if (isRefreshAction) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Only the first inspectInfos entry is read; a missing body, data or list, or empty
        // records in that entry, all lead to the empty state with a count of zero, whether the
        // call was a refresh or a load-more.
        if (inspectionAppointmentListEntity != null && inspectionAppointmentListEntity.data != null && inspectionAppointmentListEntity.data.inspectInfos != null && inspectionAppointmentListEntity.data.inspectInfos.size() != 0) {
            if(inspectionAppointmentListEntity.data.inspectInfos.get(0).records.isEmpty()) {
                showEmpty();
                text.setText("暂无预约记录~");
                refreshNumber(0);
                return;
            }
            showActivity();
            mPageCount = inspectionAppointmentListEntity.data.inspectInfos.get(0).pageCount;
            // A refresh replaces the adapter rows, while load-more appends the new page after the
            // existing ones.
            if (isRefreshAction) {
                inspectionAppointmentListAdapter.refresh(inspectionAppointmentListEntity.data.inspectInfos.get(0).records, mQueryKey);
            } else {
                inspectionAppointmentListAdapter.add(inspectionAppointmentListEntity.data.inspectInfos.get(0).records);
            }
            refreshNumber(inspectionAppointmentListEntity.data.inspectInfos.get(0).totalCount);
        } else {
            showEmpty();
            text.setText("暂无预约记录~");
            refreshNumber(0);
        }
    }

    /**
     * Posts the total as an "action_inspect_refresh_number" BaseEvent so other EventBus
     * subscribers can show it.
     */
    private void refreshNumber(int count) {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setAction("action_inspect_refresh_number");
        baseEvent.setCount(count);
        EventBus.getDefault().post(baseEvent);
    }

    @Override
    public void onInspectionAppointmentListFail(int type) {
        if (mType != type) {
            return;
        }
        if (isRefreshAction) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
            // Undoes the increment from onLoadMore, so after page 3 fails mPageNum goes back to 2
            // and the next load-more asks for page 3 again.
            mPageNum--;
        }
        showError();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the check; with mPageCount 3 and mPageNum 3 it becomes
        // 4, which exceeds 3, so a toast is shown and no request is sent.
        mPageNum++;
        isRefreshAction = false;
        if (mPageNum > mPageCount) {
            showToast("没有更多数据了");
            refreshLayout.finishLoadMore(300);
        } else {
            // The list is still empty when refreshData has never run, so the entry is built here
            // from mType, the new page and PAGE_SIZE.
            if (queryTypeInfoLst.size() == 0) {
                InspectionAppointmentListQueryTypeInfoRequestData queryTypeInfoRequestData = new InspectionAppointmentListQueryTypeInfoRequestData();
                queryTypeInfoRequestData.status = mType;
                queryTypeInfoRequestData.pageNo = mPageNum;
                queryTypeInfoRequestData.pageSize = PAGE_SIZE;
                queryTypeInfoLst.add(queryTypeInfoRequestData);
            } else {
                queryTypeInfoLst.get(0).pageNo = mPageNum;
            }
            inspectionAppointmentListPresenter.getInspectionAppointmentList(queryTypeInfoLst, mQueryKey, mStartTime, mEndTime,mInspectCompanys,mTypes);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Always asks for page 1 again with the filters stored by the last refreshData, or with
        // unset filters if it has never run.
        mPageNum = 1;
        isRefreshAction = true;
        if (queryTypeInfoLst.size() == 0) {
            InspectionAppointmentListQueryTypeInfoRequestData queryTypeInfoRequestData = new InspectionAppointmentListQueryTypeInfoRequestData();
            queryTypeInfoRequestData.status = mType;
            queryTypeInfoRequestData.pageNo = mPageNum;
            queryTypeInfoRequestData.pageSize = PAGE_SIZE;
            queryTypeInfoLst.add(queryTypeInfoRequestData);
        } else {
            queryTypeInfoLst.get(0).pageNo = mPageNum;
        }
        inspectionAppointmentListPresenter.getInspectionAppointmentList(queryTypeInfoLst, mQueryKey, mStartTime, mEndTime, mInspectCompanys,mTypes);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
