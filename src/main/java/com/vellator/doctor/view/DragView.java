/*
 * Swipe-to-reveal row: a ViewDragHelper moves only the foreground child sideways, between 0 and
 * minus the background's width, and settles it open or closed on release. Open and close are
 * reported only when the helper goes idle, so a drag, a settle and closeAnim all report through
 * onViewDragStateChanged. onTouchEvent feeds the helper, hands vertical strokes back to the
 * scrolling parent and turns short strokes into taps, while computeScroll drives each settle frame
 * by frame.
 */
package com.vellator.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 左滑显示操作按钮的列表行。The first child is the background (the action, e.g. "关闭问题"),
 * laid out at the right edge; the second child is the foreground (the row itself) on top of it.
 * Dragging the foreground left uncovers the background. On release the row opens fully when
 * dragged past half the background's width, otherwise it closes. Taps on either part are reported
 * to the DragStateListener; a tap on the foreground of an open row only closes it.
 */
public class DragView extends FrameLayout {
    private View mBackgroundView;
    private View mForegroundView;
    private ViewDragHelper mDragHelper;
    private DragStateListener mListener;
    /**
     * Whether the foreground rests open; it changes only when a drag settles, and onLayout and
     * onTap read it.
     */
    private boolean mOpened;

    private float mDownX;
    private float mDownY;
    /**
     * Movement below this many pixels counts as a tap, not a drag.
     */
    private int mTouchSlop;

    public DragView(Context context) {
        super(context);
        init();
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the foreground moves; touches that start on the uncovered background are
                // never captured.
                return child == mForegroundView;
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                // Keeps the list from scrolling while the row is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets the helper take horizontal drags that start on clickable
                // children.
                return mBackgroundView.getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps left between minus the background width and 0; with a 200 px background,
                // -250 becomes -200 and 30 becomes 0.
                return Math.max(-mBackgroundView.getWidth(), Math.min(0, left));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return child.getTop();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int width = mBackgroundView.getWidth();
                // Opens when left passes half the width: with 200 px, a release at -120 opens and
                // a release at -80 closes.
                boolean open = releasedChild.getLeft() < -width / 2;
                mDragHelper.settleCapturedViewAt(open ? -width : 0, releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(DragView.this);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE) {
                    // Reported only on reaching idle and only when the state differs, so a settle
                    // back to the same side reports nothing.
                    boolean opened = mForegroundView.getLeft() < 0;
                    if (opened != mOpened) {
                        mOpened = opened;
                        if (mListener != null) {
                            if (opened) {
                                mListener.onOpened(DragView.this);
                            } else {
                                mListener.onClosed(DragView.this);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order sets the roles, index 0 being the background and index 1 the foreground, and
        // both must come from the inflated layout.
        mBackgroundView = getChildAt(0);
        mForegroundView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        // FrameLayout places the background at the left; this moves it so its right edge meets the
        // row's right edge.
        mBackgroundView.layout(width - mBackgroundView.getMeasuredWidth(), mBackgroundView.getTop(),
                width, mBackgroundView.getBottom());
        // A new layout pass keeps an open row open.
        if (mOpened) {
            // super.onLayout puts the foreground back at left 0, so this shifts it by the
            // background's width again.
            mForegroundView.offsetLeftAndRight(-mBackgroundView.getWidth());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper intercepts once a horizontal drag beyond its slop starts on the foreground,
        // taking the gesture from the children.
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A vertical stroke scrolls the list: the row gives it back to its parents.
                float dy = Math.abs(event.getY() - mDownY);
                // For example, with a slop of 8, moving 30 down and 5 across releases the row,
                // while 30 across and 5 down keeps it.
                if (dy > mTouchSlop && dy > Math.abs(event.getX() - mDownX)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Both axes must stay within the slop, so a drag of any real distance is never
                // treated as a tap.
                if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    onTap(event.getX());
                }
                break;
        }
        return true;
    }

    private void onTap(float x) {
        // x is in this view's coordinates, so the foreground's current left and right tell which
        // part was tapped.
        if (x >= mForegroundView.getLeft() && x < mForegroundView.getRight()) {
            if (mOpened) {
                closeAnim();
            } else if (mListener != null) {
                mListener.onForegroundViewClick(this, mForegroundView);
            }
        } else if (mListener != null) {
            mListener.onBackgroundViewClick(this, mBackgroundView);
        }
    }

    @Override
    public void computeScroll() {
        // Keeps posting frames until the settle ends; the helper then goes idle and reports the
        // new state.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 动画关闭
     */
    public void closeAnim() {
        // Returns false when the row is already closed, so no frame is posted and nothing is
        // reported.
        if (mDragHelper.smoothSlideViewTo(mForegroundView, 0, mForegroundView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void setOnDragStateListener(DragStateListener listener) {
        mListener = listener;
    }

    public interface DragStateListener {
        void onOpened(DragView dragView);

        void onClosed(DragView dragView);

        /**
         * 点击了前景（行内容）
         */
        void onForegroundViewClick(DragView dragView, View v);

        /**
         * 点击了露出的背景（操作按钮）
         */
        void onBackgroundViewClick(DragView dragView, View v);
    }
}
