/*
 * Turns off ViewPager's own drag handling by never intercepting and never consuming touches.
 * Events therefore stay with the page views, and pages change only through code.
 */
package com.vellator.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动的 ViewPager（值班表按星期分页，由星期按钮切换），只能由 setCurrentItem 切换页面。
 * Touches pass through to the pages.
 */
public class NoSlideViewpage extends ViewPager {

    public NoSlideViewpage(Context context) {
        super(context);
    }

    public NoSlideViewpage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means the pager never takes a gesture away from a page's views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
