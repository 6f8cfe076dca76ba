/*
 * Pages through a fixed list of pre-built views. instantiateItem adds the view for a position to
 * the container and returns the view itself as the page key. isViewFromObject compares that key by
 * identity, and destroyItem removes the view again.
 */
package com.vellator.doctor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 引导页适配器：每页是一个已inflate好的view
 */
public class GuideAdapter extends PagerAdapter {

    private List<View> views;
    private Activity activity;

    public GuideAdapter(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // Index 0 only sets the child's draw order in the container; the pager places each page by
        // its position.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A view can have only one parent, so it must be removed here before the pager can add it
        // again when the page is revisited.
        container.removeView(views.get(position));
    }
}
