/*
 * The two finish calls close each refresh or load-more round separately from the data calls. The
 * content, empty and network-error calls switch the whole view, and onNoMoreData passes the text
 * to show when paging ends.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.followup.FollowUpInfo;
import com.vellator.doctor.entity.followup.FollowUpRecord;

import java.util.List;

/**
 * Paged follow-up list. Page 1 arrives through onRefreshData and later pages through
 * onLoadMoreData. onRefreshTitleNum carries the totals for the tab titles.
 */
public interface IFollowUpListView {

    void onNetError(String msg);

    void onEmptyView();

    void onRefreshTitleNum(List<FollowUpInfo> infos);

    void onContentView();

    void onFinishRefresh();

    void onFinishLoadMore();

    void onRefreshData(List<FollowUpRecord> data);

    void onLoadMoreData(List<FollowUpRecord> data);

    void onNoMoreData(String msg);
}
