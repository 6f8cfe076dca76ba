package com.umeng.socialize.media;

/**
 * Stand-in for the UMeng social SDK's share content base (the old 4.x API, which no registry here
 * serves): the title, text, image and link of one platform's share. It keeps what it is given.
 */
public abstract class BaseShareContent {
    private String title;
    private String shareContent;
    private UMImage shareImage;
    private String targetUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
