/*
 * Caps the measured height of a ScrollView by rewriting the height spec before ScrollView's own
 * measuring runs. The cap is read once from the layout attributes. A view built with only a
 * Context keeps it at 0, and 0 means no cap.
 */
package com.vellator.doctor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 限制最大高度的 ScrollView：内容不超过最大高度时随内容，超过时固定为最大高度并滚动。
 * The limit is the framework attribute android:maxHeight in the layout; without it the view is a
 * plain ScrollView.
 */
public class MaxHeightScrollView extends ScrollView {
    private int mMaxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        mMaxHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            // UNSPECIFIED gives no parent size, so the cap alone is the bound. Otherwise the
            // smaller value is used. Example: cap 300 with a parent AT_MOST 500 gives AT_MOST 300.
            // A parent EXACTLY 200 gives AT_MOST 200, so an exact parent height becomes only an
            // upper bound.
            int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? mMaxHeight : Math.min(size, mMaxHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
