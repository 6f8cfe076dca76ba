package com.handmark.pulltorefresh.library;

/**
 * Stand-in for handmark PullToRefresh's ILoadingLayout (not served by any registry here): the
 * labels a loading header or footer shows.
 */
public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setLastUpdatedLabel(CharSequence label);
}
