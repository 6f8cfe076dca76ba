/*
 * Lists the doctors available for one repair order and closes itself once the user invites a
 * doctor or transfers the order. onCreate reads repairId, doctorType and the advice text from the
 * intent and asks the view model for the list. initEvent then sets up three observers: the list
 * result rebuilds the adapter, the invite result closes the page, and the transfer result closes
 * it too. When doctorType is 2, the transfer result first posts "triageFinish" on EventBus and
 * opens VideoTriageFinishActivity. The page is registered on EventBus from onCreate to onDestroy,
 * so a "closeTransferActivity" string event can close it at any time.
 */
package com.vellator.doctor.activity.repair;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.http.HttpResponse;
import com.blankj.utilcode.util.ToastUtils;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.doctor.DoctorListAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.databinding.DoctorListActivityBinding;
import com.vellator.doctor.entity.doctor.DoctorInfo;
import com.vellator.doctor.viewmodel.DoctorListViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/DoctorList/activity")
public class DoctorListActivity extends BaseActivity {
    DoctorListViewModel viewModel;
    DoctorListActivityBinding binding;
    private int repairId;
    /**
     * Read from the intent with a default of 0; only the value 2 turns on the triage steps after a
     * transfer.
     */
    private int doctorType;//2：分诊
    /**
     * Stays an empty string when the intent has no advice extra, so the adapter never receives
     * null from this field.
     */
    private String triageAdviceContent = "";


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // Built with new inside onCreate, so a recreated activity gets a fresh view model and
        // fetches the list again.
        viewModel = new DoctorListViewModel();

        binding = DataBindingUtil.setContentView(this, R.layout.doctor_list_activity);
        repairId = getIntent().getIntExtra("repairId",0);
        doctorType = getIntent().getIntExtra("doctorType",0);
        if(getIntent().getStringExtra("triageAdviceContent") != null){
            triageAdviceContent =  getIntent().getStringExtra("triageAdviceContent");
        }
        // Only sends the request; the result reaches the observers that initEvent sets up.
        viewModel.getDoctorList(repairId);

        initEvent();
    }



    /**
     * Runs on the main thread because it shows a toast and calls finish. Every String posted to
     * the default bus arrives here, but only "closeTransferActivity" has any effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTriage(String result) {
        if (result.equals("closeTransferActivity")) {
            ToastUtils.showShort("视频已挂断");
            Log.e("videoTriage", "closeTransferActivity---");
            finish();
        }
    }

    private void initEvent() {
        ((TextView) binding.titleLayout.findViewById(R.id.text_title_center)).setText("选择医生");
        ((TextView) binding.titleLayout.findViewById(R.id.btn_title_left)).setOnClickListener(v -> {
            finish();
        });

        viewModel.getDoctorListResult().observe(this, new Observer<List<DoctorInfo>>() {
            @Override
            public void onChanged(List<DoctorInfo> list) {
                // Every emitted list gets a new adapter instead of updating the old one. The
                // adapter receives the view model, repairId, doctorType and the advice text taken
                // from the intent.
                binding.lvDoctor.setAdapter(new DoctorListAdapter(DoctorListActivity.this,list,viewModel,repairId,doctorType,triageAdviceContent));
            }
        });
        viewModel.getInviteDoctorResult().observe(this, new Observer<HttpResponse<Object>>() {
            @Override
            public void onChanged(HttpResponse<Object> result) {
                // Any invite response closes the page, whatever its content.
                finish();
            }
        });
        viewModel.getTransferDoctorResult().observe(this, result -> {
            if(doctorType == 2){
                // VideoTriageInputAdviceActivity finishes when it receives this string, so the
                // advice page closes together with this one.
                EventBus.getDefault().post("triageFinish");
                ARouter.getInstance()
                        .build("/VideoTriageFinishActivity/activity")
                        .withInt("repairId",repairId)
                        .navigation();
            }
            finish();
        });
    }

    @Override
    protected String getBaiduCountPageName() {
        return "选择医生页面";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the bus would keep the destroyed
        // activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
