/*
 * Handles full-screen web video for one activity and its WebView. onShowCustomView hides the
 * WebView, wraps the video view in a black container added to the decor view, and requests
 * landscape; onHideCustomView reverses each step. mVideoContainer marks the full-screen state
 * between the two calls. mCallback holds the callback that must be told when the video view is
 * removed.
 */
package com.vellator.doctor.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 网页视频全屏：全屏时隐藏WebView，把视频view盖在窗口最上层并切到横屏；退出时移除视频view，
 * 恢复WebView和竖屏。全屏标志由页面的onConfigurationChanged随横竖屏切换。
 */
public class VideoImpl implements IVideo {

    private Activity mActivity;
    private WebView mWebView;
    /**
     * 全屏时包住视频view的容器，未全屏时为null
     */
    private FrameLayout mVideoContainer;
    private WebChromeClient.CustomViewCallback mCallback;

    public VideoImpl(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // 已在全屏时，新的全屏请求直接结束
        if (mVideoContainer != null) {
            // The second request is ended through its own callback, while the video already on
            // screen stays.
            callback.onCustomViewHidden();
            return;
        }
        mCallback = callback;
        mWebView.setVisibility(View.GONE);

        mVideoContainer = new FrameLayout(mActivity);
        mVideoContainer.setBackgroundColor(Color.BLACK);
        mVideoContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        decorView.addView(mVideoContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        if (mVideoContainer == null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        mVideoContainer.removeAllViews();
        // The container's children are removed before the container leaves the decor view, so the
        // video view is detached as well.
        decorView.removeView(mVideoContainer);
        mVideoContainer = null;

        if (mCallback != null) {
            // Notified once and then cleared along with the container, so the next full-screen
            // request starts from a clean state.
            mCallback.onCustomViewHidden();
            mCallback = null;
        }
        mWebView.setVisibility(View.VISIBLE);

        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
