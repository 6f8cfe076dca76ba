/*
 * RecyclerView whose onMeasure replaces the height spec so that every row is laid out, while the
 * width spec passes through unchanged.
 */
package com.vellator.doctor.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌套在列表行或滚动布局中的RecyclerView：高度按全部内容测量，不自己滚动。
 * LayoutManager由布局（app:layoutManager）或代码设置。
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 以最大高度测量，使所有行都显示出来
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because its top two
        // bits hold the mode.
        super.onMeasure(widthSpec, expandSpec);
    }
}
