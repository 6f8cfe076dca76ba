/*
 * Collects the old password, the new one and its confirmation, checks them on the device, then
 * shows a blocking wait dialog and passes them to ModifyPasswordPresenter. Replies arrive over
 * EventBus: the activity subscribes between onCreate and onDestroy, handles an error for the
 * modify command itself, and forwards every other event to the presenter. Success comes back
 * through the IModifyPasswordView callback onModifySuccess, which reads the password that submit
 * saved in newPassword, writes it to the user cache and closes the screen.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellator.doctor.R;
import com.vellator.doctor.UrlParameters;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.iview.IModifyPasswordView;
import com.vellator.doctor.presenter.ModifyPasswordPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改密码：原密码、新密码和确认新密码，提交 UpdatePwd。成功后关闭页面。
 */
public class ModifyPassWordActivity extends BaseActivity implements IModifyPasswordView {

    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;

    private ModifyPasswordPresenter modifyPasswordPresenter;
    /**
     * Set by submit only after every check passes and read by onModifySuccess; null until then.
     */
    private String newPassword;

    /**
     * Opens the screen with no extras.
     */
    public static void action2ModifyPassword(Context context) {
        Intent intent = new Intent(context, ModifyPassWordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events reach this screen only while it
        // exists, and the bus is live before any request can be sent.
        EventBus.getDefault().register(this);
        textTitleCenter.setText("修改密码");
        modifyPasswordPresenter = new ModifyPasswordPresenter(this, this, this);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "修改密码";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // The presenter gives no callback for a failed request, so the dialog opened on submit is
        // closed here and the error shown.
        if (UrlParameters.MODIFY_PASSWORD_CMD.equals(event.getAction()) && !TextUtils.isEmpty(event.getError())) {
            dismissLoading();
            showToast(event.getError());
            return;
        }
        // Everything else goes to the presenter unfiltered, including a successful modify result
        // and events for other actions.
        modifyPasswordPresenter.onEventMainThread(event);
    }

    @OnClick({R.id.btn_title_left, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    /**
     * All three fields must be filled and the two new entries must match before UpdatePwd is
     * sent. The confirmation goes with the request as checkName.
     */
    private void submit() {
        // Values are trimmed, so a field holding only spaces counts as empty and " abc " matches
        // "abc".
        String oldPassword = etOldPassword.getText().toString().trim();
        String password = etNewPassword.getText().toString().trim();
        String checkPassword = etConfirmPassword.getText().toString().trim();
        // Checks run in order and stop at the first failure, so only one toast shows; with the old
        // field empty and the two new fields different, the user sees the old-password prompt
        // first.
        if (TextUtils.isEmpty(oldPassword)) {
            showToast("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(checkPassword)) {
            showToast("请再次输入新密码");
            return;
        }
        if (!password.equals(checkPassword)) {
            showToast("两次输入的新密码不一致");
            return;
        }
        newPassword = password;
        hideSoft();
        // The dialog stays up until an error event dismisses it or onModifySuccess finishes the
        // activity.
        showLoading(getString(R.string.please_wait), false);
        modifyPasswordPresenter.modifyPasswrod(oldPassword, password, checkPassword);
    }

    @Override
    public void onModifySuccess() {
        // The login screen fills in the remembered password, so it follows the change.
        DoctorApplication.userCache.setPassword(newPassword);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
