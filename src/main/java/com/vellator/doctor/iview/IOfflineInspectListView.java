/*
 * Follows the same paged pattern as the follow-up list: refresh and load-more each get a finish
 * call, and the empty, content and network-error calls switch the whole view. The two title counts
 * arrive as plain ints, left and right.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.visitrpt.VisitRptListEntity;

import java.util.List;

/**
 * Paged visit record list for one upload status. Page 1 arrives through onRefreshData and later
 * pages through onLoadMoreData. The two title counts are set from any response.
 */
public interface IOfflineInspectListView {

    void onNetError(String msg);

    void onEmptyView();

    void onContentView();

    void onFinishRefresh();

    void onFinishLoadMore();

    void onRefreshData(List<VisitRptListEntity.ActVisitInfo.VisitRptItem> dataList);

    void onLoadMoreData(List<VisitRptListEntity.ActVisitInfo.VisitRptItem> dataList);

    void onRefreshTitleLeftNum(int num);

    void onRefreshTitleRightNum(int num);

    void onNoMoreData(String msg);
}
