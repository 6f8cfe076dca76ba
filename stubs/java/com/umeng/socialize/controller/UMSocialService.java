package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the UMeng social SDK's UMSocialService (the old 4.x API, which no registry here
 * serves). It keeps the share content per platform, its configuration, the registered share
 * listeners and the last share asked for. There is no WeChat or UMeng server here, so a share
 * goes nowhere and no result is reported to the listeners.
 */
public class UMSocialService {
    private final SocializeConfig config = new SocializeConfig();
    private final Map<SHARE_MEDIA, BaseShareContent> shareMedia = new EnumMap<>(SHARE_MEDIA.class);
    private final List<SocializeListeners.SnsPostListener> listeners = new ArrayList<>();
    private SHARE_MEDIA lastSharePlatform;

    UMSocialService() {
    }

    public void setShareMedia(WeiXinShareContent content) {
        shareMedia.put(SHARE_MEDIA.WEIXIN, content);
    }

    public void setShareMedia(CircleShareContent content) {
        shareMedia.put(SHARE_MEDIA.WEIXIN_CIRCLE, content);
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        lastSharePlatform = platform;
    }

    public void unregisterListener(SocializeListeners.SnsPostListener listener) {
        listeners.remove(listener);
    }
}
