/*
 * Collects the triage advice text and then opens the doctor list in triage mode. A live counter
 * shows the current length against 200. Saving non-empty text routes to DoctorListActivity with
 * repairId, doctorType 2 and the trimmed advice. This page stays open underneath the doctor list.
 * It closes when EventBus delivers "triageFinish", which DoctorListActivity posts after a
 * transfer, or "closeTransferActivity", which also shows a toast.
 */
package com.vellator.doctor.activity.repair;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.util.MyUtil;
import com.base.util.custom.util.ToastUtils;
import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.databinding.ActivityVideoTriageInputAdviceBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/VideoTriageInputAdviceActivity/activity")
public class VideoTriageInputAdviceActivity extends BaseActivity {

    ActivityVideoTriageInputAdviceBinding binding;
    private int repairId;
    private String triageAdviceContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_triage_input_advice);
        repairId = getIntent().getIntExtra("repairId", 0);
        initEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTriage(String result) {
        // Both strings close the page, but only the hang-up event shows the toast first.
        if (result.equals("triageFinish") || result.equals("closeTransferActivity")) {
            if (result.equals("closeTransferActivity")) {
                ToastUtils.showShort("视频已挂断");
            }
            Log.e("videoTriage", "advice triage---");
            finish();
        }
    }

    private void initEvent() {
        ((TextView) binding.titleLayout.findViewById(R.id.text_title_center)).setText("分诊意见");
        ((TextView) binding.titleLayout.findViewById(R.id.btn_title_left)).setOnClickListener(v -> {
            finish();
        });
        binding.saveAdviceBt.setOnClickListener(v->{
            // The save body runs only when MyUtil.isFastClick() returns true.
            if (MyUtil.isFastClick()) {
                if (TextUtils.isEmpty(binding.triageAdviceEditText.getText())) {
                    ToastUtils.showShort("请输入分诊意见");
                    return;
                }
                // The trimmed text is stored in the field and passed to the doctor list as the
                // triageAdviceContent extra.
                triageAdviceContent = binding.triageAdviceEditText.getText().toString().trim();
                // Does not call finish, so this page stays underneath until one of the bus events
                // closes it.
                ARouter.getInstance()
                        .build("/DoctorList/activity")
                        .withInt("repairId",repairId)
                        .withInt("doctorType", 2)
                        .withString("triageAdviceContent",triageAdviceContent)
                        .navigation();
            }

        });
        binding.triageAdviceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Updates on every edit; for example, 12 characters shows "12/200".
                binding.adviceLengthText.setText(charSequence.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected String getBaiduCountPageName() {
        return "视频分诊输入意见";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer holds this page after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
