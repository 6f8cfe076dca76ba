package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for the UMeng social SDK's WeiXinShareContent (the old 4.x API, which no registry here
 * serves): what a WeChat chat share sends.
 */
public class WeiXinShareContent extends BaseShareContent {
}
