package com.umeng.socialize.weixin.controller;

import android.content.Context;

/**
 * Stand-in for the UMeng social SDK's UMWXHandler (the old 4.x API, which no registry here
 * serves): the WeChat platform handler, for chat or (setToCircle) Moments. It keeps its app id
 * and settings; there is no WeChat here to hand a share to.
 */
public class UMWXHandler {
    private final String appId;
    private boolean toCircle;
    private boolean showCompressToast = true;
    private boolean addedToSocialSDK;

    public UMWXHandler(Context context, String appId) {
        this.appId = appId;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public void showCompressToast(boolean showCompressToast) {
        this.showCompressToast = showCompressToast;
    }

    public void addToSocialSDK() {
        addedToSocialSDK = true;
    }
}
