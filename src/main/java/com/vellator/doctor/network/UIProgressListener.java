/*
 * Carries byte progress from OkHttp's I/O thread to the main thread. onProgress packs each report
 * into a new long array and posts up to three messages to a main-looper Handler. handleMessage
 * unpacks the array and dispatches to the start, progress and finish callbacks, which subclasses
 * override.
 */
package com.vellator.doctor.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在 UI 线程回调的进度监听器
 * <p>
 * onProgress is called on the OkHttp thread that reads or writes the body. It posts to the main
 * looper, where onUIStart is called once before the first update, onUIProgress on every update,
 * and onUIFinish after the update that reports done.
 */
public abstract class UIProgressListener {

    /**
     * The three message codes are told apart only by msg.what; every message carries the same
     * array layout.
     */
    private static final int WHAT_START = 1;
    private static final int WHAT_UPDATE = 2;
    private static final int WHAT_FINISH = 3;

    /**
     * isStarted is set on the first report and never cleared, so one listener reused for a second
     * transfer gets no second onUIStart.
     */
    private boolean isStarted = false;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The layout is [bytesRead, contentLength, done as 1 or 0], the same for all three
            // codes.
            long[] values = (long[]) msg.obj;
            boolean done = values[2] == 1;
            switch (msg.what) {
                case WHAT_START:
                    onUIStart(values[0], values[1], done);
                    break;
                case WHAT_UPDATE:
                    onUIProgress(values[0], values[1], done);
                    break;
                case WHAT_FINISH:
                    onUIFinish(values[0], values[1], done);
                    break;
            }
        }
    };

    /**
     * 进度回调，在网络线程调用
     *
     * @param bytesRead     已读取或已写入的字节数
     * @param contentLength 总长度，未知时为 -1
     * @param done          是否完成
     */
    public void onProgress(long bytesRead, long contentLength, boolean done) {
        // A new array is made per call because the messages are handled later. Sharing one array
        // would let newer reports overwrite values still waiting in the queue.
        long[] values = new long[]{bytesRead, contentLength, done ? 1 : 0};
        if (!isStarted) {
            isStarted = true;
            // Messages go to one looper in send order. A first call with done true therefore
            // yields onUIStart, onUIProgress and onUIFinish in that order, all with the same
            // numbers.
            mHandler.obtainMessage(WHAT_START, values).sendToTarget();
        }
        mHandler.obtainMessage(WHAT_UPDATE, values).sendToTarget();
        // FINISH is posted on every call where done is true, not only the first one.
        if (done) {
            mHandler.obtainMessage(WHAT_FINISH, values).sendToTarget();
        }
    }

    /**
     * UI 线程的进度回调
     */
    public abstract void onUIProgress(long bytesRead, long contentLength, boolean done);

    /**
     * UI 线程的开始回调
     */
    public void onUIStart(long bytesRead, long contentLength, boolean done) {
    }

    /**
     * UI 线程的完成回调
     */
    public void onUIFinish(long bytesRead, long contentLength, boolean done) {
    }
}
