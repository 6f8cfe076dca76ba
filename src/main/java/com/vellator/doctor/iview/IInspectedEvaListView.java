/*
 * Callbacks for a paged list of inspection evaluation records. Refresh and load-more each have a
 * callback that delivers records and a separate callback that marks it finished. Further callbacks
 * cover the empty, network error and no-more-data states, an evaluation input address and three
 * title counts.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.Inspect.InspectedEvaRecords;

import java.util.List;

public interface IInspectedEvaListView {

    /**
     * 显示内容
     */
    void onContentView();

    /**
     * 无数据时内容
     */
    void onEmptyView();

    /**
     * 刷新数据回调
     */
    void onRefreshData(List<InspectedEvaRecords> records);

    /**
     * 完成刷新
     */
    void onFinishRefresh();

    /**
     * 网络错误显示内容
     *
     * @param msg
     */
    void onNetError(String msg);

    /**
     * 加载更多
     */
    void onLoadMoreData(List<InspectedEvaRecords> records);

    /**
     * 完成加载更多
     */
    void onFinishLoadMore();

    /**
     * 设置输入评价的地址
     */
    void setInputEvaluationUrl(String inputEvaluationUrl);

    /**
     * 没有更多数据
     */
    void onNoMoreData(String msg);

    /*
    刷新三个title 数量
     */
    void onRefreshTitleNum(int num1, int num2, int num3);
}
