/*
 * Lists the inspection appointments of one status page by page, with pull to refresh and load
 * more. The first page arrives as an InspectInfoItem in the arguments, and initView shows it
 * without a request. Later pages are asked of the presenter, and the answers come back through
 * onInspectionAppointmentListSuccess and onInspectionAppointmentListFail. Those callbacks read
 * mPageNum, mPageCount and isRefreshAction, so each request method sets them before it calls the
 * presenter. Each successful answer also posts the total count on the EventBus.
 */
package com.vellator.doctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.InspectionAppointmentListAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.InspectionAppointmentListEntity;
import com.vellator.doctor.entity.InspectionAppointmentListEntity.InspectionAppointmentListData.InspectInfoItem;
import com.vellator.doctor.entity.InspectionAppointmentListQueryTypeInfoRequestData;
import com.vellator.doctor.iview.IInspectionAppointmentListView;
import com.vellator.doctor.presenter.InspectionAppointmentListPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class InspectionAppointmentListFragment extends BaseFragment implements
        IInspectionAppointmentListView ,OnRefreshLoadMoreListener {

    /**
     * Argument keys: param1 holds the status type and param2 the first page item.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static int PAGE_SIZE = 10;//分页大小
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_patient_management)
    ListView lv_patient_management;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    @BindView(R.id.text)
    TextView text;

    private int mPageNum = 1; //查询页码
    /**
     * Number of pages, taken from the first page item and then from each answer; onLoadMore sends
     * no request once mPageNum passes it.
     */
    private int mPageCount = 0;
    /**
     * Status this fragment lists; it goes into each request entry and is compared with the type
     * passed to both callbacks.
     */
    private int mType = 0;
    /**
     * True for first-page loads and false for load more; it picks which indicator to stop and
     * whether an answer replaces or extends the list.
     */
    private boolean isRefreshAction;
    /**
     * Request entries for the presenter; each method here either clears the list before adding or
     * adds only when it is empty, so it holds at most one entry, whose pageNo follows mPageNum.
     */
    private List<InspectionAppointmentListQueryTypeInfoRequestData> queryTypeInfoLst
            = new ArrayList<>();
    private InspectionAppointmentListAdapter inspectionAppointmentListAdapter;
    private InspectionAppointmentListPresenter inspectionAppointmentListPresenter;
    //筛选条件模型
    private String mQueryKey;
    private long mStartTime;
    private long mEndTime;
    private List<String> mInspectCompanys = null;
    private List<Integer> mTypes = null;
    /**
     * First page passed in at creation; initView reads its records and pageCount, so it must be
     * non-null by then.
     */
    private InspectionAppointmentListEntity.InspectionAppointmentListData.InspectInfoItem mInspectInfoItem;

    /**
     * 初始化查询模型
     */
    private void resetCondition() {
        // Drops all filters and goes back to page 1 in refresh mode, then rebuilds the single
        // request entry with status mType, page 1 and size 10.
        mPageNum = 1;
        isRefreshAction = true;
        mQueryKey = null;
        mStartTime = 0;
        mEndTime = 0;
        mInspectCompanys = null;
        mTypes = null;
        InspectionAppointmentListQueryTypeInfoRequestData dtg = new InspectionAppointmentListQueryTypeInfoRequestData();
        dtg.status = mType;
        dtg.pageNo = mPageNum;
        dtg.pageSize = PAGE_SIZE;
        queryTypeInfoLst.clear();
        queryTypeInfoLst.add(dtg);
    }

    /**
     * 设置查询条件
     *
     */
    private void setCondition(String queryKey, long startTime, long endTime, List<String> inspectCompanys,
        List<Integer> types) {
        // Works like resetCondition but keeps the given filters, so later onRefresh and onLoadMore
        // calls send them again.
        mPageNum = 1;
        isRefreshAction = true;
        mQueryKey = queryKey;
        mStartTime = startTime;
        mEndTime = endTime;
        mInspectCompanys = inspectCompanys;
        mTypes = types;
        InspectionAppointmentListQueryTypeInfoRequestData dtg = new InspectionAppointmentListQueryTypeInfoRequestData();
        dtg.status = mType;
        dtg.pageNo = mPageNum;
        dtg.pageSize = PAGE_SIZE;
        queryTypeInfoLst.clear();
        queryTypeInfoLst.add(dtg);
    }

    /**
     * Reloads page 1 without filters; before initView has created the presenter it does nothing.
     */
    public void refreshData() {
        if (inspectionAppointmentListPresenter != null) {
            resetCondition();
            inspectionAppointmentListPresenter.getInspectionAppointmentList(queryTypeInfoLst, mQueryKey,
                    mStartTime, mEndTime, mInspectCompanys, mTypes);
        }
    }

    /**
     * Reloads page 1 with new filters; the values passed to the presenter are the same ones
     * setCondition has just stored.
     */
    public void refreshData(String queryKey, long startTime, long endTime, List<String> inspectCompanys,
        List<Integer> types) {
        if (inspectionAppointmentListPresenter != null) {
            setCondition(queryKey, startTime, endTime, inspectCompanys, types);
            inspectionAppointmentListPresenter.getInspectionAppointmentList(queryTypeInfoLst, queryKey,
                    startTime, endTime, inspectCompanys, types);
        }
    }

    /**
     * Type and first page go into the arguments so they are restored when the system recreates the
     * fragment.
     */
    public static InspectionAppointmentListFragment newInstance(int type, InspectInfoItem inspectInfoItem) {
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
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM1);
            mInspectInfoItem = (InspectInfoItem) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_inspection_appointment, container, false);
        // Views must be bound before initView, which uses the bound refresh layout and list.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        refreshLayout.setOnRefreshLoadMoreListener(this);
        inspectionAppointmentListPresenter = new InspectionAppointmentListPresenter(getActivity(), this, this);
        inspectionAppointmentListAdapter = new InspectionAppointmentListAdapter(getActivity(),
                new ArrayList<>());
        lv_patient_management.setAdapter(inspectionAppointmentListAdapter);
        // The first page is shown straight from the item, with mQueryKey still null since no
        // filter is set yet.
        inspectionAppointmentListAdapter.refresh(mInspectInfoItem.records, mQueryKey);
        mPageCount = mInspectInfoItem.pageCount;
    }

    public void showLoading() {
        // State 0 is also set by showActivity; the two differ only in showing or closing the
        // progress dialog.
        mMultiStateView.setViewState(0);
        DialogUtils.getInstance().showProgressDialog(getActivity(), "", true);
    }

    @Override
    public void showEmpty() {
        mMultiStateView.setViewState(2);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        // 交给对应的presenter处理事件
        inspectionAppointmentListPresenter.onEventMainThread(bean);
    }

    @Override
    public void showError() {
        mMultiStateView.setViewState(1);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    public void showActivity() {
        mMultiStateView.setViewState(0);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void onInspectionAppointmentListSuccess(
            InspectionAppointmentListEntity inspectionAppointmentListEntity, int type) {
        // Answers carry the status they were requested for; one for another status is dropped
        // without stopping this fragment's indicators.
        if (mType != type) {
            return;
        }
        // Stops whichever indicator the request started.
        if (isRefreshAction) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // The answer counts as empty when any level is null, there is no entry, or the first entry
        // has no records; only the first entry of inspectInfos is read. For example, an empty
        // load-more answer also switches to the empty view and posts 0.
        if (inspectionAppointmentListEntity == null ||
                inspectionAppointmentListEntity.data == null
                || inspectionAppointmentListEntity.data.inspectInfos == null
                || inspectionAppointmentListEntity.data.inspectInfos.size() == 0
                || inspectionAppointmentListEntity.data.inspectInfos.get(0).records.isEmpty()) {
            showEmpty();
            text.setText("暂无预约记录~");
            refreshNumber(0);// 更新预约数量
        } else {
            showActivity();
            // The page count follows each answer, so the load-more limit tracks the latest one.
            mPageCount = inspectionAppointmentListEntity.data.inspectInfos.get(0).pageCount;
            // A refresh replaces the rows and passes mQueryKey to the adapter; load more appends.
            if (isRefreshAction) {
                inspectionAppointmentListAdapter.refresh(inspectionAppointmentListEntity.data.inspectInfos.get(0).records,
                        mQueryKey);
            } else {
                inspectionAppointmentListAdapter.add(inspectionAppointmentListEntity.data.inspectInfos.get(0).records);
            }
            // The totalCount of the whole query is posted, not the number of rows on this page.
            int cn = inspectionAppointmentListEntity.data.inspectInfos.get(0).totalCount;
            refreshNumber(cn);// 更新预约数量
        }
    }

    /**
     * Posts a BaseEvent with a fixed action name and the count on the default EventBus; receivers
     * can pick it out by that action.
     */
    private void refreshNumber(int number) {
        BaseEvent event = new BaseEvent();
        event.setAction("action_inspect_refresh_number");
        event.setCount(number);
        EventBus.getDefault().post(event);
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
            // A failed load more steps the page back, so the next one asks for the same page: if
            // page 2 fails, mPageNum returns to 1 and the next load more requests 2 again.
            mPageNum--;
        }
        showError();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the check. For example, with mPageCount 3 and page 3
        // loaded, the next call makes it 4 and only shows the toast. While no page count is
        // known mPageCount is 0, so no request is sent.
        mPageNum++;
        // Marks the coming answer as load more so that it is appended.
        isRefreshAction = false;
        if (mPageNum > mPageCount) {
            showToast("没有更多数据了");
            refreshLayout.finishLoadMore(300);
        } else {
            // An empty list gets a fresh entry; otherwise only pageNo changes, keeping the entry's
            // status and size.
            if (queryTypeInfoLst.size() == 0) {
                InspectionAppointmentListQueryTypeInfoRequestData dtg = new InspectionAppointmentListQueryTypeInfoRequestData();
                dtg.status = mType;
                dtg.pageNo = mPageNum;
                dtg.pageSize = PAGE_SIZE;
                queryTypeInfoLst.add(dtg);
            } else {
                queryTypeInfoLst.get(0).pageNo = mPageNum;
            }
            inspectionAppointmentListPresenter.getInspectionAppointmentList(queryTypeInfoLst, mQueryKey,
                    mStartTime, mEndTime, mInspectCompanys, mTypes);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh goes back to page 1 but keeps the current filter fields, unlike refreshData(),
        // which clears them.
        mPageNum = 1;
        isRefreshAction = true;
        if (queryTypeInfoLst.size() == 0) {
            InspectionAppointmentListQueryTypeInfoRequestData dtg = new InspectionAppointmentListQueryTypeInfoRequestData();
            dtg.status = mType;
            dtg.pageNo = mPageNum;
            dtg.pageSize = PAGE_SIZE;
            queryTypeInfoLst.add(dtg);
        } else {
            queryTypeInfoLst.get(0).pageNo = mPageNum;
        }
        inspectionAppointmentListPresenter.getInspectionAppointmentList(queryTypeInfoLst, mQueryKey,
                mStartTime, mEndTime, mInspectCompanys, mTypes);
    }
}
