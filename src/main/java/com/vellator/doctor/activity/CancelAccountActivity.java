/*
 * Shows the account-cancellation screen. It masks the cached user mobile in a prompt, and when the
 * user applies it leads them to a customer-service phone call; it cancels nothing itself. onCreate
 * binds the views and fills in the text. onViewClicked closes the screen for the back and "think
 * again" taps. The apply tap opens a confirm dialog whose OK path calls callPhone, which asks for
 * the CALL_PHONE permission before dialling.
 */
package com.vellator.doctor.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.util.DialogUtils;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;

/**
 * 注销账号
 */
public class CancelAccountActivity extends BaseActivity {

    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.txt_phone_num)
    TextView txtPhoneNum;

    /**
     * Starts the screen with no extras, because the activity reads what it needs from the
     * application's user cache.
     */
    public static void action2CancelAccount(Context context) {
        context.startActivity(new Intent(context, CancelAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);
        // Binding must come after setContentView so the annotated fields are set before the title
        // and phone text are written below.
        ButterKnife.bind(this);

        textTitleCenter.setText("注销账号");
        String mobile = DoctorApplication.userCache.getUserMobile();
        if (!TextUtils.isEmpty(mobile)) {
            // Empty numbers and numbers shorter than 11 characters leave the phone text at its
            // layout default. For 13812345678, the first three characters and everything from
            // index 7 are kept, giving 138****5678; a longer value keeps its extra trailing
            // characters unmasked.
            if (mobile.length() >= 11) {
                String desensMobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
                txtPhoneNum.setText("注销" + desensMobile + "所绑定的账号");
            }
        }
    }

    @Override
    public String getBaiduCountPageName() {
        return "注销账号";
    }

    @OnClick({R.id.btn_title_left, R.id.txt_think_again, R.id.txt_apply_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back button and "think again" both fall through to finish, so neither one
            // touches the account.
            case R.id.btn_title_left:
            case R.id.txt_think_again:
                finish();
                break;
            case R.id.txt_apply_cancel:
                DialogUtils.getInstance().showDialog(this, "申请注销",
                        "注销账号，请拨打客服电话400-000-0000，申请注销账号。",
                        "立即拨打", getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
                            @Override
                            public void onDialogListener(AlertDialog dialog) {
                                // The dialog is dismissed first, and then callPhone starts the
                                // permission flow.
                                dialog.dismiss();
                                callPhone();
                            }

                            @Override
                            public void onDialogCancelListener(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                break;
        }
    }


    /**
     * 拨打电话(直接拨打)
     */
    private void callPhone() {
        // ACTION_CALL dials directly and needs CALL_PHONE at runtime, so the intent is started
        // only from the granted callback. On denial a short toast is shown, and the denied message
        // offers a button that opens the app settings.
        TedPermission.with(this).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"));
                startActivity(intent);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(CancelAccountActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
            }
        })
                .setDeniedMessage(getString(R.string.permission_tips))
                .setGotoSettingButtonText(R.string.setting)
                .setDeniedCloseButtonText(R.string.close)
                .setPermissions(Manifest.permission.CALL_PHONE)
                .check();
    }
}
