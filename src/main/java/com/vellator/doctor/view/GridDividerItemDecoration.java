/*
 * Gives each grid cell offsets so that the gaps between spans and between rows add up to the given
 * spacing while the outer edges stay flush. It then paints those offset strips in one colour.
 * getItemOffsets casts the layout manager to GridLayoutManager to read the span count, and it
 * takes the column from the adapter position, so every item is treated as filling one span. onDraw
 * fills the area between each child and its decorated bounds, which is exactly the space those
 * offsets create.
 */
package com.vellator.doctor.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间隔：列与列之间、行与行之间留出间距，外边缘不留，各列等宽。The gaps are filled
 * with the given colour; the one-argument form leaves them transparent.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    private Paint mPaint;

    /**
     * 横竖间距相同，间隔透明
     */
    public GridDividerItemDecoration(int spacing) {
        this(spacing, spacing, Color.TRANSPARENT);
    }

    /**
     * @param horizontalSpacing 列间距（像素）
     * @param verticalSpacing   行间距（像素）
     * @param color             间隔的颜色
     */
    public GridDividerItemDecoration(int horizontalSpacing, int verticalSpacing, int color) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
        mPaint = new Paint();
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each cell gives up the same total width. For 4 columns and 20px: 0/15, 5/10, 10/5, 15/0.
        outRect.left = column * mHorizontalSpacing / spanCount;
        outRect.right = mHorizontalSpacing - (column + 1) * mHorizontalSpacing / spanCount;
        // Only the first row, positions 0 to spanCount-1, has no top gap. With 3 spans, position 3
        // gets the vertical spacing above it. Row gaps come only from the top offset, so nothing
        // is added below the last row.
        outRect.top = position >= spanCount ? mVerticalSpacing : 0;
        outRect.bottom = 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // One Rect is filled by getDecoratedBoundsWithMargins for each child in turn, so nothing
        // is allocated inside the loop.
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // The four strips between the child and its decorated bounds.
            c.drawRect(bounds.left, bounds.top, bounds.right, child.getTop(), mPaint);
            c.drawRect(bounds.left, child.getBottom(), bounds.right, bounds.bottom, mPaint);
            c.drawRect(bounds.left, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
            c.drawRect(child.getRight(), child.getTop(), bounds.right, child.getBottom(), mPaint);
        }
    }
}
