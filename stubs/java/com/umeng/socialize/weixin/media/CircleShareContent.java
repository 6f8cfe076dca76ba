package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for the UMeng social SDK's CircleShareContent (the old 4.x API, which no registry here
 * serves): what a WeChat Moments share sends.
 */
public class CircleShareContent extends BaseShareContent {
}
