/*
 * Shows a paged list of evaluation records with one status in a RecyclerView inside a
 * SmartRefreshLayout. InspectedEvaListPresenter loads the data and calls back: onRefreshData
 * replaces mData and onLoadMoreData appends to it. A reload starts on lazy load, on every resume,
 * on pull-down, and from the retry prompt after a network error. The host context must implement
 * OnFollowUpCallBack, checked in onAttach, because counts and the input URL go straight to it.
 * EventBus registration lasts from onViewCreated to onDestroyView.
 */
package com.vellator.doctor.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.InspectedEvaAdapter;
import com.vellator.doctor.base.BaseLazyFragment;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Inspect.InspectedEvaRecords;
import com.vellator.doctor.iview.IInspectedEvaListView;
import com.vellator.doctor.presenter.InspectedEvaListPresenter;
import com.vellator.doctor.util.PromptViewUtil;
import com.vellator.doctor.view.CommonItemDecoration;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InspectedEvaFragment extends BaseLazyFragment implements IInspectedEvaListView, OnRefreshLoadMoreListener {
    private static final String ARG_STATUS = "status";

    /**
     * Status filter from the arguments, passed to the presenter and used to pick the empty-list
     * text; it stays 0 when there are no arguments.
     */
    private int mStatus;

    private Context mContext;
    private OnFollowUpCallBack mListener;
    private InspectedEvaAdapter mAdapter;
    private InspectedEvaListPresenter mPresenter;
    private Unbinder unbinder;

    private List<InspectedEvaRecords> mData;

    @BindView(R.id.rl_root)
    ViewGroup rlRoot;
    @BindView(R.id.feedback_lv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    public static InspectedEvaFragment newInstance(int status) {
        InspectedEvaFragment fragment = new InspectedEvaFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Failing early here means mListener is never null when onRefreshTitleNum or
        // setInputEvaluationUrl runs.
        if (context instanceof OnFollowUpCallBack) {
            mListener = (OnFollowUpCallBack) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFollowUpCallBack");
        }
        if (getArguments() != null) {
            // Read in onAttach rather than onCreate, so the status is set before onViewCreated
            // builds the presenter with it.
            mStatus = getArguments().getInt(ARG_STATUS);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_follow_up_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mData is the list handed to the adapter, and the callbacks change this same list in
        // place.
        mData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new CommonItemDecoration(mContext));
        mAdapter = new InspectedEvaAdapter(mContext, mData);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(this);


        // Built after the views are ready, because its callbacks touch refreshLayout, rlRoot and
        // mAdapter.
        mPresenter = new InspectedEvaListPresenter(this, this, mStatus);
        EventBus.getDefault().register(this);

    }

    @Override
    protected void LazyLoad() {
        mPresenter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen shows current records;
        // together with LazyLoad the first display may ask twice.
        mPresenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views and leaves EventBus, matching the binding and registration made when
        // the view was created.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onEventMainThread(BaseEvent bean) {
        mPresenter.onEventMainThread(bean);
    }

    //callback------------------------------------callback----------------------------------callback
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }

    //interface------------------------------------interface----------------------------------interface
    @Override
    public void onNetError(String message) {
        // The error prompt is placed in rlRoot, and clicking it starts a new first-page refresh.
        PromptViewUtil.getInstance().showErrorView(rlRoot, mContext, message, new PromptViewUtil.OnPromptViewClickListener() {
            @Override
            public void onPromptViewClick() {
                mPresenter.refresh();
            }
        });
    }

    @Override
    public void onEmptyView() {
        int strId;
        // Statuses 2, 3 and 4 pick the waiting, plan and finish empty texts; any other value,
        // including 0 when no status was given, falls back to the waiting text.
        switch (mStatus) {
            case 2:
                strId = R.string.empty_str_eva_waiting;
                break;
            case 3:
                strId = R.string.empty_str_eva_plan;
                break;
            case 4:
                strId = R.string.empty_str_eva_finish;
                break;
            default:
                strId = R.string.empty_str_eva_waiting;
                break;
        }
        PromptViewUtil.getInstance().showEmptyView(rlRoot, mContext, strId);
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
    public void onRefreshData(List<InspectedEvaRecords> records) {
        // The old rows are cleared and notified before the new page is added, so a refresh never
        // mixes old and new records.
        mData.clear();
        mAdapter.notifyDataSetChanged();

        mData.addAll(records);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreData(List<InspectedEvaRecords> records) {
        mData.addAll(records);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshTitleNum(int left, int center, int right) {
        // Passes the three counts from the presenter, for example for tab titles, straight to the
        // host.
        mListener.getFollowUpSuccess(left, center, right);
    }

    @Override
    public void onNoMoreData(String msg) {
        showToast(msg);
    }

    @Override
    public void setInputEvaluationUrl(String inputEvaluationUrl) {
        mListener.setInputEvaluationUrl(inputEvaluationUrl);
    }


    /**
     * Must be implemented by the host context; onAttach throws a RuntimeException otherwise.
     */
    public interface OnFollowUpCallBack {
        void getFollowUpSuccess(int left, int center, int right);

        void setInputEvaluationUrl(String inputEvaluationUrl);
    }
}
