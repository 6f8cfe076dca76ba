/*
 * Shows one online-meeting record opened from a chat card and lets the doctor agree to it or end
 * it. onCreate reads the card's ids, time and text, clears every optional part, shows the card's
 * own values and asks MeetingPresenter for the service detail. The presenter then calls the
 * IMeetingView methods here to show what the meeting's state has. Clicks and EventBus events also
 * go to the presenter. A Handler ticking once a second drives the time counter and progress bar
 * until MEETING_SECONDS is reached, and onDestroy stops the ticks and unregisters from EventBus.
 */
package com.vellator.doctor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.service.ServiceDetailData;
import com.vellator.doctor.iview.IMeetingView;
import com.vellator.doctor.presenter.MeetingPresenter;
import com.vellator.doctor.util.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 在线会议（聊天中的视频会议卡片）：显示会议详情（VideoDetail），待接入时可同意（AgreeVideo），
 * 进行中可结束（finishVideoService）。
 * The consult is the service (serviceId) and the card's reply id is the record id. Agreeing or
 * finishing returns RESULT_OK, so the chat reloads its history.
 */
public class MeetingActivity extends BaseActivity implements IMeetingView, View.OnClickListener {

    /**
     * 服务类型：视频会议（与服务列表的类型码一致）
     */
    private static final int VEDIO_MEETING = 6;
    /**
     * The meeting window shown by the progress bar: 15 minutes, as on the chat card.
     */
    private static final int MEETING_SECONDS = 15 * 60;

    /**
     * Service id of the consult, 0 when the extra is missing. It is sent with the meeting type for
     * detail and finish requests, and with replyId for the agreement.
     */
    private int consultId;
    private int replyId;
    private String createTime;
    private String content;
    /**
     * The kind of card this screen was opened from; it is only handed on to the presenter.
     */
    private boolean fromApply;

    private MeetingPresenter meetingPresenter;
    /**
     * The last detail handed over by the presenter through setServiceDetailData.
     */
    private ServiceDetailData serviceDetailData;
    /**
     * Set through setAgreeMeeting; while it is true, updateButton keeps the agree button hidden.
     */
    private boolean isAgreeMeeting;

    private LinearLayout llContent;
    private TextView tvError;
    private ImageView ivMeeting;
    private TextView tvInfo;
    private TextView tvNo;
    private TextView tvApplyTime;
    private TextView tvFinishTime;
    private ImageView ivClock;
    private TextView tvTimeCounter;
    private ProgressBar pbMeeting;
    private TextView btnAgree;
    private TextView btnFinish;
    private TextView btnVideo;

    /**
     * Created with the activity on the main thread, so countRunnable runs there and may touch
     * views.
     */
    private final Handler handler = new Handler();
    /**
     * Seconds counted since the meeting was seen in progress on this screen.
     */
    private int countSeconds;
    /**
     * Runs once a second: it adds a second, redraws, and either posts itself again or, at 900
     * seconds, stops. For example, the tick that takes countSeconds from 899 to 900 shows 15:00
     * with the bar full, then greys the counter and hides the finish button.
     */
    private final Runnable countRunnable = new Runnable() {
        @Override
        public void run() {
            countSeconds++;
            showCount();
            if (countSeconds >= MEETING_SECONDS) {
                // The window is over: the counter stops and greys out.
                stopCount();
                disableTimeCounter();
                updateButton();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Started from a chat card; the result comes back to fragment under requestCode.
     *
     * @param fromApply true for a meeting application card, false for a video referral to agree to
     */
    public static void action2MeetingForResult(Context context, int consultId, int replyId, String createTime,
                                               String content, Fragment fragment, int requestCode, boolean fromApply) {
        // The Context only names the source for the Intent; the result returns to the fragment's
        // onActivityResult with requestCode.
        Intent intent = new Intent(context, MeetingActivity.class);
        intent.putExtra("consultId", consultId);
        intent.putExtra("replyId", replyId);
        intent.putExtra("createTime", createTime);
        intent.putExtra("content", content);
        intent.putExtra("fromApply", fromApply);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "在线会议页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting);
        // Paired with the unregister in onDestroy; events reach the presenter through
        // onEventMainThread.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Missing extras read as 0, null and false.
        consultId = intent.getIntExtra("consultId", 0);
        replyId = intent.getIntExtra("replyId", 0);
        createTime = intent.getStringExtra("createTime");
        content = intent.getStringExtra("content");
        fromApply = intent.getBooleanExtra("fromApply", false);

        ((TextView) findViewById(R.id.text_title_center)).setText("在线会议");
        // Only the back, agree and finish views get this listener, matching the cases in onClick.
        findViewById(R.id.btn_title_left).setOnClickListener(this);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        tvError = (TextView) findViewById(R.id.tv_error);
        ivMeeting = (ImageView) findViewById(R.id.iv_meeting);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        tvNo = (TextView) findViewById(R.id.tv_no);
        tvApplyTime = (TextView) findViewById(R.id.tv_apply_time);
        tvFinishTime = (TextView) findViewById(R.id.tv_finish_time);
        ivClock = (ImageView) findViewById(R.id.iv_clock);
        tvTimeCounter = (TextView) findViewById(R.id.tv_time_counter);
        pbMeeting = (ProgressBar) findViewById(R.id.pb_meeting);
        btnAgree = (TextView) findViewById(R.id.btn_agree);
        btnFinish = (TextView) findViewById(R.id.btn_finish);
        btnVideo = (TextView) findViewById(R.id.btn_video);
        btnAgree.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        // Progress is kept as a percentage, which showCount computes from the elapsed seconds.
        pbMeeting.setMax(100);

        // Until the detail arrives the card's own time and text are shown.
        init();
        showApplyTime(createTime);
        showInfo(content);
        // Built only after the views are found, since its callbacks write to them; fromApply is
        // passed along.
        meetingPresenter = new MeetingPresenter(this, this, this, fromApply);
        loadDetail();
    }

    /**
     * Used for the first load and again after each agreement, so the screen is redrawn from the
     * server's state after an agreement.
     */
    private void loadDetail() {
        showLoading(getString(R.string.please_wait), true);
        // This call takes the type first and then the id, while finishService takes the id first
        // and then the type.
        meetingPresenter.getServiceDetail(VEDIO_MEETING, consultId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // ThreadMode.MAIN delivers events on the UI thread, so the presenter may update views
        // directly.
        meetingPresenter.onEventMainThread(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_agree:
                // The agreement uses both ids from the card: the service and the record being
                // agreed to.
                showLoading(getString(R.string.please_wait), false);
                meetingPresenter.agreeVedio(consultId, replyId);
                break;
            case R.id.btn_finish:
                // Ending needs confirmation. Only the OK branch sends the request, and the dialog
                // is dismissed before the loading view shows.
                DialogUtils.getInstance().showDialog(this, "结束会议", "确定结束本次会议吗？",
                        getString(R.string.sure), getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
                            @Override
                            public void onDialogListener(AlertDialog dialog) {
                                dialog.dismiss();
                                showLoading(getString(R.string.please_wait), false);
                                meetingPresenter.finishService(consultId, VEDIO_MEETING);
                            }

                            @Override
                            public void onDialogCancelListener(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                break;
        }
    }

    //interface------------------------------------interface----------------------------------interface

    /**
     * Hides every optional part; each detail reply then shows what its state has.
     */
    @Override
    public void init() {
        // The default icon is the active-call image; showFinishImage and changeToApplyImg replace
        // it when a reply calls for it.
        ivMeeting.setImageResource(R.drawable.video_communicate_on);
        tvError.setVisibility(View.GONE);
        dismissInfo();
        hideNo();
        dismissApplyTime();
        dismissFinishTime();
        dismissClock();
        dismissTimeCounter();
        dismissProgress();
        btnAgree.setVisibility(View.GONE);
        dismisFinishButton();
        dismissVideoButton();
    }

    @Override
    public void showInfo(String info) {
        tvInfo.setVisibility(View.VISIBLE);
        tvInfo.setText(info);
    }

    @Override
    public void dismissInfo() {
        tvInfo.setVisibility(View.GONE);
    }

    @Override
    public void showNo(String showText) {
        tvNo.setVisibility(View.VISIBLE);
        tvNo.setText("会议号：" + showText);
    }

    @Override
    public void hideNo() {
        tvNo.setVisibility(View.GONE);
    }

    @Override
    public void showOK() {
        tvError.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void startCount() {
        // Removing any pending tick first means a repeated call restarts at 0:00 instead of
        // running two chains at double speed.
        handler.removeCallbacks(countRunnable);
        countSeconds = 0;
        showCount();
        handler.postDelayed(countRunnable, 1000);
    }

    private void showCount() {
        // Formats the time as m:ss; for example, 75 seconds gives 1:15 and 5 seconds gives 0:05.
        int m = countSeconds / 60;
        int s = countSeconds % 60;
        tvTimeCounter.setText(m + (s < 10 ? ":0" : ":") + s);
        // Integer percent of the 900-second window: 450 s gives 50, and 8 s still gives 0, so the
        // bar moves one step every 9 seconds.
        setCircleProgress(countSeconds * 100 / MEETING_SECONDS);
    }

    /**
     * After an agreement the agree button goes; once the meeting window is over the finish button
     * goes too.
     */
    @Override
    public void updateButton() {
        if (isAgreeMeeting) {
            btnAgree.setVisibility(View.GONE);
        }
        // countSeconds keeps its last value after stopCount, so this check still holds once the
        // window is over.
        if (countSeconds >= MEETING_SECONDS) {
            dismisFinishButton();
        }
    }

    @Override
    public void showFinishImage() {
        ivMeeting.setImageResource(R.drawable.video_communicate_off);
    }

    /**
     * 会议已结束：聊天记录需要刷新
     */
    @Override
    public void finishService() {
        // Pending ticks are removed before finishing, so none runs against the closing screen.
        stopCount();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showApplyTime(String time) {
        // Null or empty times hide the line, which covers cards without a createTime.
        if (TextUtils.isEmpty(time)) {
            dismissApplyTime();
            return;
        }
        tvApplyTime.setVisibility(View.VISIBLE);
        tvApplyTime.setText("申请时间：" + time);
    }

    @Override
    public void showFinishTime(String time) {
        tvFinishTime.setVisibility(View.VISIBLE);
        tvFinishTime.setText("结束时间：" + time);
    }

    @Override
    public void dismissApplyTime() {
        tvApplyTime.setVisibility(View.GONE);
    }

    @Override
    public void dismissFinishTime() {
        tvFinishTime.setVisibility(View.GONE);
    }

    @Override
    public void dismissClock() {
        ivClock.setVisibility(View.GONE);
    }

    @Override
    public void showClock() {
        ivClock.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        pbMeeting.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissProgress() {
        pbMeeting.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        // An error replaces the whole content area; showOK brings it back and hides the message.
        llContent.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(error);
    }

    @Override
    public void stopCount() {
        // Leaves countSeconds as it is; only startCount resets it.
        handler.removeCallbacks(countRunnable);
    }

    @Override
    public void disableTimeCounter() {
        tvTimeCounter.setEnabled(false);
    }

    @Override
    public void disableProgress() {
        pbMeeting.setEnabled(false);
        // The bar is emptied as well as disabled; the counter text is left alone.
        pbMeeting.setProgress(0);
    }

    @Override
    public void dismissTimeCounter() {
        tvTimeCounter.setVisibility(View.GONE);
    }

    @Override
    public void showTimeCounter() {
        // Re-enabled here because disableTimeCounter may have greyed it when an earlier window ran
        // out.
        tvTimeCounter.setEnabled(true);
        tvTimeCounter.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableProgress() {
        pbMeeting.setEnabled(true);
    }

    @Override
    public void dismisFinishButton() {
        btnFinish.setVisibility(View.GONE);
    }

    /**
     * No reply or state shows the video button today; showEnterButton and showVideoButton only
     * make it visible.
     */
    @Override
    public void showEnterButton() {
        btnVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFinishButton() {
        btnFinish.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVideoButton() {
        btnVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissVideoButton() {
        btnVideo.setVisibility(View.GONE);
    }

    @Override
    public void showAgreeButton() {
        btnAgree.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCircleProgress(int result) {
        // The bar's max is 100, so result is a percentage from 0 to 100.
        pbMeeting.setProgress(result);
    }

    @Override
    public void setServiceDetailData(ServiceDetailData serviceDetailData) {
        this.serviceDetailData = serviceDetailData;
    }

    /**
     * The agreement changes the meeting's state, so the detail is fetched again and the chat is
     * told to reload.
     */
    @Override
    public void setAgreeMeeting(boolean isAgreeMeeting) {
        this.isAgreeMeeting = isAgreeMeeting;
        // The result is set at once, so the chat reloads even if the doctor leaves before the new
        // detail arrives. updateButton hides the agree button before the reload starts.
        setResult(RESULT_OK);
        updateButton();
        loadDetail();
    }

    @Override
    public void sendAgreeError() {
        // A failed agreement only shows the network-error toast here.
        showToast(getString(R.string.net_error));
    }

    @Override
    public void changeToApplyImg() {
        ivMeeting.setImageResource(R.drawable.meeting_apply);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tick chain so the Handler no longer holds this activity or posts into its
        // views after destruction.
        stopCount();
        EventBus.getDefault().unregister(this);
    }
}
