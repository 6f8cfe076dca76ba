/*
 * Drives an in-app APK update from a server-supplied AppEntity. checkUpdateSuccess stores the
 * entity and shows a forced or optional dialog. Confirming requests storage permissions, then
 * updateApk derives a file name from the URL, clears any old copy, shows a progress dialog and
 * hands the download to the host activity. getInstallIntent later builds an installer intent from
 * apkFile, detours to the unknown-sources settings when install permission is missing, and
 * installApk launches it. The host is chosen by the runtime type of context: only one of activity
 * or settingActivity is ever set.
 */
package com.vellator.doctor.manager;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.base.util.KLog;
import com.base.util.ToastUtil;
import com.vellator.doctor.Constants;
import com.vellator.doctor.DoctorFileProvider;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.MainActivity;
import com.vellator.doctor.activity.SettingActivity;
import com.vellator.doctor.entity.AppEntity;
import com.vellator.doctor.util.BFWFileUtil;
import com.vellator.doctor.util.DialogUtils;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.util.List;

public class UpdateManager {
    /**
     * Target APK location, set by the two-argument constructor or by updateApk; getInstallIntent
     * and downloadApk read it, so one of those must run first.
     */
    File apkFile;

    /**
     * Last entity passed to checkUpdateSuccess, stored even when null; a null value makes
     * showUpdateDialog return without showing anything.
     */
    private AppEntity mUpdateData;
    private String appMsg;
    private String userTitle;
    private String appUrl;

    private Context context;
    /**
     * Set only by the MainActivity constructors; the SettingActivity constructor leaves it null,
     * so calls through it are guarded by context instanceof checks.
     */
    private MainActivity activity;
    /**
     * Built by getInstallIntent and read by installApk, so installApk depends on getInstallIntent
     * having run.
     */
    private Intent installApkIntent;
    private SettingActivity settingActivity;

    public UpdateManager(MainActivity activity, File apkFile) {
        this.activity = activity;
        this.context = activity;
        this.apkFile = apkFile;
    }

    public UpdateManager(MainActivity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public UpdateManager(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
        this.context = settingActivity;
    }

    /**
     * No dialog appears when the entity or its getUserDef URL is null. An empty URL still shows
     * the dialog, and updateApk then reports it with a toast.
     */
    public void checkUpdateSuccess(AppEntity entity) {
        this.mUpdateData = entity;
        if(entity == null){
            return;
        }
        appUrl = mUpdateData.getUserDef();
        appMsg = mUpdateData.getUserInfo();
        userTitle = mUpdateData.getUserTitle();

        if(appUrl == null){
            return;
        }

        showUpdateDialog();
    }

    public void showUpdateDialog() {
        if (mUpdateData == null) return;
        KLog.a("appUrl=" + appUrl);
        KLog.a("appMsg=" + appMsg);
        KLog.a("verName=" + userTitle);

        // Status 1 uses the forced dialog, whose cancel callback does nothing and which receives
        // false as its last argument. Any other status gets the two-button dialog, where
        // cancelling only dismisses.
        if (mUpdateData.getUserStatus() == 1){
            //强制更新
            DialogUtils.getInstance().showUpdateForceDialog(context, userTitle, appMsg, new DialogUtils.DialogOKInterface() {
                @Override
                public void onDialogListener(AlertDialog dialog) {
                    dialog.dismiss();
                    // The download starts only after both external storage permissions are
                    // granted. A denial shows a toast and nothing else happens.
                    TedPermission.with(context)
                            .setPermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    updateApk(appUrl);
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {
                                    Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .setDeniedMessage(context.getString(R.string.permission_tips))
                            .setGotoSettingButtonText(R.string.setting)
                            .setDeniedCloseButtonText(R.string.close)
                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .check();
                }

                @Override
                public void onDialogCancelListener(AlertDialog dialog) {

                }
            },false);
        }else{
            DialogUtils.getInstance().showDialog(context, userTitle, appMsg,  "马上更新", "以后再说", new DialogUtils.DialogOKInterface() {
                @Override
                public void onDialogListener(AlertDialog dialog) {
                    dialog.dismiss();
                    TedPermission.with(context)
                            .setPermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    updateApk(appUrl);
                                    Log.i("versionUpdate","onPermissionGranted");
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {
                                    Log.i("versionUpdate","deniedPermissions");
                                    Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .setDeniedMessage(context.getString(R.string.permission_tips))
                            .setGotoSettingButtonText(R.string.setting)
                            .setDeniedCloseButtonText(R.string.close)
                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .check();
                }

                @Override
                public void onDialogCancelListener(AlertDialog dialog) {
                    Log.i("versionUpdate","onDialogCancelListener");
                    dialog.dismiss();
                }
            });
        }


    }

    private void updateApk(String appUrl) {
        Log.i("versionUpdate","appUrl= " + appUrl);
        // Guards the substring step below, which would otherwise work on an empty name.
        if (TextUtils.isEmpty(appUrl)) {
            ToastUtil.showToast(context, "下载链接为空!");
            return;
        }
        // The file name is the text after the last slash: for "a/b/app.apk", last is 3 and apkName
        // is "app.apk". With no slash, last is -1, so the whole URL becomes the name.
        int last = appUrl.lastIndexOf("/");
        String apkName = appUrl.substring(last + 1, appUrl.length());
        KLog.a("last=" + last + " apkName1111=" + apkName);
        Log.i("versionUpdate"," apkName1111=" + apkName);
        boolean existSameFile = BFWFileUtil.existSameFile(Constants.FILE_PATH_UPLOAD, apkName);
        KLog.a("existSameFile=" + existSameFile);
        Log.i("versionUpdate"," existSameFile=" + existSameFile);
        // Any existing file of that name is deleted, so the download writes into a fresh file.
        apkFile = new File(Constants.FILE_PATH_UPLOAD, apkName);
        if (apkFile.exists()) {
            apkFile.delete();
        }
        // The progress dialog opens here, before the download is handed off; this class never
        // closes it.
        DialogUtils.getInstance().showDownLoadProgressDialog(context, false);
        // Picks the host matching the constructor used. A context of any other type shows the
        // dialog but starts no download.
        if(context instanceof MainActivity){
            activity.viewModel.downloadFile(appUrl, apkFile.getAbsolutePath(),activity);
        }else if(context instanceof SettingActivity){
            settingActivity.logoutPresenter.downloadFile(appUrl, apkFile.getAbsolutePath(), settingActivity);
        }

    }

    private void downloadApk(String appUrl){
        if (apkFile.exists()) {
            apkFile.delete();
        }
        activity.viewModel.downloadFile(appUrl, apkFile.getAbsolutePath(),activity);
    }

    /**
     * 说明：获取安装app的Intent 如果是7.0版本需要特殊处理
     */
    public void getInstallIntent() {
        // Returns quietly when the APK file is set but absent on disk.
        if (apkFile != null) {
            if(!apkFile.exists()){
                return;
            }
        }
        try {
            installApkIntent = new Intent();
            // NEW_TASK lets the installer start as its own task.
            installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installApkIntent.setAction(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // android 7.0 特殊处理
                Uri apkUri = DoctorFileProvider.getUriForFile(context,
                        context.getPackageName() + ".doctor.fileprovider", apkFile);
                installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installApkIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                Log.i("versionUpdate"," 7.0 getInstallIntent=");
                // On API 26 and later the app must be allowed to install packages. Without that it
                // opens the settings page and returns without launching the installer.
                if (Build.VERSION.SDK_INT >= 26) {
                    boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                    if (!hasInstallPermission) {
                        Log.i("versionUpdate"," 8.0 getInstallIntent= not hasInstallPermission");
                        startInstallPermissionSettingActivity();
                        return ;
                    }
                    Log.i("versionUpdate"," 8.0 getInstallIntent hasInstallPermission=");
                }
            } else {
                // Below API 24 a plain file URI is accepted by the installer.
                Uri apkUri = Uri.fromFile(apkFile);
                installApkIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            }
            installApk();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Launches only when at least one activity can handle the intent; otherwise it does nothing.
     * The result returns to the host under Constants.ACTION_INSTALL.
     */
    public void installApk() {
        Log.i("versionUpdate"," installApk=");
        if (context.getPackageManager().queryIntentActivities(installApkIntent, 0).size() > 0) {
            if(context instanceof MainActivity){
                activity.startActivityForResult(installApkIntent, Constants.ACTION_INSTALL);
            }else if(context instanceof SettingActivity){
                settingActivity.startActivityForResult(installApkIntent, Constants.ACTION_INSTALL);
            }

        }
    }

    /**
     * 打开允许安装未知来源应用的设置页
     */
    private void startInstallPermissionSettingActivity() {
        // The package: URI opens the unknown-sources setting for this app alone. The answer
        // returns to the host under ACTION_INSTALL_PERMISSION.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        Log.i("versionUpdate"," ACTION_MANAGE_UNKNOWN_APP_SOURCES=");
        if(context instanceof MainActivity){
            activity.startActivityForResult(intent, Constants.ACTION_INSTALL_PERMISSION);
            Log.i("versionUpdate"," ACTION_MANAGE_UNKNOWN_APP_SOURCES= MainActivity");
        }else if(context instanceof SettingActivity){
            settingActivity.startActivityForResult(intent, Constants.ACTION_INSTALL_PERMISSION);
        }
    }

}
