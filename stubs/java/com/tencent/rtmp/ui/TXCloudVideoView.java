package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for TRTC's TXCloudVideoView (com.tencent.liteav:LiteAVSDK_TRTC). The served SDK is
 * Android-native and cannot run here. This is the plain container the video would be drawn in,
 * tagged with the user whose stream it shows; nothing is drawn in it.
 */
public class TXCloudVideoView extends FrameLayout {
    private String mUserId;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
