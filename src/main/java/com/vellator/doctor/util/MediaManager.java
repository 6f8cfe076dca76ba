/*
 * Plays one voice message at a time. playSound prepares and starts the shared player
 * synchronously, and pause, stop, reset and release act on whatever it last loaded.
 */
package com.vellator.doctor.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音消息播放管理，全应用共用一个 MediaPlayer
 * <p>
 * release frees the player; the next playSound creates a new one. Every other call does nothing
 * while there is no player.
 */
public class MediaManager {

    private static MediaManager mediaManager;
    private MediaPlayer mPlayer;

    public static synchronized MediaManager instance() {
        if (mediaManager == null) {
            mediaManager = new MediaManager();
        }
        return mediaManager;
    }

    /**
     * 播放声音，播放完成时回调 onCompletionListener。正在播放的声音先被重置
     *
     * @param filePath 本地文件路径或网络地址
     */
    public void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            // 出错时重置，下次播放可以继续使用
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.reset();
                    return false;
                }
            });
        } else {
            // reset returns a used player to the idle state; setDataSource throws on a player that
            // has already been given a source.
            mPlayer.reset();
        }
        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(onCompletionListener);
            mPlayer.setDataSource(filePath);
            // prepare blocks the calling thread until the source is ready, which for a network
            // address includes buffering.
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void stop() {
        if (mPlayer != null) {
            // The player stays stopped until the next playSound resets it.
            mPlayer.stop();
        }
    }

    public void reset() {
        if (mPlayer != null) {
            mPlayer.reset();
        }
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            // Nulling the field lets the next playSound build a new player instead of using a
            // released one.
            mPlayer = null;
        }
    }
}
