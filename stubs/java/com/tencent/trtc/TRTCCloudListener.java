package com.tencent.trtc;

import android.os.Bundle;

/**
 * Stand-in for TRTC's TRTCCloudListener (com.tencent.liteav:LiteAVSDK_TRTC), whose
 * Android-native SDK cannot run here. Every callback does nothing by default.
 */
public abstract class TRTCCloudListener {

    /** Entered the room: a positive result is the time it took in ms, a negative one an error. */
    public void onEnterRoom(long result) {
    }

    /** Left the room; reason 0 means exitRoom() was called. */
    public void onExitRoom(int reason) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onConnectionRecovery() {
    }
}
