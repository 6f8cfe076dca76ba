/*
 * Prepares WeChat chat and WeChat Moments share content with the UMeng social SDK, posts a share
 * on demand and toasts the outcome. The constructor sets the image, title and text for both
 * targets and tags each link with a source parameter. configSso then registers the two WeChat
 * handlers, and the start methods post through the same controller with one listener.
 */
package com.vellator.doctor.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vellator.doctor.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class UMengShare {
    private Context mContext;
    /**
     * Passed to both WeChat handlers in configSso.
     */
    private String appID = "YOUR_WECHAT_APP_ID";
    private UMSocialService mController;
    private UMImage mUMImgBitmap;

    public UMengShare(Context mContext, String titleContent, String shareUrl, String defaultBitmapUrl,
                      String weixinContent, String circleContent) {
        this.mContext = mContext;
        // An empty or null image URL falls back to the launcher icon.
        if (!TextUtils.isEmpty(defaultBitmapUrl)) {
            mUMImgBitmap = new UMImage(this.mContext, defaultBitmapUrl);
        } else {
            mUMImgBitmap = new UMImage(this.mContext, R.mipmap.ic_launcher);
        }

        mController = UMServiceFactory.getUMSocialService("com.umeng.share");

        //微信分享内容
        WeiXinShareContent weixinContent1 = new WeiXinShareContent();
        weixinContent1.setTitle(titleContent);
        weixinContent1.setShareImage(mUMImgBitmap);
        weixinContent1.setShareContent(weixinContent);

        //微信分享地址
        if (shareUrl.indexOf("?") != -1) {
            shareUrl = shareUrl + "&source=";
        } else {
            shareUrl = shareUrl + "?source=";
        }
        weixinContent1.setTargetUrl(shareUrl + "wechat");
        mController.setShareMedia(weixinContent1);

        //朋友圈分享内容
        CircleShareContent circleContent1 = new CircleShareContent();
        circleContent1.setShareContent(circleContent);
        circleContent1.setTitle(titleContent);
        circleContent1.setShareImage(mUMImgBitmap);
        circleContent1.setTargetUrl(shareUrl + "wechatfriends");
        mController.setShareMedia(circleContent1);
        configSso();
    }

    private void configSso() {
        mController.getConfig().closeToast();

        mController.getConfig().setDefaultShareLocation(false);
        // Removes three platforms from the controller's configuration.
        mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,
                SHARE_MEDIA.DOUBAN, SHARE_MEDIA.TENCENT);

        // 添加微信分享
        UMWXHandler wxHandler = new UMWXHandler(mContext, appID);
        wxHandler.addToSocialSDK();
        wxHandler.showCompressToast(false);


        // 添加微信朋友圈分享
        UMWXHandler wxCircleHandler = new UMWXHandler(mContext, appID);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.showCompressToast(false);
        wxCircleHandler.addToSocialSDK();

    }

    SocializeListeners.SnsPostListener snsPostListener = new SocializeListeners.SnsPostListener() {

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete(SHARE_MEDIA media, int eCode, SocializeEntity entity) {
            // Code 200 counts as success and any other code as failure; either way the listener
            // then unregisters itself from the controller.
            if (eCode == 200) {
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
            }
            if (eCode != 200) {
                Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
            }

            mController.unregisterListener(this);
        }

    };

    public void startWeixinShare() {
        mController.postShare(mContext, SHARE_MEDIA.WEIXIN, snsPostListener);
    }

    public void startWeixinCircleShare() {
        mController.postShare(mContext, SHARE_MEDIA.WEIXIN_CIRCLE, snsPostListener);
    }

    /**
     * Posts to email with the same listener; only the two WeChat content objects are set in the
     * constructor.
     */
    public void startEmailShare() {
        mController.postShare(mContext, SHARE_MEDIA.EMAIL, snsPostListener);
    }
}
