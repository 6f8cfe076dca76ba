/*
 * The touch handler drives a small state machine held in mState. ACTION_DOWN calls startRecord,
 * ACTION_MOVE switches between recording and want-cancel, and ACTION_UP or ACTION_CANCEL calls
 * finishRecord. changeState keeps the button text and the dialog's icon, volume image and hint in
 * step with that state. The dialog and its binding are built lazily on the first successful start
 * and then reused. Two main-thread runnables share the handler: one polls the recorder's amplitude
 * until it is released, and one hides the dialog one second after a too-short hint.
 */
package com.vellator.doctor.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.base.util.NetUtils;
import com.vellator.doctor.databinding.RecordDialogBinding;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话按钮：按下开始录音，松开结束并把录音文件和时长交给 AudioFinishListener；按住时手指上滑
 * 超过 50dp 后松开则取消。Recordings shorter than one second are dropped with a hint. Starting a
 * recording posts ("RecordButton", "event_stop") so that any voice message being played stops.
 */
public class RecordButton extends AppCompatButton {
    /**
     * mState stays STATE_NORMAL while no recorder is running, and finishRecord does nothing in
     * that state.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_WANT_CANCEL = 2;
    private static final float MIN_SECONDS = 1f;
    private static final int CANCEL_DISTANCE_DP = 50;
    private static final int VOLUME_INTERVAL_MS = 100;
    private static final int VOLUME_LEVELS = 7;

    /**
     * A press whose start failed leaves this at STATE_NORMAL, so the MOVE and UP events of that
     * gesture are ignored.
     */
    private int mState = STATE_NORMAL;
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    private Dialog mDialog;
    /**
     * Null until showDialog first runs; changeState dereferences it for the recording and
     * want-cancel states, so those states are only entered after showDialog.
     */
    private RecordDialogBinding mBinding;
    private AudioFinishListener mListener;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * While recording, shows the input volume as image level 1 to 7 of the dialog's voice image.
     */
    private Runnable mVolumeUpdater = new Runnable() {
        @Override
        public void run() {
            if (mRecorder != null) {
                // getMaxAmplitude gives the peak since the previous call, 0 to 32767, and this
                // maps it to 1..7: 0 gives 0*7/32768+1 = 1, 16384 gives 114688/32768 = 3, plus 1 =
                // 4, and 32767 gives 6+1 = 7; 32767*7 fits easily in an int.
                int level = mRecorder.getMaxAmplitude() * VOLUME_LEVELS / 32768 + 1;
                mBinding.dialogVoice.setImageLevel(Math.min(level, VOLUME_LEVELS));
                // Reschedules itself every 100 ms; the chain ends when finishRecord removes it or
                // mRecorder is null.
                mHandler.postDelayed(this, VOLUME_INTERVAL_MS);
            }
        }
    };

    /**
     * Posted by finishRecord after the too-short hint; startRecord removes it so it cannot close
     * the dialog of the next recording.
     */
    private Runnable mDismissDialog = new Runnable() {
        @Override
        public void run() {
            mDialog.dismiss();
        }
    };

    public RecordButton(Context context) {
        super(context);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setText("按住 说话");
    }

    public void setAudioFinishListener(AudioFinishListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState != STATE_NORMAL) {
                    // 50 dp in pixels, e.g. 150 px at density 3. getY is relative to the button's
                    // top, so a finger 160 px above the button gives -160 and want-cancel, while
                    // -100 keeps recording.
                    float cancelDistance = CANCEL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                    changeState(event.getY() < -cancelDistance ? STATE_WANT_CANCEL : STATE_RECORDING);
                }
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                // The decision is taken from the last MOVE: lifting while in want-cancel discards,
                // otherwise the recording is kept.
                finishRecord(mState == STATE_WANT_CANCEL);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                // A gesture taken away by the system is always discarded.
                finishRecord(true);
                break;
        }
        // Returning true for every event keeps the MOVE and UP of the same gesture coming to this
        // view.
        return true;
    }

    private void startRecord() {
        // A new press replaces a "too short" hint that is still showing.
        mHandler.removeCallbacks(mDismissDialog);
        // Posted before the recorder starts, so a player listening for it releases the audio
        // first.
        EventBus.getDefault().post(new NetUtils.MessageEvent("RecordButton", "event_stop"));

        File dir = new File(getContext().getFilesDir(), "voice");
        // The result is ignored; an existing directory is fine.
        dir.mkdirs();
        // The millisecond time gives each press its own file.
        mFilePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        mRecorder = new MediaRecorder();
        try {
            // Without the microphone permission, or with the microphone busy, the source throws.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
            Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // elapsedRealtime is monotonic, so changing the wall clock during a press cannot distort
        // the duration.
        mStartTime = SystemClock.elapsedRealtime();
        // showDialog must run before changeState, because changeState writes into the binding that
        // showDialog creates.
        showDialog();
        changeState(STATE_RECORDING);
        mHandler.post(mVolumeUpdater);
    }

    /**
     * @param cancel true 时丢弃录音
     */
    private void finishRecord(boolean cancel) {
        if (mState == STATE_NORMAL) {
            return;
        }
        mHandler.removeCallbacks(mVolumeUpdater);
        // Measured before stop, so a 0.8 s press gives 0.8 and goes to the too-short branch.
        float seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000f;
        boolean recorded = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet, e.g. on a very short press.
            recorded = false;
        }
        // Released whether or not stop succeeded, so a new MediaRecorder is made on every press.
        mRecorder.release();
        mRecorder = null;
        changeState(STATE_NORMAL);

        if (cancel) {
            // A cancelled take leaves no file behind and closes the dialog at once.
            new File(mFilePath).delete();
            mDialog.dismiss();
        } else if (!recorded || seconds < MIN_SECONDS) {
            new File(mFilePath).delete();
            // Reuses the open dialog as the warning; the next startRecord restores icon, volume
            // image and hint through changeState.
            mBinding.dialogIcon.setImageResource(android.R.drawable.ic_dialog_alert);
            mBinding.dialogVoice.setVisibility(View.GONE);
            mBinding.recorderDialogtext.setText("录音时间过短");
            mHandler.postDelayed(mDismissDialog, 1000);
        } else {
            mDialog.dismiss();
            // Only reached with a recording of at least one second; setAudioFinishListener must
            // have been called before, as mListener is used unchecked.
            mListener.onAudioFinish(seconds, mFilePath);
        }
    }

    private void showDialog() {
        if (mDialog == null) {
            mBinding = RecordDialogBinding.inflate(LayoutInflater.from(getContext()));
            mDialog = new Dialog(getContext());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mBinding.getRoot());
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the back key cannot hide it while the finger is still down.
            mDialog.setCancelable(false);
        }
        mDialog.show();
    }

    /**
     * The normal state touches only the button text, which lets the too-short hint stay in the
     * dialog until it is dismissed.
     */
    private void changeState(int state) {
        mState = state;
        switch (state) {
            case STATE_NORMAL:
                setText("按住 说话");
                break;
            case STATE_RECORDING:
                setText("松开 结束");
                mBinding.dialogIcon.setImageResource(android.R.drawable.ic_btn_speak_now);
                mBinding.dialogVoice.setVisibility(View.VISIBLE);
                mBinding.recorderDialogtext.setText("手指上滑，取消发送");
                break;
            case STATE_WANT_CANCEL:
                setText("松开 取消");
                mBinding.dialogIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                mBinding.dialogVoice.setVisibility(View.GONE);
                mBinding.recorderDialogtext.setText("松开手指，取消发送");
                break;
        }
    }

    /**
     * 录音完成监听
     */
    public interface AudioFinishListener {
        /**
         * @param seconds  录音时长（秒）
         * @param filePath 录音文件路径
         */
        void onAudioFinish(float seconds, String filePath);
    }
}
