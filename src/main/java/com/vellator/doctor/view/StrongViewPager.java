/*
 * Wraps both ViewPager touch entry points so that an IllegalArgumentException thrown while
 * handling an event is printed and the event is treated as unhandled instead of propagating. Any
 * other exception still propagates.
 */
package com.vellator.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不会因多指触摸崩溃的 ViewPager。Pinch gestures on the photo pages can hand ViewPager a pointer
 * index it no longer tracks, which throws IllegalArgumentException; such an event is dropped.
 */
public class StrongViewPager extends ViewPager {

    public StrongViewPager(Context context) {
        super(context);
    }

    public StrongViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false leaves this event with the child page.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false reports this event as not consumed.
            return false;
        }
    }
}
