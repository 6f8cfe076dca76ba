/*
 * Shows a paged, pull-to-refresh list of visit report items for one status and serviceId, both
 * read from the arguments on attach. The presenter does the loading and calls back through the
 * list-view methods. Those callbacks fill the shared mData, switch between content, empty and
 * error views, end refresh or load-more, and report two counts that are forwarded to the host.
 * Loading runs when the view is created, on resume after an item click, on pull-to-refresh, on
 * error retry, and when setIdRefresh changes the serviceId.
 */
package com.vellator.doctor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.OfflineInspectAdapter;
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

public class OfflineInspectFragment extends BaseLazyFragment implements IOfflineInspectListView, OnRefreshLoadMoreListener {

    private static final String SERVICE_ID = "serviceId";
    private static final String ARG_STATUS = "status";

    @BindView(R.id.rl_root)
    ViewGroup rlRoot;

    @BindView(R.id.feedback_lv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private int mStatus;
    private Context mContext;
    private Unbinder unbinder;
    private OnOfflineCallBack mListener;
    /**
     * Set by an adapter item click and not cleared here, so once any item has been clicked, every
     * later onResume reloads the list.
     */
    private boolean mIsClick;
    private OfflineInspectAdapter mAdapter;
    private List<VisitRptListEntity.ActVisitInfo.VisitRptItem> mData;
    private String mServiceId;
    private OfflineInspectListPresenter mPresenter;

    /**
     * @param status 显示待完成计划还是已完成计划
     * @return A new instance of fragment OfflineInspectFragment.
     */
    public static OfflineInspectFragment newInstance(int status, String serviceId) {
        OfflineInspectFragment fragment = new OfflineInspectFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STATUS, status);
        args.putString(SERVICE_ID, serviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must implement OnOfflineCallBack; any other host makes attach throw, since the
        // count callbacks are forwarded to it unconditionally.
        if (context instanceof OnOfflineCallBack) {
            mListener = (OnOfflineCallBack) context;
        } else
            throw new RuntimeException(context.toString() + " must implement OnOfflineCallBack");

        // Without arguments, mStatus stays 0 and mServiceId stays null.
        if (getArguments() != null) {
            mStatus = getArguments().getInt(ARG_STATUS);
            mServiceId = getArguments().getString(SERVICE_ID);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_up_list, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mData is shared with the adapter: refresh and load-more change this same list and then
        // notify the adapter.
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
        // The presenter is created only after the views exist, because its callbacks touch them,
        // and the first load starts at once.
        mPresenter = new OfflineInspectListPresenter(this, this, mStatus, mServiceId);
        refresh();
    }

    /**
     * This needs the presenter, so it may be called only after onViewCreated. It updates both the
     * fragment and the presenter before reloading.
     */
    public void setIdRefresh(String serviceId) {
        mServiceId = serviceId;
        mPresenter.setServiceId(serviceId);
        refresh();
    }

    private void refresh() {
        mPresenter.refresh();
    }

    /**
     * Left empty, so loading does not wait for the fragment to become visible; it starts in
     * onViewCreated instead.
     */
    @Override
    protected void LazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsClick)
            refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        mPresenter.onEventMainThread(bean);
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
    public void onNetError(String message) {
        PromptViewUtil.getInstance().showErrorView(rlRoot, mContext, message, new PromptViewUtil.OnPromptViewClickListener() {
            @Override
            public void onPromptViewClick() {
                refresh();
            }
        });
    }

    @Override
    public void onEmptyView() {
        // Status 2 shows the visit-plan text with the visit image. Status 1 shows the finished
        // text with the general image. Any other status keeps the visit-plan text with the general
        // image.
        int strId = R.string.empty_str_visit_plan;
        int imgRes = R.drawable.no_data;
        switch (mStatus) {
            case 2:
                imgRes = R.drawable.ic_no_data_visit;
                strId = R.string.empty_str_visit_plan;
                break;
            case 1:
                imgRes = R.drawable.no_data;
                strId = R.string.empty_str_visit_finish;
                break;
            default:
                break;
        }

        PromptViewUtil.getInstance().showEmptyView(rlRoot, mContext, getString(strId), imgRes);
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
    public void onRefreshData(List<VisitRptListEntity.ActVisitInfo.VisitRptItem> records) {
        // The net effect is that the list is replaced by records. The first notify redraws the
        // list empty before it is refilled.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        mData.addAll(records);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreData(List<VisitRptListEntity.ActVisitInfo.VisitRptItem> records) {
        // Load-more appends records after the items already shown.
        mData.addAll(records);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshTitleLeftNum(int left) {
        // The left and right counts go straight to the host activity, which must still be
        // attached.
        mListener.getLeftNumSuccess(left);
    }

    @Override
    public void onRefreshTitleRightNum(int right) {
        mListener.getRightNumSuccess(right);
    }

    @Override
    public void onNoMoreData(String msg) {
        showToast(msg);
    }

    /**
     * Must be implemented by the host activity, which receives the two counts reported after
     * loading.
     */
    public interface OnOfflineCallBack {
        void getLeftNumSuccess(int left);

        void getRightNumSuccess(int right);
    }

}
