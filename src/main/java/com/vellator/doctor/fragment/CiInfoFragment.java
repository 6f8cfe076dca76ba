/*
 * Shows a paged news list for one category, chosen by the string argument, in a RecyclerView
 * inside a SmartRefreshLayout, with a MultiStateView switching between content, empty and error
 * states. When the view is created, or the fragment becomes visible with no real data,
 * initEmptyData fills the list with placeholder items, sets mEmpty and starts an automatic
 * refresh. onRefresh and onLoadMore ask VellatorNewsPresenter for a page keyed by the first or
 * last item's publishTime, and the presenter answers through onVellatorNewsSuccess or
 * onVellatorNewsFail, which ignore answers tagged with another operateType. EventBus registration
 * follows user visibility, so events reach the presenter only while the fragment is shown.
 */
package com.vellator.doctor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.xutil.NetUtil;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.util.DensityUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.InformationAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.CiNewsData;
import com.vellator.doctor.entity.CiNewsEntity;
import com.vellator.doctor.iview.IVellatorNewsView;
import com.vellator.doctor.presenter.VellatorNewsPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Use the {@link CiInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CiInfoFragment extends BaseFragment implements OnRefreshListener, InformationAdapter.ClickRefreshListener, OnLoadMoreListener, IVellatorNewsView {
    /**
     * Bundle key under which newInstance stores the category string and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * True while the list holds only placeholders, or was cleared by showEmpty or showError;
     * load-more then stops at once, refresh asks for page 0, and the next successful answer clears
     * the list first.
     */
    private boolean mEmpty;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    /**
     * Category string passed to the adapter and to every request; the value "0" selects five
     * newsType 2 placeholders instead of the mixed set.
     */
    private String mParam1 = "";

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.feedback_lv)
    RecyclerView mRecyclerView;
    private VellatorNewsPresenter vellatorNewsPresenter;
    /**
     * Page size sent with every refresh and load-more request.
     */
    private static final int PAGE_COUNT = 15;
    /**
     * Set only by onLoadMore so the next success appends records; reset after every answer,
     * success or failure.
     */
    private boolean mIsLoadMore;
    private InformationAdapter mAdapter;
    private List<CiNewsData> mList;
    /**
     * Last value given to setUserVisibleHint; doubleClickRefresh does nothing while it is false.
     */
    private boolean mIsVisibleToUser;
    // parsed from mParam1 (-1 when empty); responses for another type are ignored
    private int operateType = -1;

    public CiInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment CiInfoFragment.
     */
    public static CiInfoFragment newInstance(String param1) {
        // Passes the category through arguments so it is read again in onCreate when the fragment
        // is recreated.
        CiInfoFragment fragment = new CiInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mParam1 stays "" and operateType stays -1; a non-numeric argument
        // makes Integer.valueOf throw NumberFormatException.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            if (TextUtils.isEmpty(mParam1)) {
                operateType = -1;
            } else {
                operateType = Integer.valueOf(mParam1);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_ci_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handed to the adapter below; initEmptyData, showEmpty and showError clear and refill it
        // in place.
        mList = new ArrayList();
        int mScreenWidth = DensityUtil.getScreenWidth(getActivity());
        mAdapter = new InformationAdapter(mList, this, mScreenWidth, mParam1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
        // Tapping the empty or error state view starts a new refresh, which only runs while the
        // fragment is visible.
        mMultiStateView.setClick(new MultiStateView.MultiStateViewOnClickListener() {
            @Override
            public void click() {
                doubleClickRefresh();
            }
        });
        // Must exist before initEmptyData, because the refresh it starts leads to onRefresh and
        // onLoadMore, which call this presenter.
        vellatorNewsPresenter = new VellatorNewsPresenter(getActivity(), this, this);
        // setUserVisibleHint may already have registered this fragment before the view existed;
        // the check avoids registering twice.
        if (mIsVisibleToUser && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initEmptyData();
    }

    // fills the list with placeholder items until real data arrives
    private void initEmptyData() {
        // When offline, the error state is shown and no request is made.
        if (!NetUtil.isConnected(getContext())) {
            showError();
            return;
        }
        // Placeholders were shown before and the list has since been cleared by showEmpty or
        // showError, so only a fresh request is made.
        if (mEmpty && mList.size() == 0) {
            doubleClickRefresh();
            return;
        }
        // Marks the placeholders so onRefresh sends page 0 with an empty date and the first real
        // answer replaces them.
        mEmpty = true;
        mList.clear();
        // Category "0" gets five newsType 2 items; any other gets five newsType 1 items with
        // imgCount 1, 3, 1, 1, 3, except that an empty category makes the fourth newsType 2.
        if (mParam1.equals("0")) {
            for (int i=0;i<5;i++){
                CiNewsData ciNewsData=new CiNewsData();
                ciNewsData.newsType=2;
                mList.add(ciNewsData);
            }
        } else {
            CiNewsData ciNewsData=new CiNewsData();
            ciNewsData.imgCount=1;
            ciNewsData.newsType=1;
            mList.add(ciNewsData);

            ciNewsData=new CiNewsData();
            ciNewsData.imgCount=3;
            ciNewsData.newsType=1;
            mList.add(ciNewsData);

            ciNewsData=new CiNewsData();
            ciNewsData.imgCount=1;
            ciNewsData.newsType=1;
            mList.add(ciNewsData);

            ciNewsData=new CiNewsData();
            ciNewsData.imgCount=1;
            ciNewsData.newsType=TextUtils.isEmpty(mParam1)?2:1;
            mList.add(ciNewsData);

            ciNewsData=new CiNewsData();
            ciNewsData.imgCount=3;
            ciNewsData.newsType=1;
            mList.add(ciNewsData);
        }
        // The refresh is only started if the fragment is visible; the content state is shown
        // either way so the placeholders appear.
        doubleClickRefresh();
        showActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Becoming visible registers for events and reloads when there is no real data; the null
        // checks skip this before the view is bound, leaving onViewCreated to do it.
        if (isVisibleToUser) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            if (mList == null || mList.size() == 0 || mEmpty) {
                if (mRefreshLayout != null && mMultiStateView != null) {
                    initEmptyData();
                }
            }
        } else {
            // Once hidden, events are no longer forwarded to the presenter, so any running refresh
            // or load-more indicator is stopped here.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Adapter callback asking for a reload; it goes through the same visibility checks.
     */
    @Override
    public void refresh() {
        doubleClickRefresh();
    }

    /**
     * Scrolls to the top and calls autoRefresh, which starts the refresh animation and leads to
     * onRefresh; it is skipped when hidden, before the view is bound, or while a refresh is
     * already running.
     */
    public void doubleClickRefresh() {
        if (mIsVisibleToUser) {
            if (mRefreshLayout != null && mMultiStateView != null) {
                if (!mRefreshLayout.isRefreshing()) {
                    mRecyclerView.scrollToPosition(0);
                    mRefreshLayout.autoRefresh();
                }
            }
        }
    }

    /**
     * With real data the request is page 2 dated by the newest item, for example (category, 2, 15,
     * first item's publishTime, type); with placeholders or an empty list it is page 0 with an
     * empty date.
     */
    @Override
    public void onRefresh(RefreshLayout refresh) {
        String dateStr = "";
        int pageNo = 0;
        if (mList != null && mList.size() != 0 && !mEmpty) {
            dateStr = mList.get(0).publishTime;
            pageNo = 2;
        }
        vellatorNewsPresenter.getCiNewsByCategroy(mParam1, pageNo, PAGE_COUNT, dateStr,operateType);
    }

    @Override
    public void onLoadMore(RefreshLayout refresh) {
        // Placeholders have no real date to page from, so the footer is closed without a request.
        if (mEmpty) {
            refresh.finishLoadMore();
        } else {
            mIsLoadMore = true;
            String dateStr = "";
            if (mList != null && mList.size() != 0) {
                dateStr = mList.get(mList.size() - 1).publishTime;
            }
            // Load-more always asks for page 1, dated by the oldest item at the end of the list.
            vellatorNewsPresenter.getCiNewsByCategroy(mParam1, 1, PAGE_COUNT, dateStr,operateType);
        }
    }

    /**
     * Uses the same view state as showActivity and adds a progress dialog that the other state
     * methods dismiss.
     */
    public void showLoading() {
        mMultiStateView.setViewState(1);
        DialogUtils.getInstance().showProgressDialog(getActivity(), "", true);
    }

    /**
     * Sets mEmpty so the next refresh starts again from page 0 with an empty date.
     */
    @Override
    public void showEmpty() {
        mEmpty = true;
        mList.clear();
        mMultiStateView.setViewState(2);
        DialogUtils.getInstance().dismissProgressDialog();
    }
    /**
     * Delivered on the main thread and only while registered, that is while the fragment is
     * visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (vellatorNewsPresenter != null) {
            vellatorNewsPresenter.onEventMainThread(event);
        }
    }
    /**
     * Also clears any real items that were shown, so a following refresh starts from page 0.
     */
    @Override
    public void showError() {
        mEmpty = true;
        mList.clear();
        mMultiStateView.setViewState(3);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    public void showActivity() {
        mMultiStateView.setViewState(1);
        DialogUtils.getInstance().dismissProgressDialog();
    }


    /**
     * Drops answers for another operateType; when mEmpty is set, placeholders are cleared before
     * new records are added.
     */
    @Override
    public void onVellatorNewsSuccess(CiNewsEntity ciEntity,int optionType) {
        if (operateType != optionType)return;
        if (mEmpty) {
            mList.clear();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Records are appended on load-more or into an empty list, and otherwise handed to
        // addRefreshData.
        if (ciEntity != null && ciEntity.data != null && ciEntity.data.records != null && ciEntity.data.records.size() != 0) {
            mEmpty = false;
            showActivity();
            List<CiNewsData> list = ciEntity.data.records;
            if (mIsLoadMore || mList.size() == 0) {
                mAdapter.addMoreData(list);
            } else {
                mAdapter.addRefreshData(list);
            }
            mIsLoadMore = false;
        } else {
            mIsLoadMore = false;
            // An empty answer shows the empty state only when there is no real data; otherwise the
            // shown items stay.
            if (mEmpty || mList.size() == 0) {
                showEmpty();
            }
        }
    }

    /**
     * Answers for another operateType are ignored; otherwise both indicators stop and showError
     * clears the list.
     */
    @Override
    public void onVellatorNewsFail(int optionType) {
        if (operateType != optionType)return;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        showError();
        mIsLoadMore = false;
    }


    /**
     * Pairs with the registrations in onViewCreated and setUserVisibleHint so a destroyed view
     * receives no events.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
