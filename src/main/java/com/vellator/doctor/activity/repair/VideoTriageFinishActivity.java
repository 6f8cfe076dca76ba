/*
 * Shows a five-second countdown after a triage has finished, then leaves the page by itself. Each
 * timer tick stores the remaining whole seconds in second and rewrites both texts. When the
 * countdown ends, the page opens WaitActivity if jPushInfo is set and RepairListActivity
 * otherwise. The back key, the title back button and the start text all go to the repair list
 * immediately. onDestroy cancels the timer.
 */
package com.vellator.doctor.activity.repair;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.model.JPushInfo;
import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.databinding.ActivityVideoTriageFinishBinding;

@Route(path = "/VideoTriageFinishActivity/activity")
public class VideoTriageFinishActivity extends BaseActivity {

    private ActivityVideoTriageFinishBinding binding;
    private int repairId;
    /**
     * Starts as the countdown length in seconds. Each tick overwrites it with the remaining whole
     * seconds.
     */
    private long second = 5;
    /**
     * When non-null, the texts and the final destination switch to the WaitActivity path, and the
     * object is passed on as an extra.
     */
    private JPushInfo jPushInfo;
    private MyCountDownTimer myCountDownTimer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_triage_finish);
        repairId = getIntent().getIntExtra("repairId", 0);
        initEvent();
        // 5 × 1000 = 5000 ms in total, with a tick every 1000 ms.
        myCountDownTimer = new MyCountDownTimer(second * 1000, 1000);
        myCountDownTimer.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Opens the repair list, and the key event is still passed on to super.onKeyDown
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            jumpRepairListActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initEvent() {
        ((TextView) binding.titleLayout.findViewById(R.id.text_title_center)).setText("视频咨询");
        ((TextView) binding.titleLayout.findViewById(R.id.btn_title_left)).setOnClickListener(v -> {
            jumpRepairListActivity();
        });

        binding.startTriageText.setOnClickListener(v->{
            jumpRepairListActivity();
        });
    }

    private void setWaitTriageText(){
        if(jPushInfo != null){
            // onTick rounds the seconds down, so the +1 shows a rounded-up count; for example,
            // 4980 ms left gives second = 4, and the text shows 5.
            binding.triageWaitText.setText((second+1)+"S后可接入新的分诊用户");
            binding.startTriageText.setText("立即开始"+(second+1)+"s");
        }else{
            binding.triageWaitText.setText("暂无可分诊的用户，"+(second+1)+"S后自动返回工单列表");
            binding.startTriageText.setText("立即返回"+(second+1)+"s");
        }
    }

    private void jumpWaitVideoConsultActivity(){
        Intent intent = new Intent(VideoTriageFinishActivity.this, WaitActivity.class);
        // NEW_TASK together with CLEAR_TOP means that if WaitActivity is already in the task, the
        // activities above it are removed instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // putExtra needs JPushInfo to be Serializable or Parcelable for this overload to compile.
        intent.putExtra("jPushInfo", jPushInfo);//跳转带参数
        startActivity(intent);
        finish();
    }


  public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 1999 ms becomes 1.
            long seconds = millisUntilFinished / 1000;
            // 更新剩余时间显示
            Log.d("Countdown", "Seconds remaining: " + seconds);
            second = seconds;
            setWaitTriageText();
        }

        @Override
        public void onFinish() {
            // 倒计时结束时触发该方法
            Log.d("Countdown", "Countdown finished!"+second);
            // Picks the destination only at the end of the countdown; the early buttons always go
            // to the repair list.
            if(jPushInfo != null){
                jumpWaitVideoConsultActivity();
            }else{
                jumpRepairListActivity();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending ticks and onFinish; without this, leaving the page early would still
        // start another activity when the five seconds run out.
        myCountDownTimer.cancel();
    }

    private void jumpRepairListActivity(){
        // finish only marks the activity to close, so the intent below still starts. doctorType 2
        // is the same value that DoctorListActivity treats as triage.
        finish();
        Intent intent = new Intent(VideoTriageFinishActivity.this, RepairListActivity.class);
        intent.putExtra("doctorType", 2);
        startActivity(intent);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "视频分诊完成";
    }
}
