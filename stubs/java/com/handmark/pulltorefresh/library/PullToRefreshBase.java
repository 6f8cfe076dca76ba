package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for handmark PullToRefresh's PullToRefreshBase (not served by any registry here).
 * <p>
 * A vertical LinearLayout: a header label, the refreshable view (in a frame), a footer label.
 * Pulling down while the view is at its top (modes PULL_FROM_START and BOTH), or up while it is at
 * its bottom (BOTH), shows the pull label and then the release label; releasing past the trigger
 * distance starts a refresh, as does setRefreshing() (from the start). A refresh shows the
 * refreshing label and calls the listener once: OnRefreshListener.onRefresh, or
 * OnRefreshListener2's onPullDownToRefresh / onPullUpToRefresh. onRefreshComplete() hides the
 * labels and allows the next pull.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Unlike the library, whose Mode also has PULL_FROM_END and MANUAL_REFRESH_ONLY, this stub
     * offers only these three, so pulling up alone cannot be chosen.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);

        /** The list scrolled (list flavours only): its first visible row and how many show. */
        void onScroll(int firstVisibleItem, int visibleItemCount);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final FrameLayout mRefreshableViewWrapper;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final int mTouchSlop;
    /** Pull distance, in pixels after the drag is halved, that starts a refresh. */
    private final float mTriggerDistance;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private boolean mHeaderShown;

    private float mDownY;
    /** 1 while pulling down from the start, -1 while pulling up from the end, 0 otherwise. */
    private int mPullDirection;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The library triggers a refresh once the pull reaches the loading layout's height; this
        // stub uses a fixed 60 dp instead.
        mTriggerDistance = 60 * getResources().getDisplayMetrics().density;

        mHeaderLayout = new LoadingLayout(context);
        mFooterLayout = new LoadingLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshableViewWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Builds the wrapped view; called once from the constructor, with the layout's attributes. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        // Unlike the library, which clears the OnRefreshListener2 when this listener is set (and
        // the reverse), this stub keeps both, and startRefresh then calls only this one.
        mOnRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /**
     * The labels of the header (includeStart) and/or the footer (includeEnd); each setter applies
     * to every included one.
     */
    public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) mHeaderLayout.setPullLabel(pullLabel);
                if (includeEnd) mFooterLayout.setPullLabel(pullLabel);
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (includeStart) mHeaderLayout.setRefreshingLabel(refreshingLabel);
                if (includeEnd) mFooterLayout.setRefreshingLabel(refreshingLabel);
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (includeStart) mHeaderLayout.setReleaseLabel(releaseLabel);
                if (includeEnd) mFooterLayout.setReleaseLabel(releaseLabel);
            }

            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                if (includeStart) mHeaderLayout.setLastUpdatedLabel(label);
                if (includeEnd) mFooterLayout.setLastUpdatedLabel(label);
            }
        };
    }

    /** Starts a refresh from the start, as if pulled down and released. */
    public void setRefreshing() {
        if (!mRefreshing) {
            startRefresh(true);
        }
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mHeaderLayout.setVisibility(GONE);
        mFooterLayout.setVisibility(GONE);
    }

    /** Whether the current (or last) refresh came from the start, i.e. from pulling down. */
    public boolean isHeaderShown() {
        return mHeaderShown;
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        mHeaderShown = fromStart;
        (fromStart ? mHeaderLayout : mFooterLayout).showRefreshing();
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** Decides from the vertical drag so far whether a pull starts; returns true if it does. */
    private boolean checkPullStart(float dy) {
        if (mRefreshing || mMode == Mode.DISABLED) {
            return false;
        }
        if (dy > mTouchSlop && !mRefreshableView.canScrollVertically(-1)) {
            mPullDirection = 1;
        } else if (dy < -mTouchSlop && mMode == Mode.BOTH && !mRefreshableView.canScrollVertically(1)) {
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
        if (mMode == Mode.DISABLED) {
            return false;
        }
        float distance = Math.abs(ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPullDirection == 0 && !checkPullStart(ev.getY() - mDownY)) {
                    return true;
                }
                LoadingLayout layout = mPullDirection > 0 ? mHeaderLayout : mFooterLayout;
                if (distance >= mTriggerDistance) {
                    layout.showRelease();
                } else {
                    layout.showPull();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullDirection != 0) {
                    boolean fromStart = mPullDirection > 0;
                    boolean sameWay = fromStart == (ev.getY() > mDownY);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && sameWay && distance >= mTriggerDistance) {
                        startRefresh(fromStart);
                    } else {
                        (fromStart ? mHeaderLayout : mFooterLayout).setVisibility(GONE);
                    }
                }
                mPullDirection = 0;
                return true;
            default:
                return true;
        }
    }

    /** A header or footer: one centred line of text for the current pull state, hidden at rest. */
    private static class LoadingLayout extends TextView implements ILoadingLayout {
        private CharSequence mPullLabel;
        private CharSequence mRefreshingLabel;
        private CharSequence mReleaseLabel;
        private CharSequence mLastUpdatedLabel;

        /**
         * Unlike the library's loading layouts, which hold an image and text and are revealed by
         * scrolling the whole view, this one is a plain TextView that is shown or hidden while the
         * content never moves.
         */
        LoadingLayout(Context context) {
            super(context);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            setGravity(Gravity.CENTER);
            setVisibility(GONE);
        }

        void showPull() {
            show(mPullLabel);
        }

        void showRelease() {
            show(mReleaseLabel);
        }

        void showRefreshing() {
            show(mRefreshingLabel);
        }

        private void show(CharSequence label) {
            if (TextUtils.isEmpty(mLastUpdatedLabel)) {
                setText(label);
            } else {
                setText(TextUtils.concat(label == null ? "" : label, "\n", mLastUpdatedLabel));
            }
            setVisibility(VISIBLE);
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            mPullLabel = pullLabel;
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            mRefreshingLabel = refreshingLabel;
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            mReleaseLabel = releaseLabel;
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            mLastUpdatedLabel = label;
        }
    }
}
