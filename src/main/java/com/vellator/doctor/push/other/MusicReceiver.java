/*
 * Plays and stops a looping wait tune in response to broadcasts whose "control" extra picks the
 * action. Value 0 starts playback from the "music" extra, or from the bundled raw tune when that
 * extra is empty, and arms a one-minute timer that stops it. Value 1 only cancels the timer and
 * leaves playback running, while 2 cancels the timer and stops playback. Any other value,
 * including the default -1 when the extra is absent, does nothing.
 */
package com.vellator.doctor.push.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.base.util.KLog;
import com.vellator.doctor.R;

import java.io.IOException;

public class MusicReceiver extends BroadcastReceiver {
    /**
     * Static because the system creates a new receiver object for each broadcast, so the player
     * and timer must outlive a single onReceive call to be stopped later.
     */
    private static MediaPlayer mediaPlayer;
    private static CountDownTimer downTimer;

    @Override
    public void onReceive(Context context, Intent intent) {
        int control = intent.getIntExtra("control", -1);
        String musics = intent.getStringExtra("music");
        KLog.a("control=" + control);
        KLog.a("musics=" + musics);
        switch (control) {
            case 0:
                // A tune already playing is stopped before the field is replaced, so a repeated
                // start does not leave two players sounding.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    try {
                        if (!TextUtils.isEmpty(musics)) {
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setLooping(true);
                            mediaPlayer.setDataSource(musics);
                            // Remote or file sources prepare asynchronously and start in the
                            // prepared callback; the bundled tune in the else branch is prepared
                            // by create and starts at once.
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(arg0 -> arg0.start());
                        } else {
                            mediaPlayer = MediaPlayer.create(context, R.raw.wait_music_notify);
                            mediaPlayer.setLooping(true);
                            mediaPlayer.start();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (!TextUtils.isEmpty(musics)) {
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setLooping(true);
                            mediaPlayer.setDataSource(musics);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(arg0 -> arg0.start());
                        } else {
                            mediaPlayer = MediaPlayer.create(context, R.raw.wait_music_notify);
                            mediaPlayer.setLooping(true);
                            mediaPlayer.start();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Any earlier timer is cancelled so its countdown cannot stop the new tune early;
                // e.g. a start at 0 s and another at 40 s ends playback at 100 s, not 60 s.
                if (downTimer != null) {
                    downTimer.cancel();
                }
                downTimer = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (mediaPlayer != null) {
                            KLog.a("isPlaying=" + mediaPlayer.isPlaying());
                            mediaPlayer.stop();
                        }
                    }
                };
                downTimer.start();

                break;
            case 1:
                KLog.a("cancel");
                //计时器
                if (downTimer != null) {
                    downTimer.cancel();
                }

                break;

            case 2:
                KLog.a("stop");
                //计时器
                if (downTimer != null) {
                    downTimer.cancel();
                }
                if (mediaPlayer != null) {
                    KLog.a("isPlaying=" + mediaPlayer.isPlaying());
                    mediaPlayer.stop();
                }
                break;
        }
    }
}
