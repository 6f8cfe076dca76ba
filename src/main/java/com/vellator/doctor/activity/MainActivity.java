/*
 * Hosts the main five-tab screen. A non-swiping view pager holds the consult list, CiTiao,
 * platform, statistic and personal-center fragments, and onNavBtnTap switches between them,
 * restyles the bottom tabs and records in DoctorApplication.userCache whether the consult tab is
 * visible. onCreate binds views, registers on the default EventBus, builds the pages, starts the
 * MainViewModel and PushShowPresenter requests, and then reads push extras from the launch intent.
 * A jPushInfo payload is held until a socket "onOpen" event arrives and is handed to PushHttp one
 * second later through the handler. The activity also receives update-download callbacks, prompts
 * for notification-listener access and asks before exiting on back.
 */
package com.vellator.doctor.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.model.Consult;
import com.base.model.JPushInfo;
import com.base.util.KLog;
import com.base.util.NetUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.vellator.doctor.Constants;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.FragmentPageAdapter;
import com.vellator.doctor.base.BaseFragmentActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.callback.CallBackInterface;
import com.vellator.doctor.entity.AppEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.CheckUpdataEntity;
import com.vellator.doctor.entity.PushEntity;
import com.vellator.doctor.fragment.main.CiTiaoFragment;
import com.vellator.doctor.fragment.main.MainConsultListFragment;
import com.vellator.doctor.fragment.main.PersonalCenterFragment;
import com.vellator.doctor.fragment.main.PlatformFragment;
import com.vellator.doctor.fragment.main.StatisticFragment;
import com.vellator.doctor.manager.UpdateManager;
import com.vellator.doctor.presenter.PushShowPresenter;
import com.vellator.doctor.push.PushHttp;
import com.vellator.doctor.push.huawei.HwPushLogic;
import com.vellator.doctor.push.other.NotifyService;
import com.vellator.doctor.service.BFWPedometerService;
import com.vellator.doctor.service.BFWServiceUtil;
import com.vellator.doctor.util.AppUtils;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.NoScrollViewPager;
import com.vellator.doctor.viewmodel.MainViewModel;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页Activity
 */
@Route(path = "/main/activity")
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener, CallBackInterface {

    /**
     * Request code for the notification-listener settings screen launched from onResume.
     * onActivityResult matches it to store the prompt flag and check the listener again.
     */
    private static final int REQUEST_CODE = 9528;

    @BindView(R.id.main_view_pager)
    NoScrollViewPager mainViewPager;
    @BindView(R.id.layout_consult)
    LinearLayout layoutConsult;
    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;
    @BindView(R.id.layout_platform)
    LinearLayout layoutPlatform;
    @BindView(R.id.layout_statistic)
    LinearLayout layoutStatistic;
    @BindView(R.id.layout_person)
    LinearLayout layoutPerson;

    @BindView(R.id.red_dot_consult)
    public ImageView redDotConsult;

    @BindView(R.id.red_dot_platform)
    public ImageView redDotPlatform;

    /**
     * Index of the page now shown, from 0 to 4. onNavBtnTap reads it to reset the old tab's style
     * before overwriting it, and onResume treats 0 as the consult tab being visible.
     */
    int currentFragmentIndex = 0;

    /**
     * Bottom tab layout currently styled as selected. In every tab, child 0 holds the icon
     * (directly or inside a RelativeLayout) and child 1 holds the label.
     */
    private LinearLayout currentNavBtn;
    /**
     * Derived from the intent's "index" extra: 3 maps to 1 and any other value maps to 0. Tab
     * clicks reset it to 0, and onResume treats a nonzero value as the consult tab being visible.
     */
    private int consultIndex;

    /**
     * Created in initData, after EventBus registration. The event handlers and onActivityResult
     * call into it.
     */
    public MainViewModel viewModel;

    /**
     * Push payload taken from an intent. It is not acted on when read, but waits for the socket
     * "onOpen" event, and the handler clears it after passing it to PushHttp.
     */
    private JPushInfo jPushInfo;

    /**
     * Consult push payload. It is read only when the intent carries no jPushInfo extra.
     */
    private PushEntity pushEntity;
    private Context context;
    /**
     * Set after the first notification-listener prompt in onResume. While the listener stays off,
     * the settings screen is therefore launched at most once per activity instance.
     */
    private boolean isRes = false;

    private PushShowPresenter pushShowPresenter;


    /**
     * Starts MainActivity with no extras, so initData resolves consultIndex to 0 and getData finds
     * no push payload.
     */
    public static void action2MainActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 推送跳转到首页
     */
    public static void pushStart(Context context, JPushInfo jPushInfo) {
        // NEW_TASK allows a start from a non-activity context. CLEAR_TOP removes activities above
        // an existing MainActivity, which then gets the jPushInfo extra through onCreate or
        // onNewIntent, depending on how it is delivered.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("jPushInfo", jPushInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 跳转咨询
     */
    public static void pushConsultStart(Context context, PushEntity pushEntity) {
        // getData turns this extra into a ServiceActivity launch, but only when no jPushInfo extra
        // is present.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("pushEntity", pushEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registered before initData so the handlers are in place while setup runs. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        context = this;
        initData();
        // When AppUtils.isHuawei() holds, the activity registers with HwPushLogic and starts the
        // pedometer service.
        if (AppUtils.isHuawei()) {
            HwPushLogic.getInstance().registerPush(this);
            BFWServiceUtil.startService(BFWPedometerService.class);
        }
        // Push extras are read after initData, so the pages, viewModel and presenter already exist
        // when a consult push opens ServiceActivity.
        getData(getIntent());
    }

    /**
     * jPushInfo takes precedence over pushEntity. It is only stored here and waits for the socket
     * event, while pushEntity opens ServiceActivity at once.
     */
    private void getData(Intent intent) {
        if (intent != null) {
            /**
             * 读取推送参数，离线推送
             */
            jPushInfo = (JPushInfo) intent.getSerializableExtra("jPushInfo");
            KLog.a("jPushInfo=" + GsonUtils.toJson(jPushInfo));
            if (jPushInfo == null) {
                pushEntity = (PushEntity)intent.getSerializableExtra("pushEntity");
                if (pushEntity != null) {
                    offLinePushJump(pushEntity);
                }
            }
        }
    }

    private void initData() {
        List<Fragment> fragments = new ArrayList<>();

        // Page order fixes the indices used by onClick and onNavBtnTap: 0 consult, 1 CiTiao, 2
        // platform, 3 statistic, 4 personal center.
        fragments.add(MainConsultListFragment.newInstance(1, 0, false));
        fragments.add(CiTiaoFragment.newInstance(""));
        fragments.add(new PlatformFragment());
        fragments.add(new StatisticFragment());
        fragments.add(new PersonalCenterFragment());

        mainViewPager.setAdapter(new FragmentPageAdapter(fragments, getSupportFragmentManager()));
        // A limit of 5 keeps every other page alive offscreen, so switching tabs does not recreate
        // the fragments.
        mainViewPager.setOffscreenPageLimit(5);

        Intent intent = getIntent();
        if (intent != null) {
            // Example: index 3 gives consultIndex 1, while index 0, 1 or 5 gives 0. The value is
            // only stored, and the pager still opens on page 0 below.
            consultIndex = intent.getIntExtra("index", 0);
            if (consultIndex == 3) {
                consultIndex = 1;
            } else {
                consultIndex = 0;
            }
        }

        // currentNavBtn must be set before onNavBtnTap, which reads it to reset the previous tab.
        // Because current and target are both index 0, the consult tab is reset and then styled as
        // selected.
        currentNavBtn = layoutConsult;
        onNavBtnTap(currentNavBtn, 0);
        viewModel = new MainViewModel(this);
        viewModel.getDoctorInfo();
        viewModel.checkVersion();
        viewModel.getFeatureHintInfo();
        pushShowPresenter = new PushShowPresenter(context);
        pushShowPresenter.getPushShow();
        layoutConsult.setOnClickListener(this);
        layoutInfo.setOnClickListener(this);
        layoutPlatform.setOnClickListener(this);
        layoutStatistic.setOnClickListener(this);
        layoutPerson.setOnClickListener(this);
        checkPermission();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLog.a("onNewIntent");
        // Unlike getData, this path reads only jPushInfo and the index extra and ignores any
        // pushEntity extra.
        getDataFromPush(intent);
    }

    private void getDataFromPush(Intent intent) {
        consultIndex = intent.getIntExtra("index", 0);
        jPushInfo = (JPushInfo) intent.getSerializableExtra("jPushInfo");
        KLog.a("jPushInfo=" + GsonUtils.toJson(jPushInfo));

        // Only a positive index switches to the consult tab. Example: index 3 sets consultIndex to
        // 1 and shows page 0; index 0 leaves the current tab in place with consultIndex 0.
        if (consultIndex > 0) {
            if (consultIndex == 3) {
                consultIndex = 1;
            } else {
                consultIndex = 0;
            }
            onNavBtnTap(layoutConsult, 0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
        // Every event, including "no_token", is still passed to the push display presenter and to
        // viewModel at the end.
        if (baseEvent.getAction().equals("no_token")) {
            // Any "no_token" action sends the user to the login screen and finishes this activity.
            LoginActivity.launchLoginActivity(context);
            finish();
        }
        // Only consult-type red-dot events update the consult badge, and it is shown when the
        // count is above 0.
        if (baseEvent.getAction().equals(Constants.ACTION_RED_DOT) && baseEvent.getType() == Constants.DOT_TYPE_CONSULT) {
            int count = baseEvent.getCount();
            viewModel.initConsultRedDot(count > 0);
        }
        pushShowPresenter.onEventMainThread(baseEvent);
        viewModel.onEventMainThread(baseEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NetUtils.MessageEvent messageEvent) {
        KLog.a("messageEvent=" + messageEvent.ctrl);
        com.umeng.socialize.utils.Log.i("pushLogic", "main activity onEvent= " + messageEvent.message + " type= " + messageEvent.ctrl);
        // Only a String "onOpen" message on the "event_socket" channel counts. If a push is
        // pending, message 100 is posted with a 1000 ms delay, and the handler then passes
        // jPushInfo to PushHttp.
        if (messageEvent.ctrl.equals("event_socket")
                && messageEvent.message instanceof String && "onOpen".equals((String) messageEvent.message)) {
            /**
             * websocket连接成功后，再延时处理推送信息
             */
            if (jPushInfo != null) {
                KLog.a("onOpen");
                Message msg = handler.obtainMessage(100);
                handler.sendMessageDelayed(msg, 1000);
            }
        }
    }

    /**
     * Each tab click resets consultIndex to 0, switches the page and posts one or two foreground
     * actions. Consult posts both the alarm and the consult action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_consult:
                consultIndex = 0;
                onNavBtnTap(layoutConsult, 0);
                sendForeGroundMessage("alarm_foreground");
                sendForeGroundMessage("consult_foreground");
                break;
            case R.id.layout_info:
                consultIndex = 0;
                onNavBtnTap(layoutInfo, 1);
                sendForeGroundMessage("news_foreground");
                break;
            case R.id.layout_platform:
                consultIndex = 0;
                onNavBtnTap(layoutPlatform, 2);
                sendForeGroundMessage("main_form_foreground");
                break;
            case R.id.layout_statistic:
                consultIndex = 0;
                onNavBtnTap(layoutStatistic, 3);
                sendForeGroundMessage("statistic_foreground");
                break;
            case R.id.layout_person:
                consultIndex = 0;
                onNavBtnTap(layoutPerson, 4);
                sendForeGroundMessage("info_foreground");
                break;
        }
    }


    /**
     * Posts a BaseEvent that carries only an action. This activity's own onEventMainThread also
     * receives it and forwards it to the presenter and viewModel.
     */
    private void sendForeGroundMessage(String action) {
        BaseEvent baseEvent = new BaseEvent(action);
        EventBus.getDefault().post(baseEvent);
    }

    /**
     * Tapping the tab already shown is ignored, except for index 0, which always runs again, so
     * the initial call and push intents can re-select consult.
     */
    private void onNavBtnTap(LinearLayout v, int index) {
        if (index != 0 && index == currentFragmentIndex) {
            return;
        }

        ImageView img = null;

        // Consult (0) and platform (2) nest the icon inside a RelativeLayout at child 0, while the
        // other tabs hold the ImageView at child 0 directly. A change to a tab layout needs
        // matching casts in both switches.
        switch (currentFragmentIndex) {
            case 0:
                img = (ImageView) ((RelativeLayout) currentNavBtn.getChildAt(0)).getChildAt(0);
                img.setImageResource(R.drawable.main_consult_normal);
                break;
            case 1:
                img = (ImageView) currentNavBtn.getChildAt(0);
                img.setImageResource(R.drawable.main_info_normal);
                break;
            case 2:
                img = (ImageView) ((RelativeLayout) currentNavBtn.getChildAt(0)).getChildAt(0);
                img.setImageResource(R.drawable.main_platform_normal);
                break;
            case 3:
                img = (ImageView) currentNavBtn.getChildAt(0);
                img.setImageResource(R.drawable.main_address_normal);
                break;
            case 4:
                img = (ImageView) currentNavBtn.getChildAt(0);
                img.setImageResource(R.drawable.main_person_center_normal);
                break;
        }

        // The label at child 1 of the outgoing tab gets the unselected color.
        TextView tv = (TextView) currentNavBtn.getChildAt(1);
        tv.setTextColor(getResources().getColor(R.color.main_comm_unselect_text));

        currentNavBtn = v;

        currentFragmentIndex = index;
        switch (currentFragmentIndex) {
            case 0:
                img = (ImageView) ((RelativeLayout) currentNavBtn.getChildAt(0)).getChildAt(0);
                img.setImageResource(R.drawable.main_consult_selected);
                break;
            case 1:
                img = (ImageView) currentNavBtn.getChildAt(0);
                img.setImageResource(R.drawable.main_info_selected);
                break;
            case 2:
                img = (ImageView) ((RelativeLayout) currentNavBtn.getChildAt(0)).getChildAt(0);
                img.setImageResource(R.drawable.main_platform_selected);
                break;
            case 3:
                img = (ImageView) currentNavBtn.getChildAt(0);
                img.setImageResource(R.drawable.main_address_selected);
                break;
            case 4:
                img = (ImageView) currentNavBtn.getChildAt(0);
                img.setImageResource(R.drawable.main_person_center_selected);
                break;
        }

        tv = (TextView) currentNavBtn.getChildAt(1);
        tv.setTextColor(getResources().getColor(R.color.main_color));
        mainViewPager.setCurrentItem(index);

        //仅在咨询页时标记页签可见
        DoctorApplication.userCache.setTabVisible(index == 0 ? true : false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause clears tab visibility, so resume sets it again when the consult page is showing
        // or consultIndex is nonzero.
        if (currentFragmentIndex == 0 || consultIndex != 0) {
            DoctorApplication.userCache.setTabVisible(true);
        }
        // Prompting stops once onActivityResult stores "request_code" under this key. Until then,
        // each resume checks whether this package is an enabled notification listener.
        String notification = SPUtils.getInstance().getString("action_notification");
        KLog.a("notification=" + notification);
        if (TextUtils.isEmpty(notification)) {
            if (!isNLServiceEnabled()) {
                KLog.a("通知11=" + isRes);
                if (!isRes) {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                    startActivityForResult(intent, REQUEST_CODE);
                }
                isRes = true;
            } else {
                KLog.a("通知服务已开启" + isRes);
                // Once the listener is granted, NotifyService's component is enabled on every
                // resume until the preference is set.
                toggleNotificationListenerService(true);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        DoctorApplication.userCache.setTabVisible(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and shows a confirmation dialog. Only the confirm button finishes the
        // activity, and cancel just closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.getInstance().showDialog(context, getString(R.string.exit_title), "您确定退出小通医生？", getString(R.string.confirm_exit), getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
                @Override
                public void onDialogListener(AlertDialog dialog) {
                    dialog.dismiss();
                    MainActivity.this.finish();
                }

                @Override
                public void onDialogCancelListener(AlertDialog dialog) {
                    dialog.dismiss();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "首页";
    }

    @Override
    public void go2Login() {
        LoginActivity.launchLoginActivity(context);
        finish();
    }

    private UpdateManager updateManager;

    /**
     * Created lazily on first use. onSuccessful and the install-permission branch read the field
     * directly, so they depend on an earlier getUpdateManager call having created it.
     */
    private UpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new UpdateManager(this);
        }
        return updateManager;
    }


    private AppEntity appEntity;

    /**
     * Receives the version-check result and keeps its AppEntity, so the install-permission result
     * can offer the same update again.
     */
    public void onCheckVersionSuccess(CheckUpdataEntity entity) {
        appEntity = entity.getData();
        getUpdateManager().checkUpdateSuccess(appEntity);
    }

    @Override
    public void onSuccessful() {
        DialogUtils.getInstance().dismissDialog();
        updateManager.getInstallIntent();
    }

    @Override
    public void onFail() {
        DialogUtils.getInstance().dismissDialog();
        showToast(getString(R.string.download_err));
    }

    /**
     * Progress below max updates the dialog, and reaching max closes it. Both longs are cast to
     * int for the dialog.
     */
    @Override
    public void onDownLoadedDataUpdated(long max, long progress) {
        if (progress < max) {
            DialogUtils.getInstance().updateProgressDialog((int) max, (int) progress);
        } else {
            DialogUtils.getInstance().dismissDialog();
        }
    }

    private File apkFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001: 安装结果，1002: 安装权限设置结果
        if (requestCode == Constants.ACTION_INSTALL && resultCode != RESULT_OK) {
            Log.i("versionUpdate", " ACTION_INSTALL esultCode != RESULT_OK");
            viewModel.checkVersion();
        } else if (requestCode == Constants.ACTION_INSTALL_PERMISSION) {
            Log.i("versionUpdate", " ACTION_INSTALL_PERMISSION");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean permitInstall = context.getPackageManager().canRequestPackageInstalls();
                Log.i("versionUpdate", " ACTION_INSTALL_PERMISSION permitInstall=" + permitInstall);
                if (permitInstall) {
                    Log.i("versionUpdate", " ACTION_INSTALL_PERMISSION installApk=");
                    updateManager.installApk();
                } else {
                    Log.i("versionUpdate", " ACTION_INSTALL_PERMISSION checkUpdateSuccess=");
                    getUpdateManager().checkUpdateSuccess(appEntity);
                }

            }
        } else if (requestCode == REQUEST_CODE) {
            // Stored whatever the user chose, so onResume never opens the listener settings again.
            // If access was granted, the activity restarts itself; otherwise a refresh_data
            // message is posted.
            SPUtils.getInstance().put("action_notification", "request_code");
            KLog.a("通知服务");
            if (isNLServiceEnabled()) {
                showToast("通知服务已开启");
                finish();
                startActivity(new Intent(this, MainActivity.class));
            } else {
                showToast("通知服务未开启");
                EventBus.getDefault().post(new NetUtils.MessageEvent("MainActivity", "refresh_data"));
            }
        }

    }

    /**
     * Handles message 100, which is posted 1000 ms after the socket opens. Clearing jPushInfo
     * afterwards means each push payload reaches PushHttp only once.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) { // 处理推送信息
                if (jPushInfo != null) {
                    PushHttp.corporationAppThroughToHangUp(context, jPushInfo, false);
                }
                jPushInfo = null;
            }
        }
    };


    /**
     * True when this app's package is among the packages with enabled notification-listener
     * access.
     */
    public boolean isNLServiceEnabled() {
        Set<String> pkgNames = NotificationManagerCompat.getEnabledListenerPackages(this);
        return pkgNames.contains(getPackageName());
    }

    /**
     * Enables or disables NotifyService's component. DONT_KILL_APP keeps the app process running
     * after the change.
     */
    public void toggleNotificationListenerService(boolean isEnable) {
        PackageManager pm = getPackageManager();
        if (!isEnable) {
            pm.setComponentEnabledSetting(
                    new ComponentName(getApplicationContext(), NotifyService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } else {
            pm.setComponentEnabledSetting(
                    new ComponentName(getApplicationContext(), NotifyService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate.
        EventBus.getDefault().unregister(this);
        if (AppUtils.isHuawei()) {
            BFWServiceUtil.startService(BFWPedometerService.class);
        }
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // Asks for READ_PHONE_STATE only when AppUtils.isMiUi() holds. Both listener callbacks are
        // empty, so the outcome is not acted on.
        if (AppUtils.isMiUi()) {
            TedPermission.with(context)
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                        }
                    })
                    .setPermissions(Manifest.permission.READ_PHONE_STATE)
                    .check();
        }
    }

    /**
     * 离线状态点击跳转
     * @param pushEntity
     */
    private void offLinePushJump(PushEntity pushEntity) {
        com.umeng.socialize.utils.Log.i("pushLogic", "offLinePushJump pushEntity= " + pushEntity.getType());

        Consult consult = new Consult();
        // Integer.parseInt and Long.parseLong throw NumberFormatException on null or non-numeric
        // ids. Called from onCreate, such an exception escapes the activity's startup.
        consult.consultId = Integer.parseInt(pushEntity.getConsultId());
        consult.groupId = Integer.parseInt(pushEntity.getGroupId());
        consult.userInfoLink = pushEntity.getUserInfoLink();
        consult.personId = pushEntity.getPatientId();
        consult.groupType = Integer.parseInt(pushEntity.getGroupType());

        consult.serviceRecordId = Long.parseLong(pushEntity.getServiceRecordId());
        // ServiceActivity opens with index 1 and the assembled Consult as its "consult" extra.
        Intent intent = new Intent();
        intent.setClass(context, ServiceActivity.class);
        intent.putExtra("index", 1);
        intent.putExtra("consult", consult);
        intent.putExtra("consult", consult);
        startActivity(intent);
    }

}
