package com.vellator.doctor.base;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * 网页视频全屏播放：WebChromeClient的onShowCustomView / onHideCustomView交给它处理
 */
public interface IVideo {

    /**
     * 进入全屏，显示网页给出的视频view
     */
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    /**
     * 退出全屏，回到网页
     */
    void onHideCustomView();
}
