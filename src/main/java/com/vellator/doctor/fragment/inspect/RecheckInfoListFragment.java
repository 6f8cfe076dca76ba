/*
 * Shows one tab of a paged recheck-record list whose first page comes from the item passed to
 * newInstance, then fetches later pages through RecheckInfoListPresenter. Pull-to-refresh and
 * load-more edit a single request object kept in queryTypeInfoLst and send it. Results come back
 * through the IRecheckInfoListView callbacks, which ignore any type other than mType.
 * isRefreshAction, set before each request, decides whether a reply replaces or appends rows and
 * which refresh indicator is closed. The fragment registers on EventBus in onCreateView and
 * unregisters in onDestroyView, and forwards each event to the presenter.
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
import com.vellator.doctor.adapter.RecheckInfoListAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Inspect.RecheckInfoListEntity;
import com.vellator.doctor.entity.Inspect.RecheckInfoListQueryTypeInfoRequestData;
import com.vellator.doctor.iview.IRecheckInfoListView;
import com.vellator.doctor.presenter.RecheckInfoListPresenter;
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
 *  复检信息清单
 */
public class RecheckInfoListFragment extends BaseFragment implements OnRefreshLoadMoreListener, IRecheckInfoListView {
    /**
     * Argument key for the int stored in mType; ARG_PARAM2 is the key for the serializable item
     * holding the first page.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    @BindView(R.id.lv_patient_management)
    ListView lv_patient_management;

    private RecheckInfoListAdapter inspectionAppointmentListAdapter;

    /**
     * Sent as the request status and compared with the type of every presenter callback, so
     * replies meant for another tab are dropped.
     */
    private int mType;
    /**
     * Read by initView without a null check, so the fragment must be built through newInstance
     * with a non-null item.
     */
    private RecheckInfoListEntity.RecheckInfoListData.RecheckInfoInfoItem mRecheckInfoInfoItem;//模块数据

    /**
     * mPageNum is the page last requested and mPageCount is the page total, taken from the passed
     * item and then from each non-empty response. While mPageCount is 0, a load-more only shows the
     * no-more-data toast.
     */
    private int mPageNum = 1;
    /**
     * Copied into each new request's pageSize, so changing it affects only requests built after
     * the change.
     */
    private static int PAGE_SIZE = 10;        //分页每页的条数(默认10)
    private String mQueryKey;
    /**
     * True for page-1 loads and false for load-more; both result callbacks branch on it, so it
     * must be set before the request is sent.
     */
    private boolean isRefreshAction;
    private int mPageCount = 0;
    /**
     * In this code the list holds at most one request, and its first element is edited in place
     * for each page.
     */
    private List<RecheckInfoListQueryTypeInfoRequestData> queryTypeInfoLst = new ArrayList<>();

    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.text)
    TextView text;


    private RecheckInfoListPresenter inspectionAppointmentListPresenter;


    /**
     * Does nothing until initView has created the presenter. Unlike onRefresh, it also clears
     * mQueryKey and builds a fresh page-1 request.
     */
    public void refreshData() {
        if (inspectionAppointmentListPresenter != null) {
            resetCondition();
            inspectionAppointmentListPresenter.getRecheckInfoList(queryTypeInfoLst, mQueryKey);
        }
    }

    /**
     * 重置搜索框条件
     */
    private void resetCondition() {
        this.mPageNum = 1;
        this.isRefreshAction = true;
        this.mQueryKey = null;
        RecheckInfoListQueryTypeInfoRequestData queryInfoRequest = new RecheckInfoListQueryTypeInfoRequestData();
        queryInfoRequest.status = mType;
        queryInfoRequest.pageNo = mPageNum;
        queryInfoRequest.pageSize = PAGE_SIZE;
        // Clearing before adding keeps exactly one request in the list, which onLoadMore and
        // onRefresh then reuse through get(0).
        queryTypeInfoLst.clear();
        queryTypeInfoLst.add(queryInfoRequest);
    }


    public static RecheckInfoListFragment newInstance(int param1, RecheckInfoListEntity.RecheckInfoListData.RecheckInfoInfoItem param2) {
        RecheckInfoListFragment fragment = new RecheckInfoListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM1);
            mRecheckInfoInfoItem = (RecheckInfoListEntity.RecheckInfoListData.RecheckInfoInfoItem) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must run before initView, because initView uses the bound views at once.
        View view = inflater.inflate(R.layout.fragment_recheck_info_list, container, false);
        ButterKnife.bind(this, view);
        // Registration comes before initView because initView posts an event through
        // refreshNumber. This fragment receives that event itself and passes it to the presenter,
        // which initView has already created by then.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {

        refreshLayout.setOnRefreshLoadMoreListener(this);

        inspectionAppointmentListPresenter = new RecheckInfoListPresenter(getActivity(), this, this);

        inspectionAppointmentListAdapter = new RecheckInfoListAdapter(getActivity(),new ArrayList<>());
        lv_patient_management.setAdapter(inspectionAppointmentListAdapter);

        // The first page is shown from the passed item without any request, and mPageCount comes
        // from that item. If it has no records, mPageCount stays 0, so load-more only shows the
        // toast until a refresh returns pages.
        if (mRecheckInfoInfoItem.records != null && !mRecheckInfoInfoItem.records.isEmpty()) {
            showActivity();
            inspectionAppointmentListAdapter.refresh(mRecheckInfoInfoItem.records, mQueryKey);
            mPageCount = mRecheckInfoInfoItem.pageCount;
            //更新tab上显示数量
            refreshNumber(mRecheckInfoInfoItem.records.size());
        } else {
            showEmpty();
            text.setText("暂无复检记录~");
            //更新tab上显示数量
            refreshNumber(0);
        }
    }

    /**
     * 刷新tab标签显示数量
     */
    private void refreshNumber(int recordSize) {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setAction("action_recheck_refresh_number");
        baseEvent.setCount(recordSize);
        EventBus.getDefault().post(baseEvent);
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
    public void onEventMainThread(BaseEvent baseEvent) {
        inspectionAppointmentListPresenter.onEventMainThread(baseEvent);
    }

    @Override
    public void showError() {
        mMultiStateView.setViewState(3);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    public void showActivity() {
        // Uses the same view state as showLoading but closes the progress dialog instead of
        // opening one.
        mMultiStateView.setViewState(1);
        DialogUtils.getInstance().dismissProgressDialog();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with mPageCount 3 and page 3 loaded, mPageNum becomes 4, so the toast shows and
        // no request is sent. mPageNum is not lowered on this path, so the next attempt tests 5.
        mPageNum++;
        this.isRefreshAction = false;
        if (mPageNum > mPageCount) {
            showToast("没有更多数据了");
            refreshLayout.finishLoadMore(300);
        } else {
            // An empty list builds a new request. Otherwise only pageNo changes, so the status and
            // pageSize of the existing request are kept.
            if (queryTypeInfoLst.size() == 0) {
                RecheckInfoListQueryTypeInfoRequestData queryInfoRequest = new RecheckInfoListQueryTypeInfoRequestData();
                queryInfoRequest.status = mType;
                queryInfoRequest.pageNo = mPageNum;
                queryInfoRequest.pageSize = PAGE_SIZE;
                queryTypeInfoLst.clear();
                queryTypeInfoLst.add(queryInfoRequest);
            } else {
                RecheckInfoListQueryTypeInfoRequestData queryInfoRequest = queryTypeInfoLst.get(0);
                queryInfoRequest.pageNo = mPageNum;
            }

            inspectionAppointmentListPresenter.getRecheckInfoList(queryTypeInfoLst, mQueryKey);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Unlike refreshData, this keeps mQueryKey, so a refresh repeats the current query from
        // page 1.
        mPageNum = 1;
        this.isRefreshAction = true;
        if (queryTypeInfoLst.size() == 0) {
            RecheckInfoListQueryTypeInfoRequestData queryInfoRequest = new RecheckInfoListQueryTypeInfoRequestData();
            queryInfoRequest.status = mType;
            queryInfoRequest.pageNo = mPageNum;
            queryInfoRequest.pageSize = PAGE_SIZE;
            queryTypeInfoLst.clear();
            queryTypeInfoLst.add(queryInfoRequest);
        } else {
            RecheckInfoListQueryTypeInfoRequestData queryInfoRequest = queryTypeInfoLst.get(0);
            queryInfoRequest.pageNo = mPageNum;
        }
        inspectionAppointmentListPresenter.getRecheckInfoList(queryTypeInfoLst, mQueryKey);
    }

    @Override
    public void onRecheckInfoListSuccess(RecheckInfoListEntity recheckInfoListEntity, int type) {
        //只处理当前tab类型的返回结果
        if (mType != type) {
            return;
        }
        if (isRefreshAction) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Only the first element of recheckRemindInfo is read. An empty reply switches the whole
        // view to the empty state, whether it answers a refresh or a load-more.
        if (recheckInfoListEntity != null && recheckInfoListEntity.data != null) {
            if (recheckInfoListEntity.data.recheckRemindInfo == null || recheckInfoListEntity.data.recheckRemindInfo.size() == 0 || recheckInfoListEntity.data.recheckRemindInfo.get(0).records == null || recheckInfoListEntity.data.recheckRemindInfo.get(0).records.isEmpty()) {
                showEmpty();
                text.setText("暂无复检记录~");
                return;
            }
            showActivity();
            // The page total is taken again from each non-empty reply, so later load-more limits
            // follow the server's latest count.
            this.mPageCount = recheckInfoListEntity.data.recheckRemindInfo.get(0).pageCount;

            if (isRefreshAction) {
                inspectionAppointmentListAdapter.refresh(recheckInfoListEntity.data.recheckRemindInfo.get(0).records, mQueryKey);
            } else {
                inspectionAppointmentListAdapter.add(recheckInfoListEntity.data.recheckRemindInfo.get(0).records);
            }

        } else {
            showEmpty();
            text.setText("暂无复检记录~");
        }
    }

    @Override
    public void onRecheckInfoListFail(int type) {
        //只处理当前tab类型的返回结果
        if (mType != type) {
            return;
        }
        if (isRefreshAction) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
            // Moves the counter back so the next load-more asks for the same page again. For
            // example, page 3 fails, mPageNum returns to 2, and the next pull sets pageNo to 3
            // again.
            mPageNum--;
        }
        showError();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so each view creation registers once.
        EventBus.getDefault().unregister(this);
    }
}
