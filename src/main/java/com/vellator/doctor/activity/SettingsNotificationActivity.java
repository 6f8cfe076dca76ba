/*
 * Notification settings screen backed by DoctorApplication.appCache. The receive switch saves its
 * state to the cache and, through changeState, shows or hides the detail rows and tells PushLogic
 * to enable or disable notification messages. The show-detail switch goes through
 * PushShowPresenter, and PushShowType BaseEvents are passed back to it. onCreate attaches the
 * listeners, restores both switches from the cache and applies changeState once for the stored
 * receive value.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.cache.AppCache;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.presenter.PushShowPresenter;
import com.vellator.doctor.push.PushLogic;
import com.vellator.doctor.util.SysNoticeUtil;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsNotificationActivity extends BaseActivity {

    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.btn_rec_info)
    SwitchButton btnRecInfo;
    @BindView(R.id.btn_show_detail)
    SwitchButton btnShowDetail;
    @BindView(R.id.rl_voice_vib)
    RelativeLayout rlVoiceVib;
    @BindView(R.id.tv_title_voice_vib)
    TextView tvTitleVoiceVib;
    @BindView(R.id.tv_detail_msg)
    TextView tvDetailMsg;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;

    /**
     * Created in onCreate before any event is handled, since the subscriber calls it directly.
     */
    private PushShowPresenter presenter;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, SettingsNotificationActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final BaseEvent baseEvent) {
        // Only PushShowType events reach the presenter; all other actions are ignored here.
        if ("PushShowType".equals(baseEvent.getAction())) {
            presenter.onEventMainThread(baseEvent);
        }
    }


    @Override
    protected String getBaiduCountPageName() {
        return getString(R.string.msg_notice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_notification);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        presenter = new PushShowPresenter(this);
        // Held in a final local so both anonymous listeners can use it.
        final AppCache cache = DoctorApplication.appCache;

        textTitleCenter.setText(getString(R.string.msg_notice));

        btnRecInfo.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Saves the choice first, then updates the layout and the PushLogic setting to
                // match.
                cache.setReceiveNewMsg(isChecked);
                changeState(isChecked);
            }
        });
        btnShowDetail.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The cache is not written here; this switch's value goes only through the
                // presenter.
                presenter.setPushShow(isChecked);
            }
        });

        boolean receive = cache.getReceiveNewMsg();
        btnRecInfo.setChecked(receive);
        // Called directly so the detail rows and the PushLogic setting match the stored value when
        // the screen opens.
        changeState(receive);
        btnShowDetail.setChecked(cache.getShowDetailMsg());

    }

    @OnClick({R.id.btn_title_left, R.id.rl_voice_vib})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finishActivity();
                break;
            case R.id.rl_voice_vib:
                // The sound and vibration row leaves the app for the notification settings opened
                // by SysNoticeUtil.
                SysNoticeUtil.openNotifySetting(this);
                break;
        }
    }

    /**
     * true makes all four detail views VISIBLE and false makes them GONE, which also removes their
     * space. The same flag is then sent to PushLogic.
     */
    private void changeState(boolean open) {
        final int visible = open ? View.VISIBLE : View.GONE;
        llDetail.setVisibility(visible);
        tvDetailMsg.setVisibility(visible);
        tvTitleVoiceVib.setVisibility(visible);
        rlVoiceVib.setVisibility(visible);
        // Uses the application context rather than the activity when calling the PushLogic
        // singleton.
        PushLogic.getInstance().enableReceiveNotifyMsg(getApplicationContext(), open);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
