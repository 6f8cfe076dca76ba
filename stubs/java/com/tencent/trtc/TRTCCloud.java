package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for TRTC's TRTCCloud (com.tencent.liteav:LiteAVSDK_TRTC). The served SDK is
 * Android-native and cannot run here, and there is no TRTC server.
 * <p>
 * It keeps the room state the app hands it: the listener, the room entered and its scene, the
 * local preview view and camera side, the remote views per user, the local audio and the encoder
 * settings. enterRoom() and exitRoom() report to the listener on the main thread (onEnterRoom with
 * the time taken, onExitRoom with reason 0), as the SDK does. No remote user ever joins: remote
 * users arrive by calling the listener as the SDK would.
 */
public class TRTCCloud {
    private static TRTCCloud sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TXDeviceManager mDeviceManager = new TXDeviceManager();
    private final Map<String, TXCloudVideoView> mRemoteViews = new HashMap<>();
    private TRTCCloudListener mListener;
    private TRTCCloudDef.TRTCParams mRoomParams;
    private int mScene;
    private boolean mInRoom;
    private TXCloudVideoView mLocalView;
    private boolean mFrontCamera;
    private boolean mLocalAudio;
    private int mAudioQuality;
    private TRTCCloudDef.TRTCVideoEncParam mEncParam;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    /** Drops the shared instance and everything it held; the next sharedInstance() is new. */
    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.mHandler.removeCallbacksAndMessages(null);
            sInstance = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    public TXDeviceManager getDeviceManager() {
        return mDeviceManager;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        mRoomParams = params;
        mScene = scene;
        mInRoom = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    // Entering always succeeds in this stub, so the listener only ever gets the
                    // elapsed time, at least 1 ms. The SDK reports a negative error code when
                    // entering fails, and this stub never does.
                    mListener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
                }
            }
        });
    }

    public void exitRoom() {
        if (!mInRoom) {
            return;
        }
        mInRoom = false;
        mRoomParams = null;
        mRemoteViews.clear();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onExitRoom(0);
                }
            }
        });
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        // This stub only records the camera side and the view. The SDK opens the camera and draws
        // its preview into the view, so here the view stays empty.
        mFrontCamera = frontCamera;
        mLocalView = view;
    }

    public void stopLocalPreview() {
        mLocalView = null;
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        // The streamType argument is ignored in this stub. The SDK uses it to choose which of the
        // user's video streams (big or small) is shown in the view.
        mRemoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        mRemoteViews.remove(userId);
    }

    public void startLocalAudio(int quality) {
        mLocalAudio = true;
        mAudioQuality = quality;
    }

    public void stopLocalAudio() {
        mLocalAudio = false;
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        mEncParam = param;
    }
}
