package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which
 * no registry here serves. It wraps one content view, as in the layouts.
 * <p>
 * Refresh starts from autoRefresh() or from pulling down while the content is at its top; load
 * more starts from pulling up while the content is at its bottom, or (auto load more) when the
 * content is scrolled to its bottom. Each calls its listener once and holds that state until
 * finishRefresh() / finishLoadMore(). No header or footer is drawn: the content only follows the
 * finger while it is pulled.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    /** Pull distance, in pixels after the drag is halved, that starts a refresh or a load. */
    private final float mTriggerDistance;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mRefreshing;
    private boolean mLoading;

    private float mDownY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise. */
    private int mPullDirection;

    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            startRefresh();
        }
    };

    private final Runnable mFinishLoadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            mLoading = false;
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (mEnableAutoLoadMore && getContent() != null && !contentCanScroll(1) && contentCanScroll(-1)) {
                        startLoadMore();
                    }
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    /**
     * These setters return nothing, unlike the library's, which return the layout so that calls
     * can be chained.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /** Whether scrolling the content to its bottom starts a load by itself. */
    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    /** Whether load more may start while the content does not fill the layout. */
    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
    }

    /**
     * This returns nothing, unlike the library's autoRefresh, which returns a boolean.
     */
    public void autoRefresh() {
        autoRefresh(0);
    }

    /** Starts a refresh after the given delay in milliseconds, as if pulled down. */
    public void autoRefresh(int delayed) {
        mHandler.removeCallbacks(mRefreshRunnable);
        mHandler.postDelayed(mRefreshRunnable, delayed);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public void finishRefresh() {
        mRefreshing = false;
    }

    @Override
    public void finishLoadMore() {
        mHandler.removeCallbacks(mFinishLoadMoreRunnable);
        mLoading = false;
    }

    @Override
    public void finishLoadMore(int delayed) {
        mHandler.removeCallbacks(mFinishLoadMoreRunnable);
        mHandler.postDelayed(mFinishLoadMoreRunnable, delayed);
    }

    private void startRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return;
        }
        mRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!canLoadMore()) {
            return;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore(this);
    }

    private boolean canLoadMore() {
        if (!mEnableLoadMore || mLoadMoreListener == null || mLoading || mRefreshing) {
            return false;
        }
        boolean contentNotFull = !contentCanScroll(-1) && !contentCanScroll(1);
        return mEnableLoadMoreWhenContentNotFull || !contentNotFull;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Whether the content, or a scrolling container inside it (a list in a plain layout), can scroll that way. */
    private boolean contentCanScroll(int direction) {
        return canScroll(getContent(), direction);
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view instanceof ViewGroup && view.canScrollVertically(direction)) {
            return true;
        }
        // the rows of a list move with the list
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (canScroll(((ViewGroup) view).getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Decides from the vertical drag so far whether a pull starts; returns true if it does. */
    private boolean checkPullStart(float dy) {
        if (dy > mTouchSlop && mEnableRefresh && !mRefreshing && !mLoading && !contentCanScroll(-1)) {
            mPullDirection = 1;
        } else if (dy < -mTouchSlop && !contentCanScroll(1) && canLoadMore()) {
            mPullDirection = -1;
        }
        return mPullDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mPullDirection != 0 || checkPullStart(ev.getY() - mDownY);
            default:
                return mPullDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float distance = (ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPullDirection == 0 && !checkPullStart(ev.getY() - mDownY)) {
                    return true;
                }
                View content = getContent();
                if (content != null) {
                    content.setTranslationY(mPullDirection > 0 ? Math.max(0, distance) : Math.min(0, distance));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getContent() != null) {
                    getContent().setTranslationY(0);
                }
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(distance) >= mTriggerDistance;
                if (released && mPullDirection > 0 && distance > 0) {
                    startRefresh();
                } else if (released && mPullDirection < 0 && distance < 0) {
                    startLoadMore();
                }
                mPullDirection = 0;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        mHandler.removeCallbacks(mRefreshRunnable);
        mHandler.removeCallbacks(mFinishLoadMoreRunnable);
        super.onDetachedFromWindow();
    }
}
