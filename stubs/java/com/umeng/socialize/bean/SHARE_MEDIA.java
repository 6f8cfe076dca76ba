package com.umeng.socialize.bean;

/**
 * Stand-in for the UMeng social SDK's SHARE_MEDIA (the old 4.x API, which no registry here
 * serves): the share platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, RENREN, DOUBAN, TENCENT, EMAIL
}
