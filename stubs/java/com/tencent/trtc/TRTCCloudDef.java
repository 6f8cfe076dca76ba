package com.tencent.trtc;

/**
 * Stand-in for TRTC's TRTCCloudDef (com.tencent.liteav:LiteAVSDK_TRTC), whose Android-native SDK
 * cannot run here: the constants and parameter classes the app uses, with the SDK's values.
 */
public class TRTCCloudDef {

    /** Scene: video call. */
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;

    /** Audio quality: speech (16 kHz mono). */
    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;

    /** What enterRoom() needs to join a room. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
    }

    /** Video encoder settings. */
    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
        public int videoFps;
        public int videoBitrate;
    }
}
