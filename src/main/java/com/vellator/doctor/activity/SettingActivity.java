/*
 * Settings screen. onViewClicked routes each row either to another screen or to LogoutPresenter,
 * which gets this activity as its context and callbacks and handles logout and update checks.
 * Update results return through IUpdateView: a response without data means the app is current,
 * otherwise a lazily created UpdateManager takes over. The download callbacks update or dismiss
 * the shared DialogUtils progress dialog. onActivityResult resumes the flow when the install
 * screen or the install-permission screen returns.
 */
package com.vellator.doctor.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.util.JsonUtil;
import com.base.util.ToastUtil;
import com.vellator.doctor.Constants;
import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.callback.CallBackInterface;
import com.vellator.doctor.entity.AppEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.CheckUpdataEntity;
import com.vellator.doctor.entity.ParameterEntity;
import com.vellator.doctor.iview.IUpdateView;
import com.vellator.doctor.manager.UpdateManager;
import com.vellator.doctor.presenter.LogoutPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements IUpdateView, CallBackInterface {

    @BindView(R.id.title_layout)
    View title;      //头部布局
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;

    public LogoutPresenter logoutPresenter;

    private UpdateManager updateManager;
    /**
     * Keeps the last update response so it can be handed back to UpdateManager after the
     * install-permission screen returns.
     */
    private AppEntity appEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        //修改标题颜色
        title.setBackgroundResource(R.color.white);
        textTitleCenter.setTextColor(getResources().getColor(R.color.base_gray_3));
        textTitleCenter.setText("设置");

        // this fills all three arguments, since the activity implements both IUpdateView and
        // CallBackInterface.
        logoutPresenter = new LogoutPresenter(this, this, this);

    }

    public static void action2Setting(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final BaseEvent baseEvent) {
        // A no_token event closes the screen but is still forwarded to the presenter below.
        if (baseEvent.getAction().equals("no_token")) {
            finish();
        }
        logoutPresenter.onEventMainThread(baseEvent);
    }

    @OnClick({R.id.btn_title_left, R.id.ll_about, R.id.ll_update, R.id.ll_drawer_password
            , R.id.txt_logout, R.id.ll_account_security, R.id.ll_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.ll_notice:
                SettingsNotificationActivity.newInstance(this);
                break;
            case R.id.ll_about: {
                // Parses the cached parameters JSON on every tap to get the download URL shown on
                // the about screen.
                ParameterEntity parameterEntity = JsonUtil.parseData(DoctorApplication.appCache.getParameters(), ParameterEntity.class);
                AboutActivity.action2About(this, parameterEntity.getData().getDownloadUrl());
            }
            break;
            case R.id.ll_update:
                logoutPresenter.checkUpdate();
                break;
            case R.id.ll_drawer_password:
                ModifyPassWordActivity.action2ModifyPassword(this);
                break;
            case R.id.txt_logout:
                logoutPresenter.logout();
                break;
            case R.id.ll_account_security:
                AccountSecurityActivity.action2AccountSecurity(this);
                break;
        }
    }

    /**
     * Requests read and write storage permission through TedPermission. Only after both are
     * granted does it start the presenter's update check; a denial shows a toast.
     */
    private void checkUpdate() {
        TedPermission.with(this)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        logoutPresenter.checkUpdate();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        Toast.makeText(SettingActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    /**
     * Creates the UpdateManager on first use and returns the same one afterwards.
     */
    private UpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new UpdateManager(this);
        }
        return updateManager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUpdateSuccess(CheckUpdataEntity entity) {
        appEntity = entity.getData();
        // No data in the response means there is nothing newer to install.
        if (null == appEntity) {
            ToastUtil.showToast(SettingActivity.this, "已经是最新版本");
        } else {
            getUpdateManager().checkUpdateSuccess(appEntity);
        }
    }

    @Override
    public void onUpdateFail() {
        DialogUtils.getInstance().dismissDialog();
    }

    @Override
    public void onSuccessful() {
        DialogUtils.getInstance().dismissDialog();
        // Uses the field directly, so an earlier update response must already have created
        // updateManager through getUpdateManager.
        updateManager.getInstallIntent();
    }

    @Override
    public void onFail() {
        DialogUtils.getInstance().dismissDialog();
        showToast(getString(R.string.download_err));
    }

    @Override
    public void onDownLoadedDataUpdated(long totalLength, long downLoadedLength) {
        // Below the total the dialog shows progress, for example 400 of 1000 bytes. Once
        // downloaded reaches the total, the dialog closes. Both lengths are cast to int.
        if (downLoadedLength < totalLength) {
            DialogUtils.getInstance().updateProgressDialog((int) totalLength, (int) downLoadedLength);
        } else {
            DialogUtils.getInstance().dismissDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the install screen returns without RESULT_OK, the update check runs again so the
        // update is offered once more.
        if (requestCode == Constants.ACTION_INSTALL) {
            if (resultCode != RESULT_OK) {
                logoutPresenter.checkUpdate();
            }
        } else if (requestCode == Constants.ACTION_INSTALL_PERMISSION) {
            //安装应用的逻辑
            if (Build.VERSION.SDK_INT >= 26) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    updateManager.installApk();
                } else {
                    getUpdateManager().checkUpdateSuccess(appEntity);
                }
            }
        }
    }

    @Override
    protected String getBaiduCountPageName() {
        return "设置页面";
    }
}
