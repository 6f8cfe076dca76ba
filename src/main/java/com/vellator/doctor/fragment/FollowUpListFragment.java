/*
 * Shows one tab of follow-up records as a paged list with pull-to-refresh and load-more, acting as
 * the view for FollowUpListPresenter. Gestures, the lazy first load and a successful execution
 * result all go to the presenter. The presenter reports back through onRefreshData,
 * onLoadMoreData, onNoMoreData, onEmptyView, onNetError and onRefreshTitleNum. The presenter is
 * built in onViewCreated and first used in LazyLoad, so the view must exist before the lazy
 * trigger fires. Tapping a row opens either a detail screen or an execution screen for that
 * record.
 */
package com.vellator.doctor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellator.doctor.R;
import com.vellator.doctor.activity.FollowUpDetailActivity;
import com.vellator.doctor.activity.FollowUpExecuteActivity;
import com.vellator.doctor.adapter.FollowUpAdapter;
import com.vellator.doctor.base.BaseLazyFragment;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.followup.FollowUpInfo;
import com.vellator.doctor.entity.followup.FollowUpRecord;
import com.vellator.doctor.iview.IFollowUpListView;
import com.vellator.doctor.presenter.FollowUpListPresenter;
import com.vellator.doctor.util.PromptViewUtil;
import com.vellator.doctor.view.CommonItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 随访任务列表的一页：mStatus 为 2 待随访、3 计划随访、4 已随访。
 * The per-tab totals of each reply go to the host through OnFollowUpCallBack.
 */
public class FollowUpListFragment extends BaseLazyFragment implements IFollowUpListView, OnRefreshLoadMoreListener {
    /**
     * Bundle key for the tab status; newInstance writes it and onAttach reads it back.
     */
    private static final String ARG_STATUS = "status";

    /**
     * Tab status taken from the arguments; it stays 0 on a fresh instance without arguments, which
     * onEmptyView handles through its default branch.
     */
    private int mStatus;

    private Context mContext;
    /**
     * Host activity set in onAttach; onRefreshTitleNum forwards the tab totals to it.
     */
    private OnFollowUpCallBack mListener;
    private FollowUpAdapter mAdapter;
    private FollowUpListPresenter mPresenter;
    /**
     * Bindings created in onCreateView and released in onDestroyView, one pair per view.
     */
    private Unbinder unbinder;

    private List<FollowUpRecord> mData;

    @BindView(R.id.rl_root)
    ViewGroup rlRoot;
    @BindView(R.id.feedback_lv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * The status travels in the arguments Bundle rather than a field, so the system can recreate
     * the fragment with the same tab.
     */
    public static FollowUpListFragment newInstance(int status) {
        FollowUpListFragment fragment = new FollowUpListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must implement OnFollowUpCallBack, or attaching fails with a RuntimeException.
        if (context instanceof OnFollowUpCallBack) {
            mListener = (OnFollowUpCallBack) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFollowUpCallBack");
        }
        // Without arguments mStatus keeps whatever value it already had.
        if (getArguments() != null) {
            mStatus = getArguments().getInt(ARG_STATUS);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_up_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so both calls must stay in step.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mData is shared with the adapter, so it is changed in place and never reassigned.
        mData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new CommonItemDecoration(mContext));
        mAdapter = new FollowUpAdapter(mContext, mData);
        mAdapter.setOnItemClick(new FollowUpAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position, FollowUpRecord record) {
                // 4已随访  其他执行随访
                if (record.recordStatus == 4) {
                    // Started from the context, so no result returns to this fragment; only the
                    // execute path reports back through onActivityResult.
                    FollowUpDetailActivity.action2(mContext, record);
                } else {
                    // Started through this fragment, so the result comes back to
                    // onActivityResult here.
                    FollowUpExecuteActivity.action2(FollowUpListFragment.this, record);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false); // 内容不满一页时不允许加载更多

        // The presenter receives mStatus as a copied int, so onAttach must already have read the
        // arguments before this line runs.
        mPresenter = new FollowUpListPresenter(this, this, mStatus);
    }

    @Override
    protected void LazyLoad() {
        // First load of the tab; it needs mPresenter from onViewCreated, so the lazy trigger must
        // come after the view exists.
        mPresenter.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A submitted follow-up leaves this tab, so the list and the tab totals are reloaded.
        if (Activity.RESULT_OK == resultCode) {
            // Any other result code, such as a cancel, leaves the list as it is.
            mPresenter.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound view fields; calling unbind a second time throws, so this runs
        // once per onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // MAIN thread mode delivers on the UI thread; the presenter decides what each event means
        // for this tab.
        mPresenter.onEventMainThread(event);
    }

    //callback------------------------------------callback----------------------------------callback
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // SmartRefreshLayout keeps its loading footer until finishLoadMore is called, which
        // happens in onFinishLoadMore.
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh starts the same full reload as the first lazy load.
        mPresenter.refresh();
    }

    //interface------------------------------------interface----------------------------------interface
    @Override
    public void onNetError(String msg) {
        // The error view is laid over rlRoot, and tapping it restarts with a full refresh rather
        // than a load-more.
        PromptViewUtil.getInstance().showErrorView(rlRoot, mContext, msg, new PromptViewUtil.OnPromptViewClickListener() {
            @Override
            public void onPromptViewClick() {
                mPresenter.refresh();
            }
        });
    }

    @Override
    public void onEmptyView() {
        int strId;
        // Each tab has its own empty message; any other status falls back to the waiting one.
        switch (mStatus) {
            case 3:
                strId = R.string.empty_str_follow_up_plan;
                break;
            case 4:
                strId = R.string.empty_str_follow_up_finish;
                break;
            default:
                strId = R.string.empty_str_follow_up_waiting;
                break;
        }
        // For example, mStatus 3 shows the plan text, while both 2 and 0 show the waiting text.
        PromptViewUtil.getInstance().showEmptyView(rlRoot, mContext, strId);
    }

    @Override
    public void onRefreshTitleNum(List<FollowUpInfo> infos) {
        // The totals are passed on unchanged, and the host owns their display.
        mListener.getFollowUpSuccess(infos);
    }

    @Override
    public void onContentView() {
        // Makes refreshLayout the visible content again after an empty or error view.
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
    public void onRefreshData(List<FollowUpRecord> data) {
        // A refresh replaces the whole list, while onLoadMoreData appends to it.
        mData.clear();
        // The first notify shows the emptied list, and the second shows the new rows. Both are
        // full-data notifications, so no per-item changes are reported.
        mAdapter.notifyDataSetChanged();
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreData(List<FollowUpRecord> data) {
        // New rows are appended after the existing ones, and records already in the list are not
        // filtered out.
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNoMoreData(String msg) {
        // The list itself is unchanged; the message appears only as a toast.
        showToast(msg);
    }

    /**
     * The host shows the totals in its tab titles. infos holds one entry per tab, in tab order.
     */
    public interface OnFollowUpCallBack {
        /**
         * Every tab instance forwards its own reply here, so the host may receive several calls.
         */
        void getFollowUpSuccess(List<FollowUpInfo> infos);
    }
}
