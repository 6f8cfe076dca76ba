/*
 * Pages through the follow-up records of one status. refresh and loadMore send requests through
 * FollowUpListLogic. Replies come back as BaseEvent objects on onEventMainThread, which drops
 * those for other statuses, handles errors and retcodes, and then takes the matching FollowUpInfo.
 * mPageNo and mTotalPageCount are updated only from replies and decide whether loadMore sends
 * anything. The parsed entity types are nested at the end of the file.
 */
package com.vellator.doctor.presenter;

import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.followup.FollowUpInfo;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IFollowUpListView;
import com.vellator.doctor.logic.FollowUpListLogic;

import java.util.List;

/**
 * 随访任务列表
 *
 * Pages through the follow-up records of one status, PAGE_SIZE at a time. Status 2, 3 and 4 are
 * the three tabs (待随访, 计划随访, 已随访), and 1 is the keyword search over all of them.
 */
public class FollowUpListPresenter {

    /**
     * Every request, whether a refresh or a load-more, asks for this many records.
     */
    private static final int PAGE_SIZE = 10;

    private final IBaseView iBaseView;
    private final IFollowUpListView mView;
    private final FollowUpListLogic mLogic;
    /**
     * mPageNo is the page of the last reply handled. loadMore asks for mPageNo + 1 without
     * changing it, so two loadMore calls before a reply both ask for the same page.
     */
    private int mPageNo;
    private int mTotalPageCount;
    private final int mStatus;
    /**
     * queryKey stays null until setQueryKey is called, and from then on it goes out with every
     * request, load-more included.
     */
    private String queryKey;

    public FollowUpListPresenter(IBaseView iBaseView, IFollowUpListView followUpListView, int status) {
        this.iBaseView = iBaseView;
        mView = followUpListView;
        mStatus = status;
        mLogic = new FollowUpListLogic();
    }

    public void setQueryKey(String key){
        queryKey = key;
    }

    public void refresh(){
        // mTotalPageCount is kept from the last reply; only the page number resets.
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

        mLogic.getList(PAGE_SIZE, mPageNo + 1, mStatus, queryKey);
    }

    private void getData(){
        mLogic.getList(PAGE_SIZE, mPageNo, mStatus, queryKey);
    }

    /**
     * The logic tags each request with its status, so replies to the other lists are dropped
     * here.
     */
    public void onEventMainThread(BaseEvent event) {
        if(!"FollowUpList".equals(event.getAction()) || event.getType() != mStatus) {
            return;
        }

        // Both indicators stop, whichever one started the request.
        if (!TextUtils.isEmpty(event.getError())) {
            mView.onFinishRefresh();
            mView.onFinishLoadMore();
            mView.onNetError(event.getError());
            return;
        }

        // The entity type is the nested FollowUpListEntity, which holds data.followUpInfos.
        FollowUpListEntity entity = JsonUtil.parseData(event.getResponse(), FollowUpListEntity.class);
        if(entity == null) {
            return;
        }
        // Both indicators stop once a reply has parsed, whatever its retcode.
        mView.onFinishRefresh();
        mView.onFinishLoadMore();
        if(entity.getRetcode() != 0) {
            // Retcode 1000 clears the login state and token and opens the login page, and the
            // error message is still shown after that.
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

        List<FollowUpInfo> infos = entity.data.followUpInfos;
        // A tab request gets one entry per tab, in tab order (status 2, 3, 4), whose totalCount
        // fills the tab titles. The search (status 1) gets a single entry.
        mView.onRefreshTitleNum(infos);
        // Tab statuses map to list positions by subtracting 2: status 2 gives index 0, status 3
        // gives index 1, and status 4 gives index 2.
        FollowUpInfo info = mStatus == 1 ? infos.get(0) : infos.get(mStatus - 2);

        mTotalPageCount = info.pageCount;
        // Taking the page number from the reply keeps mPageNo in step with what the server
        // actually returned.
        mPageNo = info.pageNo;
        if (info.records == null || info.records.size() == 0) {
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

    /**
     * Reply of "FollowUpList". No other class reads it, so it lives here.
     */
    static class FollowUpListEntity extends BaseEntity {
        /**
         * Filled by JsonUtil.parseData from the reply's data field, so these field names must
         * match the reply's JSON keys.
         */
        FollowUpListData data;

        static class FollowUpListData {
            List<FollowUpInfo> followUpInfos;
        }
    }
}
