/*
 * Shows a page-by-page list of recheck records for a single status type. The first page comes from
 * the item passed to newInstance and is shown without any request. Pull-to-refresh and load-more
 * then send a one-element request list through RecheckInfoListPresenter, which reports back
 * through onRecheckInfoListSuccess or onRecheckInfoListFail. mPageNum, mPageCount, isRefreshAction
 * and queryTypeInfoLst are shared between the request side and the callback side. isRefreshAction
 * is set when a request starts, and on return it decides whether to finish the refresh or the
 * load-more animation and whether to replace or append rows.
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
import com.vellator.doctor.adapter.RecheckInfoListAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.RecheckInfoListEntity;
import com.vellator.doctor.entity.RecheckInfoListQueryTypeInfoRequestData;
import com.vellator.doctor.iview.IRecheckInfoListView;
import com.vellator.doctor.presenter.RecheckInfoListPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RecheckInfoListFragment extends BaseFragment implements OnRefreshLoadMoreListener,IRecheckInfoListView {
    private static final String ARG_PARAM1 = "param1";// 类型
    private static final String ARG_PARAM2 = "param2";// 复检信息项
    /**
     * Page size sent with every request built here.
     */
    private static int PAGE_SIZE = 10;// 每页项数
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * mPageCount is taken from the passed item and then from each non-empty response. While it is
     * 0, load-more always takes the "no more data" branch, since page 2 > 0.
     */
    private int mPageNum = 1; // 页数
    private int mPageCount = 0; // 总页数
    @BindView(R.id.lv_patient_management)
    ListView lv_patient_management;
    @BindView(R.id.text)TextView text;
    private int mType = 0; // 类型
    private String mQueryKey; // 查询关键字
    private boolean isRefreshAction; // 刷新类型
    private RecheckInfoListAdapter inspectionAppointmentListAdapter; // listview适配器
    private RecheckInfoListPresenter inspectionAppointmentListPresenter;// 复检列表presenter
    /**
     * Holds at most one request, for status mType; it stays empty until the first refresh, reset
     * or load-more builds it.
     */
    private List<RecheckInfoListQueryTypeInfoRequestData> queryTypeInfoLst = new ArrayList<>();
    private RecheckInfoListEntity.RecheckInfoListData.RecheckInfoInfoItem mRecheckInfoInfoItem;
    /**
     * 重置查询条件
     */
    private void resetCondition() {
        // Unlike onRefresh, this also clears mQueryKey and always replaces the request object
        // rather than reusing it.
        mPageNum = 1;
        isRefreshAction = true;
        mQueryKey = null;
        final RecheckInfoListQueryTypeInfoRequestData requestData = new RecheckInfoListQueryTypeInfoRequestData();
        requestData.status = mType;
        requestData.pageNo = mPageNum;
        requestData.pageSize = PAGE_SIZE;
        queryTypeInfoLst.clear();
        queryTypeInfoLst.add(requestData);
    }

    /**
     * 外部控制刷新数据
     */
    public void refreshData() {
        // The presenter is created in initView, so calls made before the view is built do nothing.
        if (inspectionAppointmentListPresenter != null) {
            resetCondition();
            inspectionAppointmentListPresenter.getRecheckInfoList( queryTypeInfoLst, mQueryKey);
        }
    }

    public RecheckInfoListFragment() {
        // Required empty public constructor
    }

    /**
     *
     * @param param1
     *            类型
     * @param param2
     *            复检信息项
     * @return
     */
    public static RecheckInfoListFragment newInstance(int param1,
                                                      RecheckInfoListEntity.RecheckInfoListData.RecheckInfoInfoItem param2) {
        RecheckInfoListFragment fragment = new RecheckInfoListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        // The item is stored as a Serializable argument, so its class must be serializable.
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mType stays 0 and the item stays null; initView reads the item's
        // records, so create this fragment through newInstance with a non-null item.
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM1);
            mRecheckInfoInfoItem = (RecheckInfoListEntity.RecheckInfoListData.RecheckInfoInfoItem) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recheck_info_list, container, false);
        // Binding must come before initView, which uses refreshLayout, lv_patient_management,
        // mMultiStateView and text.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        //设置可以触发刷新
        refreshLayout.setOnRefreshLoadMoreListener(this);
        inspectionAppointmentListPresenter = new RecheckInfoListPresenter(getActivity(), RecheckInfoListFragment.this,this);
        // The adapter starts empty and is filled below from the seeded item, or later by the
        // callbacks.
        inspectionAppointmentListAdapter = new RecheckInfoListAdapter(getActivity(), new ArrayList<>());
        lv_patient_management.setAdapter(inspectionAppointmentListAdapter);

        // The seeded page is shown directly, and queryTypeInfoLst is still empty at this point,
        // which is why onLoadMore and onRefresh build the request when the list has no element.
        // Example: an item with 10 records and pageCount 3 sets mPageCount to 3 and posts a count
        // of 10.
        if (mRecheckInfoInfoItem.records != null && !mRecheckInfoInfoItem.records.isEmpty()) {
            showActivity();
            inspectionAppointmentListAdapter.refresh(mRecheckInfoInfoItem.records, mQueryKey);
            mPageCount = mRecheckInfoInfoItem.pageCount;
            int cn = mRecheckInfoInfoItem.records.size();
            refreshNumber(cn);
        } else {
            showEmpty();
            text.setText("暂无复检记录~");
            refreshNumber(0);
        }
    }

    /**
     * Posts the count on the default EventBus under action_recheck_refresh_number. Only initView
     * calls it, so the count is the size of the seeded page, not a total across pages, and later
     * loads do not update it.
     */
    private void refreshNumber(int number) {
        final BaseEvent baseEvent = new BaseEvent();
        baseEvent.setAction("action_recheck_refresh_number");
        baseEvent.setCount(number);
        EventBus.getDefault().post(baseEvent);
    }

    /**
     * Sets the same view state as showActivity and also opens the progress dialog that the other
     * show methods dismiss.
     */
    public void showLoading() {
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
        // Every event is forwarded to the presenter without filtering.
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

    /** 上拉加载更多 */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the bound check. Example: with mPageCount 3, mPageNum 3
        // becomes 4, and 4 > 3, so nothing is requested; mPageNum stays 4 until onRefresh or
        // resetCondition sets it back to 1.
        mPageNum++;
        isRefreshAction = false;
        if (mPageNum > mPageCount) {
            showToast("没有更多数据了");
            // Finishes the load-more animation after a 300 ms delay, since no request will call
            // back.
            refreshLayout.finishLoadMore(300);
        } else {
            if (queryTypeInfoLst.size() == 0) {
                final RecheckInfoListQueryTypeInfoRequestData requestData = new RecheckInfoListQueryTypeInfoRequestData();
                requestData.status = mType;
                requestData.pageNo = mPageNum;
                requestData.pageSize = PAGE_SIZE;
                queryTypeInfoLst.clear();
                queryTypeInfoLst.add(requestData);
            } else {
                // Only pageNo changes on the reused request; status and pageSize keep their first
                // values.
                queryTypeInfoLst.get(0).pageNo = mPageNum;
            }
            inspectionAppointmentListPresenter.getRecheckInfoList(queryTypeInfoLst, mQueryKey);
        }
    }

    /** 下拉刷新 */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same as resetCondition, except that mQueryKey is kept and an existing request is reused
        // with only its page set to 1.
        mPageNum = 1;
        isRefreshAction = true;
        if (queryTypeInfoLst.size() == 0) {
            final RecheckInfoListQueryTypeInfoRequestData requestData = new RecheckInfoListQueryTypeInfoRequestData();
            requestData.status = mType;
            requestData.pageNo = mPageNum;
            requestData.pageSize = PAGE_SIZE;
            queryTypeInfoLst.clear();
            queryTypeInfoLst.add(requestData);
        } else {
            queryTypeInfoLst.get(0).pageNo = mPageNum;
        }
        inspectionAppointmentListPresenter.getRecheckInfoList( queryTypeInfoLst, mQueryKey);
    }

    @Override
    public void onRecheckInfoListSuccess(RecheckInfoListEntity recheckInfoListEntity, int type) {
        // Results for another status type are ignored, which leaves the animation and the list
        // untouched.
        if (mType != type) return;
        if (isRefreshAction) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Any null or empty level, down to the first entry's records, counts as no data; only the
        // first element of recheckRemindInfo is read.
        if (recheckInfoListEntity == null
                || recheckInfoListEntity.data == null
                || recheckInfoListEntity.data.recheckRemindInfo == null
                || recheckInfoListEntity.data.recheckRemindInfo.size() == 0
                || recheckInfoListEntity.data.recheckRemindInfo.get(0).records == null
                || recheckInfoListEntity.data.recheckRemindInfo.get(0).records.isEmpty()) {
            //显示该区域无数据
            showEmpty();
            text.setText("暂无复检记录~");
        } else {
            showActivity();
            // mPageCount is updated only from a non-empty response, so an empty reply keeps the
            // previous bound.
            mPageCount = recheckInfoListEntity.data.recheckRemindInfo.get(0).pageCount;
            if (isRefreshAction) {
                // A refresh replaces the rows and passes mQueryKey; load-more appends the page.
                inspectionAppointmentListAdapter.refresh(recheckInfoListEntity.data.recheckRemindInfo.get(0).records, mQueryKey);
            } else {
                //刷新下一页数据
                inspectionAppointmentListAdapter.add(recheckInfoListEntity.data.recheckRemindInfo.get(0).records);
            }
        }
    }

    @Override
    public void onRecheckInfoListFail(int type) {
        if (mType != type) return;
        if (isRefreshAction) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
            // Undoes the increment from onLoadMore so the next load-more asks for the same page
            // again. Example: page 2 fails, mPageNum returns to 1, and the retry requests page 2.
            mPageNum--;
        }
        showError();
    }
}
