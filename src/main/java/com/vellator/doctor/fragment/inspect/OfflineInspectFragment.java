/*
 * Shows a pull-to-refresh list of visit report items for one status and service id, leaving
 * loading, paging and counting to OfflineInspectListPresenter, which calls back through the view
 * methods here. The host context must implement OnOfflineCallBack and receives the two counts the
 * presenter reports. mData is the same list the adapter shows, so a refresh clears and refills it,
 * load-more appends to it, and each change is followed by notifyDataSetChanged. A first refresh
 * runs in onViewCreated, and once any item has been clicked, every later resume reloads the list.
 */
package com.vellator.doctor.fragment.inspect;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.inspect.OfflineInspectAdapter;
import com.vellator.doctor.base.BaseLazyFragment;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.visitrpt.VisitRptListEntity;
import com.vellator.doctor.iview.IOfflineInspectListView;
import com.vellator.doctor.presenter.OfflineInspectListPresenter;
import com.vellator.doctor.util.PromptViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineInspectFragment extends BaseLazyFragment implements IOfflineInspectListView, OnRefreshLoadMoreListener {

    private Context mContext;
    private int mStatus;
    private List<VisitRptListEntity.ActVisitInfo.VisitRptItem> mData;
    private OfflineInspectAdapter mAdapter;
    private OfflineInspectListPresenter mPresenter;
    private Unbinder unbinder;
    @BindView(R.id.feedback_lv)
    RecyclerView recyclerView;
    @BindView(R.id.rl_root)
    ViewGroup rlRoot;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;


    public OfflineInspectFragment() {
        // Required empty public constructor
    }

    private static final String SERVICE_ID = "serviceId";
    private String mServiceId;
    private static final String ARG_STATUS = "status";

    private OnOfflineCallBack mListener;
    /**
     * Set by the adapter's item click and never cleared, so after the first click every onResume
     * reloads the list.
     */
    private boolean mIsClick;

    public static OfflineInspectFragment newInstance(int status,String serviceId) {
        OfflineInspectFragment fragment = new OfflineInspectFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STATUS, status);
        args.putString(SERVICE_ID,serviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Attaching to a context that does not implement OnOfflineCallBack fails at once, rather
        // than later when counts arrive.
        if (context instanceof OnOfflineCallBack) {
            mListener = (OnOfflineCallBack) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnOfflineCallBack");
        }

        // Read here, before onViewCreated builds the presenter, so mStatus and mServiceId are
        // ready when passed to it.
        if (getArguments() != null) {
            mStatus = getArguments().getInt(ARG_STATUS);
            mServiceId = getArguments().getString(SERVICE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_up_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mData and mAdapter are created before the first refresh so the presenter's onRefreshData
        // and onLoadMoreData callbacks have a list and adapter to update.
        mData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new OfflineInspectAdapter(mContext, mData);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClick(new OfflineInspectAdapter.ItemClick() {
            @Override
            public void onItemClick() {
                mIsClick = true;
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);

        mPresenter = new OfflineInspectListPresenter(this, this, mStatus,mServiceId);

        refresh();
    }

    /**
     * Needs onViewCreated to have run, because mPresenter is only assigned there.
     */
    public void setIdRefresh(String serviceId){
        mPresenter.setServiceId(serviceId);
        refresh();
    }


    private void refresh() {
        mPresenter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mIsClick){
            refresh();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        mPresenter.onEventMainThread(event);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onNetError(String msg) {
        // The error view's retry action starts a fresh refresh from the presenter.
        PromptViewUtil.getInstance().showErrorView(rlRoot, mContext, msg, new PromptViewUtil.OnPromptViewClickListener() {
            @Override
            public void onPromptViewClick() {
                refresh();
            }
        });
    }

    @Override
    public void onEmptyView() {
        // Status 1 swaps only the title, status 2 swaps only the image, and any other status keeps
        // both defaults; status 2 therefore shows ic_no_data_visit with empty_str_visit_plan.
        int imgId = R.drawable.no_data;
        int titleId = R.string.empty_str_visit_plan;
        switch (mStatus) {
            case 1:
                titleId = R.string.empty_str_visit_finish;
                break;
            case 2:
                imgId = R.drawable.ic_no_data_visit;
                break;
        }
        PromptViewUtil.getInstance().showEmptyView(rlRoot, mContext, getString(titleId), imgId);
    }

    @Override
    public void onContentView() {
        PromptViewUtil.getInstance().showContentView(rlRoot, refreshLayout);
    }


    @Override
    public void onFinishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void onFinishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefreshData(List<VisitRptListEntity.ActVisitInfo.VisitRptItem> dataList) {
        // The list is cleared and the adapter told before the new rows are added, so the adapter
        // never sees old and new rows mixed.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        mData.addAll(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreData(List<VisitRptListEntity.ActVisitInfo.VisitRptItem> dataList) {
        mData.addAll(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshTitleLeftNum(int num) {
        mListener.getLeftNumSuccess(num);
    }

    @Override
    public void onRefreshTitleRightNum(int num) {
        mListener.getRightNumSuccess(num);
    }

    @Override
    public void onNoMoreData(String msg) {
        showToast(msg);
    }

    @Override
    protected void LazyLoad() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; together with the unregister below it undoes the binding
        // and registration made in onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Implemented by the host context; it receives the left and right counts reported through
     * onRefreshTitleLeftNum and onRefreshTitleRightNum.
     */
    public interface OnOfflineCallBack {

        void getLeftNumSuccess(int noStartPlanNum);


        void getRightNumSuccess(int noFinishPlanNum);
    }
}
