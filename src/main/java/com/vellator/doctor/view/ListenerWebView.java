/*
 * Forwards every scroll position change of the WebView to one optional listener after WebView's
 * own onScrollChanged has run. Setting a listener replaces the earlier one, and passing null stops
 * the callbacks.
 */
package com.vellator.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可监听滚动的 WebView
 */
public class ListenerWebView extends WebView {
    private ScrollListener mScrollListener;

    public ListenerWebView(Context context) {
        super(context);
    }

    public ListenerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            // The arguments are passed through unchanged: new horizontal and vertical offsets
            // first, then the old ones.
            mScrollListener.onSChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollListener(ScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * 滚动监听，参数同 View.onScrollChanged
     */
    public interface ScrollListener {
        void onSChanged(int l, int t, int oldl, int oldt);
    }
}
