/*
 * Draws a string list as a vertical wheel and turns touches into a scroll offset plus a current
 * index. mOffset holds the displacement of less than one row. doScroll moves it, turns whole rows
 * into index changes and clamps on a non-cyclic wheel. On release a Scroller either flings,
 * feeding per-frame deltas through computeScroll into doScroll, or justify starts a short scroll
 * that lines the nearest row up on the centre; a fling always ends with a justify. changeCurrent
 * is the only place the index changes and the listener is told.
 */
package com.vellator.doctor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * 滚轮选择控件。Items are drawn as a vertical wheel; the item on the centre line is the current
 * one. Dragging or flinging moves the wheel, and on release it settles on the nearest item. With
 * cyclic set, the first item follows the last one.
 */
public class WheelView extends View {
    private static final int TEXT_SIZE_SP = 16;
    private static final int LABEL_SIZE_SP = 14;
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int COLOR_CENTER = Color.parseColor("#333333");
    private static final int COLOR_OTHER = Color.parseColor("#999999");
    private static final int COLOR_LINE = Color.parseColor("#DDDDDD");

    /**
     * Starts empty so that measuring works before setItems; touch handling and row drawing are
     * skipped while it is empty.
     */
    private String[] mItems = new String[0];
    private int mCurrentItem;
    /**
     * Rows shown; the measured height is this times mItemHeight.
     */
    private int mVisibleItems = 5;
    private boolean mCyclic;
    private String mLabel;

    /**
     * Distance in px that the items have been dragged from their resting place. Positive moves the
     * items down, which brings earlier items towards the centre.
     */
    private float mOffset;
    /**
     * Row height in px from 40dp, also used for the label gap and the side margin when measuring.
     */
    private int mItemHeight;

    private Paint mTextPaint;
    private Paint mLabelPaint;
    private Paint mLinePaint;

    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    /**
     * Last Scroller Y seen, so computeScroll passes on only the change since the previous frame.
     */
    private int mLastScrollY;
    private float mLastTouchY;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    /**
     * True while the scroller runs the final settle onto an item, false while it runs a fling.
     */
    private boolean mJustifying;

    private OnWheelChangedListener mChangedListener;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(sp2px(TEXT_SIZE_SP));

        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint.setColor(COLOR_CENTER);
        mLabelPaint.setTextSize(sp2px(LABEL_SIZE_SP));

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(COLOR_LINE);
        mLinePaint.setStrokeWidth(1);

        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP, getResources().getDisplayMetrics());

        mScroller = new Scroller(getContext());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    private float sp2px(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Replaces the items. The current item is kept if it still exists, otherwise the last item
     * becomes current.
     */
    public void setItems(String[] items) {
        mItems = items;
        // An empty array asks for index -1, which setCurrentItem ignores, so the old index stays;
        // onDraw and onTouchEvent return early on empty items, so it is not read.
        if (mCurrentItem >= items.length) {
            setCurrentItem(items.length - 1);
        }
        requestLayout();
        invalidate();
    }

    public String[] getItems() {
        return mItems;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * 设置当前项。An index outside the items is ignored.
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= mItems.length) {
            return;
        }
        // Stops a running fling or settle and clears the drag offset so the wheel rests exactly on
        // the new item.
        mScroller.forceFinished(true);
        mOffset = 0;
        changeCurrent(index);
        invalidate();
    }

    /**
     * 设置可见行数，决定控件高度。
     */
    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    /**
     * 设置是否循环滚动
     */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    /**
     * 设置标签，画在中间项的右侧，如 "年"
     */
    public void setLabel(String label) {
        mLabel = label;
        requestLayout();
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        mChangedListener = listener;
    }

    private void changeCurrent(int index) {
        int old = mCurrentItem;
        mCurrentItem = index;
        // Notifies only on a real change; setCurrentItem also calls this, so changes made from
        // code are reported too.
        if (old != index && mChangedListener != null) {
            mChangedListener.onChanged(this, old, index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxText = 0;
        for (String item : mItems) {
            maxText = Math.max(maxText, mTextPaint.measureText(item));
        }
        // Label width includes a quarter-row gap, matching where onDraw places the label.
        float labelWidth = mLabel == null ? 0 : mLabelPaint.measureText(mLabel) + mItemHeight / 4f;
        // Label width is counted on both sides so the centred text still leaves room for the label
        // on its right; mItemHeight adds half a row of margin on each side.
        int width = (int) (maxText + 2 * labelWidth) + mItemHeight + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        // Centre of the area inside top and bottom padding; the two lines below frame the centre
        // row.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = mItemHeight / 2f;

        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mLinePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mLinePaint);

        if (mItems.length == 0) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Offset from the row centre to the baseline that centres the glyphs vertically, since
        // ascent is negative.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        // One extra row on each side, so rows entering the view while dragging are drawn too.
        int range = mVisibleItems / 2 + 1;
        for (int i = -range; i <= range; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) {
                // Wraps negative indexes too, e.g. with 24 items index -2 gives ((-2 % 24) + 24) %
                // 24 = 22.
                index = ((index % mItems.length) + mItems.length) % mItems.length;
            } else if (index < 0 || index >= mItems.length) {
                continue;
            }
            // With mVisibleItems 5, rows -3 to 3 are drawn one row apart and shifted by the drag
            // offset.
            float y = centerY + i * mItemHeight + mOffset;
            // Only the row within half a row of the centre line gets the dark colour, so the
            // highlight follows the drag before the index changes.
            mTextPaint.setColor(Math.abs(y - centerY) < half ? COLOR_CENTER : COLOR_OTHER);
            canvas.drawText(mItems[index], centerX, y + baseline, mTextPaint);
        }

        if (mLabel != null) {
            // The label follows the current item's text width, so it sits a quarter row to the
            // right of that text.
            float textWidth = mTextPaint.measureText(mItems[mCurrentItem]);
            Paint.FontMetrics lfm = mLabelPaint.getFontMetrics();
            canvas.drawText(mLabel, centerX + textWidth / 2 + mItemHeight / 4f,
                    centerY - (lfm.ascent + lfm.descent) / 2f, mLabelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mItems.length == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastTouchY = event.getY();
                // Keeps scrolling parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Moves by the finger's change since the last event; moving down gives a positive
                // dy and brings earlier items in.
                doScroll(y - mLastTouchY);
                mLastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 1000 gives pixels per second, capped at the platform's maximum fling speed.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                // The tracker is recycled after each gesture and obtained again on the next event.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mJustifying = false;
                    mLastScrollY = 0;
                    // Starts at 0 with Y bounds far beyond any list, so on a non-cyclic wheel only
                    // the clamp in doScroll stops the fling.
                    mScroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else {
                    justify();
                }
                break;
        }
        // Returns true so the view receives the rest of the gesture after ACTION_DOWN.
        return true;
    }

    /**
     * Moves the items by dy px. Whole rows passing the centre change the current item; on a
     * wheel that is not cyclic the movement stops at the first and last item.
     */
    private void doScroll(float dy) {
        mOffset += dy;
        if (!mCyclic) {
            // max lets the offset reach item 0 and min the last item; e.g. current 3 of 10 with
            // 120px rows gives max 360 and min -720.
            float max = mCurrentItem * mItemHeight;
            float min = -(mItems.length - 1 - mCurrentItem) * mItemHeight;
            if (mOffset > max || mOffset < min) {
                mOffset = Math.max(min, Math.min(max, mOffset));
                // Hitting an end stops a running fling; computeScroll then sees the scroller
                // finished and settles.
                mScroller.forceFinished(true);
            }
        }
        // The cast truncates toward zero, so only full rows count; e.g. offset 250 with 120px rows
        // gives steps 2, index current - 2 and 10px left in mOffset.
        int steps = (int) (mOffset / mItemHeight);
        if (steps != 0) {
            int index = mCurrentItem - steps;
            if (mCyclic) {
                index = ((index % mItems.length) + mItems.length) % mItems.length;
            }
            mOffset -= steps * mItemHeight;
            changeCurrent(index);
        }
        invalidate();
    }

    /**
     * Settles onto the row nearest to the centre line.
     */
    private void justify() {
        int distance;
        float half = mItemHeight / 2f;
        // Past half a row, the wheel scrolls the remainder to land on the neighbour, unless a
        // non-cyclic wheel has none; e.g. 120px rows and offset 70 give distance 50, which
        // doScroll turns into one row step with offset 0, while offset 30 gives -30, back onto the
        // current item.
        if (mOffset > half && (mCyclic || mCurrentItem > 0)) {
            distance = (int) Math.ceil(mItemHeight - mOffset);
        } else if (mOffset < -half && (mCyclic || mCurrentItem < mItems.length - 1)) {
            // floor mirrors the ceil above, so the negative distance also reaches a full row.
            distance = (int) Math.floor(-mItemHeight - mOffset);
        } else {
            distance = (int) -mOffset;
        }
        mJustifying = true;
        // The Scroller starts at 0, so computeScroll's first delta is measured from there.
        mLastScrollY = 0;
        mScroller.startScroll(0, 0, 0, distance, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            // Feeds only the change since the last frame into doScroll, which may switch the
            // current item.
            doScroll(y - mLastScrollY);
            mLastScrollY = y;
            if (mScroller.isFinished()) {
                finishScroll();
            } else {
                // Requests another frame so computeScroll runs again until the scroller ends.
                postInvalidate();
            }
        }
    }

    private void finishScroll() {
        if (mJustifying) {
            // Integer rounding of the settle distance can leave a fraction of a pixel.
            mOffset = 0;
            mJustifying = false;
            invalidate();
        } else {
            // A finished fling is followed by a settle onto the nearest row.
            justify();
        }
    }

    /**
     * 当前项变化监听
     */
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }
}
