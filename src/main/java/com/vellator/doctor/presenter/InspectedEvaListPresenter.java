/*
 * Pages through evaluation records for one status by sending page size, page number, status and
 * query key to InspectedEvaListLogic. Replies come back as BaseEvent objects to onEventMainThread,
 * which drops events for other actions or statuses. For the rest it stops the indicators, undoes a
 * failed page step, and then replaces or appends the list. mPageNo and mTotalPageCount are
 * overwritten from each good reply, so paging follows what the server reports. refresh must run
 * once before loadMore can send anything.
 */
package com.vellator.doctor.presenter;

import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Inspect.InspectedEvaListEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IInspectedEvaListView;
import com.vellator.doctor.logic.InspectedEvaListLogic;

import java.util.List;

/**
 * Pages through the post-inspection evaluation records of one status, PAGE_SIZE at a time.
 * Status 2, 3 and 4 are the three tabs, and 1 is the keyword search over all of them.
 */
public class InspectedEvaListPresenter {

    /**
     * Sent with every request, so each page holds at most ten records.
     */
    private static final int PAGE_SIZE = 10;

    private final IBaseView iBaseView;
    private final IInspectedEvaListView mView;
    private final InspectedEvaListLogic mLogic;
    private int mPageNo;
    private int mTotalPageCount;
    /**
     * Fixed at construction. It selects both the events this presenter accepts and the reply entry
     * it reads.
     */
    private final int mStatus;
    /**
     * Stays null until setQueryKey is called and is sent unchanged with every later request. A new
     * key takes effect on the next refresh or loadMore.
     */
    private String queryKey;

    public InspectedEvaListPresenter(IBaseView iBaseView, IInspectedEvaListView inspectedEvaListView, int status) {
        this.iBaseView = iBaseView;
        mView = inspectedEvaListView;
        mStatus = status;
        mLogic = new InspectedEvaListLogic();
    }

    public void setQueryKey(String key){
        queryKey = key;
    }

    public void refresh(){
        // Starting again at page 1 makes the reply handler call onRefreshData, so the shown list
        // is replaced rather than extended.
        mPageNo = 1;
        getData();
    }

    public void loadMore(){
        // mTotalPageCount is 0 until a reply for this status arrives, so nothing is sent before
        // then.
        if(mPageNo >= mTotalPageCount) {
            mView.onFinishLoadMore();
            mView.onNoMoreData("没有更多数据了...");
            return;
        }

        // The page is advanced before the request goes out. A failed reply steps it back, so a
        // retry asks for the same page: page 2 of 3 becomes 3, and if that fails it returns to 2.
        mPageNo++;

        getData();
    }

    private void getData(){
        mLogic.getList(PAGE_SIZE, mPageNo, mStatus, queryKey);
    }

    /**
     * The logic tags each request with its status, so replies to the other lists are dropped
     * here.
     */
    public void onEventMainThread(BaseEvent event) {
        if(!"InspectedEvaluationList".equals(event.getAction()) || event.getType() != mStatus) {
            return;
        }

        // Both indicators stop, whichever one started the request.
        if (!TextUtils.isEmpty(event.getError())) {
            // The step back applies only above page 1, so a failed refresh leaves mPageNo at 1 and
            // never at 0.
            if (mPageNo > 1) {
                mPageNo--;
            }
            mView.onFinishRefresh();
            mView.onFinishLoadMore();
            mView.onNetError(event.getError());
            return;
        }

        InspectedEvaListEntity entity = JsonUtil.parseData(event.getResponse(), InspectedEvaListEntity.class);
        if(entity == null) {
            return;
        }
        mView.onFinishRefresh();
        mView.onFinishLoadMore();
        // Indicators are already stopped at this point, so every outcome below leaves neither
        // spinner running.
        if(entity.getRetcode() != 0) {
            if (mPageNo > 1) {
                mPageNo--;
            }
            // Retcode 1000 also clears the cached login and token and opens login, after the page
            // step back and before the error message is shown.
            if (entity.getRetcode() == 1000) {
                DoctorApplication.userCache.setLogin(false);
                DoctorApplication.userCache.setToken("");
                iBaseView.go2Login();
            }
            mView.onNetError(entity.getMessage());
            return;
        }
        if (entity.data == null) {
            return;
        }

        mView.setInputEvaluationUrl(entity.data.inputEvaluationUrl);

        List<InspectedEvaListEntity.InspectedEvaData.InspectedEvaInfo> infos = entity.data.evaluationInfo;
        // A tab request gets one entry per tab, in tab order (status 2, 3, 4), which also carry
        // the tab counts. The search (status 1) gets a single entry.
        if (infos.size() == 3) {
            mView.onRefreshTitleNum(infos.get(0).totalCount, infos.get(1).totalCount, infos.get(2).totalCount);
        }
        // Tab statuses map to list positions by subtracting 2, so status 2 reads index 0 and
        // status 4 reads index 2. The search (status 1) reads its single entry at index 0.
        InspectedEvaListEntity.InspectedEvaData.InspectedEvaInfo info = mStatus == 1 ? infos.get(0) : infos.get(mStatus - 2);

        // The server's page count and page number replace the local ones. With pageCount 3 and
        // pageNo 3, the next loadMore reports no more data without sending anything.
        mTotalPageCount = info.pageCount;
        mPageNo = info.pageNo;
        // An entry status of 0 means that category has no records.
        if (info.status == 0 || info.records == null || info.records.size() == 0) {
            // An empty page 1 shows the empty view. An empty later page keeps the content shown
            // and reports no more data.
            if (mPageNo == 1) {
                mView.onEmptyView();
            } else {
                mView.onNoMoreData("没有更多数据了...");
                mView.onContentView();
            }
            return;
        }

        mView.onContentView();
        // Page 1 replaces the list and later pages append.
        if (mPageNo > 1) {
            mView.onLoadMoreData(info.records);
        } else {
            mView.onRefreshData(info.records);
        }
    }
}
