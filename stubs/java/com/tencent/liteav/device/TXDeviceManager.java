package com.tencent.liteav.device;

/**
 * Stand-in for TRTC's TXDeviceManager (com.tencent.liteav:LiteAVSDK_TRTC). The served SDK is
 * Android-native and cannot run here; there is no camera or audio device behind this one. It
 * keeps the camera side and the audio route asked for.
 */
public class TXDeviceManager {

    public enum TXAudioRoute {
        TXAudioRouteSpeakerphone, TXAudioRouteEarpiece
    }

    private boolean mFrontCamera = true;
    private TXAudioRoute mAudioRoute = TXAudioRoute.TXAudioRouteSpeakerphone;

    public void switchCamera(boolean frontCamera) {
        mFrontCamera = frontCamera;
    }

    public void setAudioRoute(TXAudioRoute route) {
        mAudioRoute = route;
    }
}
