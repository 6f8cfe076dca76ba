/*
 * Shows two assistant switches, pinned to top and do not disturb, and sends their state to the
 * server through AssistSettingPresenter. On creation it shows the values cached in
 * DoctorApplication.userCache and asks the presenter for the server's values, which onAssistDetail
 * applies when they arrive. Each switch change sends both states together, with the other switch's
 * current state read at that moment. EventBus events are passed on to the presenter.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.doctor.DoctorAssistantImInfoListEntity;
import com.vellator.doctor.entity.doctor.DoctorAssistantSettingDetailEntity;
import com.vellator.doctor.iview.IAssistSetting;
import com.vellator.doctor.presenter.AssistSettingPresenter;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssistantSettingActivity extends BaseActivity implements IAssistSetting, View.OnClickListener {

    @BindView(R.id.btn_title_left)
    TextView btn_title_left;
    @BindView(R.id.text_title_center)
    TextView text_title_center;
    @BindView(R.id.btn_to_top)
    SwitchButton btn_to_top;
    @BindView(R.id.btn_not_disturb)
    SwitchButton btn_not_disturb;

    private Context context;
    private AssistSettingPresenter assistSettingPresenter;

    public static void action2AssistantSettingActivity(Context context) {
        context.startActivity(new Intent(context, AssistantSettingActivity.class));
    }

    /**
     * Forwards EventBus events to the presenter.
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Relies on the presenter created in initView. Events arrive only between the register and
        // unregister calls in onCreate and onDestroy.
        assistSettingPresenter.onEventMainThread(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assist_setting);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        context = this;
        initView();

        // This has to come after initView, which is where the presenter is created.
        assistSettingPresenter.assistDetail();

        // A cached value of 1 means on, and any other value shows the switch as off.
        boolean isTop = DoctorApplication.userCache.getXiaoCiTop() == 1;
        boolean isSilence = DoctorApplication.userCache.getXiaoCiSilence() == 1;
        btn_to_top.setChecked(isTop);
        btn_not_disturb.setChecked(isSilence);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    private void initView() {
        btn_title_left.setOnClickListener(this);
        text_title_center.setText("\u5c0f\u6148\u52a9\u7406");

        btn_to_top.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Checked is sent as 1 and unchecked as 2. For example, turning pinning on while
                // do not disturb is off calls assistSetting(1, 2, 1).
                assistSettingPresenter.assistSetting(isChecked ? 1 : 2, btn_not_disturb.isChecked() ? 1 : 2, 1);
            }
        });

        btn_not_disturb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                assistSettingPresenter.assistSetting(btn_to_top.isChecked() ? 1 : 2, isChecked ? 1 : 2, 1);
            }
        });

        // The listeners read this field only when they fire, so it only has to be assigned before
        // the first switch change reaches them.
        assistSettingPresenter = new AssistSettingPresenter(context, this, AssistantSettingActivity.this);
    }

    /**
     * Applies the assistant settings loaded from the server.
     *
     * @param assistantSettingDetailEntity
     * @param requestCode
     */
    @Override
    public void onAssistDetail(DoctorAssistantSettingDetailEntity assistantSettingDetailEntity, int requestCode) {
        // Only a value of 1 turns a switch on. Any other server value turns it off.
        btn_to_top.setChecked(assistantSettingDetailEntity.data.stickTop == 1 ? true : false);
        btn_not_disturb.setChecked(assistantSettingDetailEntity.data.silence == 1 ? true : false);
    }

    @Override
    public void onAssistListSuccess(DoctorAssistantImInfoListEntity doctorAssistantImInfoListEntity, int requestCode) {
    }

    @Override
    public void onAssistListFail(int requestCode) {
    }

    @Override
    public void onAssistSetting(Boolean isSuccess) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "\u5c0f\u6148\u52a9\u7406\u8bbe\u7f6e";
    }
}
