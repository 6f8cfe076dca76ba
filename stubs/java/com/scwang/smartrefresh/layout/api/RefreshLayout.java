package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (not served by any registry here).
 * Only the members the app calls on the layout handed to its listeners.
 */
public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();

    /** Ends the load-more state after the given delay in milliseconds. */
    void finishLoadMore(int delayed);
}
