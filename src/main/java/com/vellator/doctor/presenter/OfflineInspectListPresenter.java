/*
 * Pages through offline inspection visit records for one upload status. refresh and loadMore
 * request pages of PAGE_SIZE through OfflineInspectListLogic. onEventMainThread reads the
 * "ActVisitList" response, updates the two title counts, and stores pageNo and pageCount so the
 * next loadMore knows whether more pages exist. mStatus is fixed at construction, while the
 * service id and query key can change between requests and are sent with each one.
 */
package com.vellator.doctor.presenter;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.visitrpt.VisitRptListEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IOfflineInspectListView;
import com.vellator.doctor.logic.OfflineInspectListLogic;

public class OfflineInspectListPresenter {

    private static final int PAGE_SIZE = 10;

    private final IBaseView iBaseView;
    private final IOfflineInspectListView mView;
    private final OfflineInspectListLogic mLogic;
    /**
     * Last page number reported by the server for this status; it is 0 until a response arrives.
     */
    private int mPageNo;
    private int mTotalPageCount;
    private final int mStatus;
    private String mServiceId;
    private String queryKey;

    public OfflineInspectListPresenter(IBaseView iBaseView, IOfflineInspectListView offlineInspectListView, int checkStatus,
                                       String serviceId){

        this.iBaseView = iBaseView;
        mView = offlineInspectListView;
        mStatus = checkStatus;
        mServiceId = serviceId;
        mLogic = new OfflineInspectListLogic();
    }

    public void setServiceId(String mServiceId) {
        this.mServiceId = mServiceId;
    }


    public void setQueryKey(String key){
        queryKey = key;
    }

    /**
     * Resets to page 1 before requesting, so the response is treated as a replacement list.
     */
    public void refresh(){
        mPageNo = 1;
        getData();
    }

    public void loadMore(){
        // Example: after a response with pageNo 3 and pageCount 3, loadMore reports no more data
        // instead of requesting page 4. Before any response both counters are 0, so loadMore stops
        // as well.
        if(mPageNo >= mTotalPageCount) {
            mView.onFinishLoadMore();
            mView.onNoMoreData("没有更多数据了...");
            return;
        }

        // mPageNo is not advanced here; it is updated from the pageNo in the response.
        mLogic.getList(PAGE_SIZE, mPageNo + 1, mStatus, mServiceId, queryKey);
    }

    private void getData(){
        mLogic.getList(PAGE_SIZE, mPageNo, mStatus, mServiceId, queryKey);
    }

    public void onEventMainThread(BaseEvent event) {
        // Events for other actions are ignored, and the event's error field is never read; only
        // the parsed response decides what happens.
        String action = event.getAction();
        if(!"ActVisitList".equals(action)) {
            return;
        }

        VisitRptListEntity entity = JsonUtil.parseData(event.getResponse(), VisitRptListEntity.class);
        if(entity == null) {
            return;
        }
        // Both the refresh and load-more spinners are stopped for any parsed response, whichever
        // request it answers.
        mView.onFinishRefresh();
        mView.onFinishLoadMore();
        if(entity.getRetcode() != 0) {
            if (entity.getRetcode() == 1000) {
                DoctorApplication.userCache.setLogin(false);
                DoctorApplication.userCache.setToken("");
                iBaseView.go2Login();
            }
            mView.onNetError(entity.getMessage());
            return;
        }

        if(entity.data == null) {
            return;
        }
        // Only the first ActVisitInfo is read. uploadState 1 updates the right title count and 2
        // the left one, even when that status is not this presenter's.
        VisitRptListEntity.ActVisitInfo info = entity.data.actVisitInfos.get(0);
        if (info.uploadState == 1) {
            mView.onRefreshTitleRightNum(info.recordCount);
        } else if (info.uploadState == 2) {
            mView.onRefreshTitleLeftNum(info.recordCount);
        }

        // A response for a different status has already updated the title counts above, but it
        // must not change this list's paging or items.
        if (info.uploadState != mStatus) {
            return;
        }

        mTotalPageCount = info.pageCount;
        mPageNo = info.pageNo;
        if (info.items == null || info.items.size() == 0) {
            // An empty first page shows the empty view; an empty later page keeps the existing
            // content and reports that there is no more data.
            if (mPageNo == 1) {
                mView.onEmptyView();
            } else {
                mView.onNoMoreData("没有更多数据了...");
                mView.onContentView();
            }
            return;
        }

        mView.onContentView();
        // Example: pageNo 2 appends items through onLoadMoreData, while pageNo 1 replaces them
        // through onRefreshData.
        if (mPageNo > 1) {
            mView.onLoadMoreData(info.items);
        } else {
            mView.onRefreshData(info.items);
        }

    }
}
