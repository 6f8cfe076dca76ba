/*
 * Acts as a pass-through screen for Huawei push clicks: on creation it reads the "pushdata" string
 * extra from the launching intent, hands it to the shared PushLogic handler, and closes itself.
 */
package com.vellator.doctor.push.huawei;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.base.util.KLog;
import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.push.PushLogic;

/**
 * 华为推送透传
 */
public class HwPushActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hw_push);
        huaweipushAction();
        Log.i("TAG", "HwPushActivity---");
    }

    private void huaweipushAction() {
        KLog.e("huaweipushAction==");
        Intent intent = getIntent();
        if (intent != null) {
            String pushdata = intent.getStringExtra("pushdata");
            KLog.e("pushdatajson==" + pushdata);
            PushLogic.getInstance().processCustomMessage(this, pushdata, false, true);
        }
        // Finishing runs whether or not an intent was present, so the activity never stays on
        // screen after dispatching.
        finish();
    }

    @Override
    protected String getBaiduCountPageName() {
        return "";
    }
}
