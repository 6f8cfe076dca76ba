/*
 * Lists the user's report records page by page, with pull-to-refresh and load-more. Requests go
 * through GetFeedBackLogic, and responses come back as "doctorFeedbackInfoList" BaseEvents on
 * EventBus. pageNo holds the page last requested and totalPage the server's page count. A page-1
 * response replaces the list, later pages append to it, and a failure moves pageNo back one.
 * Tapping a row opens FeedbackDetailActivity with that record.
 */
package com.vellator.doctor.activity.consult;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.util.JsonUtil;
import com.vellator.doctor.BR;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.CommonAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.databinding.ActivityFeedbackListBinding;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.FeedbackListEntity;
import com.vellator.doctor.logic.GetFeedBackLogic;
import com.vellator.doctor.util.PromptViewUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 举报记录列表
 */
public class FeedbackListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private ActivityFeedbackListBinding mBinding;

    /**
     * Raised before a load-more request and lowered again if it fails, so a retry asks for the
     * same page.
     */
    private int pageNo = 1;
    /**
     * Stays 0 until the first successful page, so a load-more before then sees 1 >= 0 and reports
     * no more data.
     */
    private int totalPage;
    private GetFeedBackLogic getFeedBackLogic;
    private CommonAdapter adapter;
    /**
     * Null until the first non-empty response. It is the same list given to the adapter, so row
     * positions index into it.
     */
    private ArrayList<FeedbackListEntity.FeedbackListRspData.Feedback> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        TextView tv = mBinding.titleLayout.findViewById(R.id.text_title_center);
        tv.setText("举报记录");
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
        initAdapter();
        getFeedBackLogic = new GetFeedBackLogic();
        // The first request is sent after registering, so its response event is not missed.
        getFeedBackLogic.getFeedBack(pageNo);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (TextUtils.isEmpty(event.getError())) {
            if ("doctorFeedbackInfoList".equals(event.getAction())) {
                FeedbackListEntity entity = JsonUtil.parseData(event.getResponse(), FeedbackListEntity.class);
                if (entity == null) {
                    return;
                }
                if (entity.getRetcode() != 0) {
                    // Retcode 1000 clears the cached login and token and opens login; the list is
                    // still reset through onOperationFail.
                    if (entity.getRetcode() == 1000) {
                        DoctorApplication.userCache.setLogin(false);
                        DoctorApplication.userCache.setToken("");
                        go2Login();
                    }
                    showToast(entity.getMessage());
                    onOperationFail(entity);
                    return;
                }
                onOperationSucc(entity.data);
            }
        } else {
            // On a request error, the response is still parsed so that any server message can be
            // shown. A null parse only stops the refresh indicators and rolls back the page.
            if (event.getAction().equals("doctorFeedbackInfoList")) {
                showToast(event.getError());
                FeedbackListEntity entity = JsonUtil.parseData(event.getResponse(), FeedbackListEntity.class);
                onOperationFail(entity);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next success replace the list instead of appending to it.
        pageNo = 1;
        getFeedBackLogic.getFeedBack(pageNo);
    }

    private void initAdapter() {
        // Starts with no data; onOperationSucc supplies the list.
        adapter = new CommonAdapter(FeedbackListActivity.this, null, R.layout.item_feedback_list, BR.feedback);
        mBinding.feedbackLv.setAdapter(adapter);
        mBinding.feedbackLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FeedbackListActivity.this, FeedbackDetailActivity.class);
                // Relies on dataList matching the adapter's data, which holds because both are set
                // together in onOperationSucc.
                intent.putExtra("feedback", (Serializable) dataList.get(position));
                startActivity(intent);
            }
        });
    }

    public void onOperationSucc(FeedbackListEntity.FeedbackListRspData data) {
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        // Any empty response, even for a later page, shows the empty prompt and leaves dataList,
        // totalPage and pageNo unchanged.
        if (data == null || data.items == null || data.items.size() == 0) {
            PromptViewUtil.getInstance().showEmptyView(mBinding.llContent, this, "暂无举报记录", 0);
            return;
        }
        totalPage = data.pageCount;
        // With pageCount 3: the page-1 response becomes the list, and the page-2 response is
        // appended to it.
        if (1 == pageNo) {
            dataList = data.items;
        } else {
            dataList.addAll(data.items);
        }
        adapter.setData(dataList);
    }

    public void onOperationFail(FeedbackListEntity entity) {
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        // A failed load of page 3 puts pageNo back to 2, so the next load-more requests 3 again. A
        // failed refresh stays at 1.
        if (pageNo > 1) {
            pageNo--;
        }
        if (entity == null) {
            return;
        }
        if (!TextUtils.isEmpty(entity.getMessage())) {
            showToast(entity.getMessage());
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With totalPage 3, pageNo 3 stops and shows the toast, while pageNo 2 moves to 3 and
        // requests it.
        if (pageNo >= totalPage) {
            mBinding.refreshLayout.finishLoadMore();
            showToast("没有更多数据了");
        } else {
            pageNo++;
            getFeedBackLogic.getFeedBack(pageNo);
        }
    }

    @OnClick({R.id.btn_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getBaiduCountPageName() {
        return "我的反馈页面";
    }
}
