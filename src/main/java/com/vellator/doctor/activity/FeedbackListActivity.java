/*
 * Shows the user's report history as a paged list with pull-to-refresh and load-more. Each request
 * asks GetFeedBackLogic for 20 items of page pageNo, starting at 1. Replies arrive in
 * onEventMainThread under "doctorFeedbackInfoList" and go to onOperationSucc or onOperationFail.
 * onOperationSucc replaces the list for page 1 and appends for later pages; onOperationFail steps
 * pageNo back. pageNo and mPageCount are shared by the refresh, load-more and result handlers.
 * Tapping a row opens FeedbackDetailActivity with that row's item.
 */
package com.vellator.doctor.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.CommonAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.databinding.ActivityFeedbackListBinding;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.FeedbackListEntity;
import com.vellator.doctor.logic.GetFeedBackLogic;
import com.vellator.doctor.util.JsonUtil;
import com.vellator.doctor.util.PromptViewUtil;
import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedbackListActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    private ActivityFeedbackListBinding mBinding;
    private GetFeedBackLogic getFeedBackLogic;
    private CommonAdapter adapter;
    /**
     * Last page requested, 1-based. It goes up before a load-more request and down again if that
     * request fails.
     */
    private int pageNo = 1;
    /**
     * Total page count from the last successful reply. It is 0 until then, so load-more before the
     * first reply stops at once, because 1 >= 0.
     */
    private int mPageCount;
    /**
     * Null until the first non-empty reply. Page 1 replaces it with the reply's list; later pages
     * append to it.
     */
    private ArrayList<FeedbackListEntity.FeedbackListRspData.Feedback> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback_list);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }
        TextView textView = (TextView) mBinding.titleLayout.findViewById(R.id.text_title_center);
        textView.setText("举报记录");
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
        initAdapter();

        getFeedBackLogic = new GetFeedBackLogic();
        // The first page is requested after the adapter is set, so the reply has a list to fill.
        getFeedBackLogic.getFeedBack(20, pageNo);
    }

    @Override
    public String getBaiduCountPageName() {
        return "我的反馈页面";
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        if (TextUtils.isEmpty(bean.getError())) {
            String action = bean.getAction();
            if ("doctorFeedbackInfoList".equals(action)) {
                FeedbackListEntity entity = JsonUtil.parseData(bean.getResponse(), FeedbackListEntity.class);
                if (entity == null) {
                    return;
                }
                // Code 1000 also clears the cached login flag and token before go2Login. Every
                // non-zero code then goes through onOperationFail, which rolls back paging and
                // stops the indicators.
                if (entity.getRetcode() != 0) {
                    if (entity.getRetcode() == 1000) {
                        DoctorApplication.mUserCache.setLogin(false);
                        DoctorApplication.mUserCache.setToken("");
                        go2Login();
                    }
                    showToast(entity.getMessage());
                    onOperationFail(entity);
                    return;
                }
                onOperationSucc(entity.data);
            }
        } else {
            // The response may still parse on a transport error; onOperationFail accepts a null
            // entity either way.
            if (bean.getAction().equals("doctorFeedbackInfoList")) {
                showToast(bean.getError());
                FeedbackListEntity entity = JsonUtil.parseData(bean.getResponse(), FeedbackListEntity.class);
                onOperationFail(entity);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh restarts at page 1, which onOperationSucc treats as replacing the whole list.
        pageNo = 1;
        getFeedBackLogic.getFeedBack(20, pageNo);
    }

    private void initAdapter() {
        // The adapter starts with no data; setData fills it after each successful page.
        adapter = new CommonAdapter<FeedbackListEntity.FeedbackListRspData.Feedback>(this,null, R.layout.item_feedback_list, 2);

        mBinding.feedbackLv.setAdapter(adapter);
        mBinding.feedbackLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FeedbackListActivity.this,FeedbackDetailActivity.class);
                // The item is passed as Serializable; FeedbackDetailActivity casts it back from
                // the "feedback" extra.
                intent.putExtra("feedback", (Serializable) dataList.get(position));
                startActivity(intent);
            }
        });
    }

    public void onOperationSucc(FeedbackListEntity.FeedbackListRspData data) {
        // Both indicators are stopped, whichever gesture started the request.
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        // Null data, null items or an empty list show the no-records prompt inside llContent.
        if (data == null || data.items == null || data.items.size() == 0) {
            PromptViewUtil.getInstance().showEmptyView(mBinding.llContent, this, "暂无举报记录", 0);
            return;
        }
        mPageCount = data.pageCount;
        if (pageNo == 1) {
            dataList = data.items;
        } else {
            dataList.addAll(data.items);
        }
        adapter.setData(dataList);
    }

    /**
     * The rollback keeps pageNo at the last page that loaded. If load-more moved it from 2 to 3
     * and fails, it returns to 2, so the next load-more asks for 3 again; page 1 is never
     * decremented.
     */
    public void onOperationFail(FeedbackListEntity healthyData) {
        if (pageNo > 1) {
            pageNo--;
        }
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        if (healthyData == null) {
            return;
        }
        if (!TextUtils.isEmpty(healthyData.getMessage())) {
            showToast(healthyData.getMessage());
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // With mPageCount 3, pageNo 3 stops and shows the no-more-data toast, while pageNo 2
        // advances to 3 and requests it.
        if (pageNo >= mPageCount) {
            mBinding.refreshLayout.finishLoadMore();
            showToast("没有更多数据了");
        } else {
            pageNo++;
            getFeedBackLogic.getFeedBack(20, pageNo);
        }
    }

    @OnClick(R.id.btn_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }
}
