package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Stand-in for handmark PullToRefresh's PullToRefreshListView (not served by any registry here):
 * a ListView under a pull-to-refresh header and above a pull-up footer. The ListView holds one
 * empty header row of its own, as the library's does.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        // as the library's list does, it carries the header's frame as its first row, so the rows'
        // positions count it (callers subtract one)
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }
}
