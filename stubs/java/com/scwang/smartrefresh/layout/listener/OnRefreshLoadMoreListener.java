package com.scwang.smartrefresh.layout.listener;

/**
 * Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener (not served by any registry
 * here): both listeners in one.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
