/*
 * Runs the login screen: the user enters account, password and an SMS code, ticks the agreement
 * box and submits through LoginPresenter, which answers through the ILoginView callbacks.
 * Requesting a code goes to the presenter; onStartGetVerificationCode disables the code button,
 * and onGetVerificationCodeSuccess starts a 60-second countdown driven by codeGetHandler and
 * codeGetRunnable, which re-enables the button at zero. Saved credentials from
 * DoctorApplication.userCache prefill the form, and a successful login writes the token and
 * credentials back before opening the main screen. On Huawei devices it also registers for push
 * and forwards connection and activity results to HwPushLogic.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.iview.ILoginView;
import com.vellator.doctor.presenter.LoginPresenter;
import com.vellator.doctor.push.PushLogic;
import com.vellator.doctor.push.huawei.HwPushLogic;
import com.vellator.doctor.util.AppTipsUtil;
import com.vellator.doctor.util.AppUtils;
import com.vellator.doctor.util.BarUtils;
import com.vellator.doctor.util.PhoneUtil;
import com.githang.statusbar.StatusBarCompat;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ILoginView,
        HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.user_password)
    EditText userPassword;
    @BindView(R.id.user_code)
    EditText userCode;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R.id.tv_code_sent_tip)
    TextView tvCodeSentTip;
    @BindView(R.id.btn_login_login)
    Button btnLoginLogin;
    @BindView(R.id.login_tips)
    TextView loginTips;
    @BindView(R.id.login_checkbox)
    CheckBox checkBox;
    @BindView(R.id.iv_lg_name_img)
    ImageView iv_lg_name_img;
    @BindView(R.id.iv_lg_pwd_img)
    ImageView iv_lg_pwd_img;
    @BindView(R.id.iv_lg_code_img)
    ImageView iv_lg_code_img;
    private LoginPresenter loginPresenter;
    private Context context;

    /**
     * Seconds left in the code countdown; toCountdown resets it to 60, and each handler tick
     * decrements it by one.
     */
    private int timeCounter = 60;
    /**
     * Each posted codeGetRunnable passes through dispatchMessage: super runs the runnable, which
     * queues the next tick one second later, and only then is the counter shown or checked. Trace:
     * the first tick shows 60, one second later 59, and on the 61st tick, about 60 seconds in,
     * timeCounter is 0, so the queued tick is removed and the button is reset.
     */
    private Handler codeGetHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (timeCounter == 0){
                // The removal is needed because super.dispatchMessage has already queued the next
                // tick; without it the loop would go on and call resetVerificationCode every
                // second.
                codeGetHandler.removeCallbacks(codeGetRunnable);
                resetVerificationCode();
            }else {
                tvVerificationCode.setText(getResources().getString(R.string.counting_down, timeCounter));
                timeCounter--;
            }
        }
    };

    /**
     * Does no work of its own; it only reposts itself every 1000 ms, so codeGetHandler gets one
     * dispatch per second.
     */
    private Runnable codeGetRunnable = new Runnable() {
        @Override
        public void run() {
            codeGetHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The status bar is only restyled on API levels above 19.
        if (Build.VERSION.SDK_INT > 19) {
            BarUtils.setStatusBarAlpha(this, 0);
            StatusBarCompat.setStatusBarColor(this, 0, true);
        }
        if(AppUtils.isHuawei()){
            //注册华为推送
            HwPushLogic.getInstance().registerPush(this);

        }
        // Kept for onLoginSuccess, which launches MainActivity and sets the push alias with it.
        context = this;
        loginPresenter = new LoginPresenter(this, this, this);
        initData();
    }

    private void initData() {
        loginTips.setText(AppTipsUtil.getTipsString());
        //启动超链接
        loginTips.setMovementMethod(LinkMovementMethod.getInstance());
        loginTips.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // The stored user name and password prefill the fields; the text watchers are attached
        // only afterwards, so the filled icons are set here by hand rather than by MyTextWatcher.
        String userName = DoctorApplication.userCache.getUserName();
        String password = DoctorApplication.userCache.getPassword();
        tvVerificationCode.setOnClickListener(this);

        if (!TextUtils.isEmpty(userName)) {
            this.userName.setText(userName);
            iv_lg_name_img.setImageResource(R.drawable.login_account);
        }

        if (!TextUtils.isEmpty(password)) {
            userPassword.setText(password);
            iv_lg_pwd_img.setImageResource(R.drawable.login_pwd);
        }

        this.userName.addTextChangedListener(new MyTextWatcher("账号"));
        userPassword.addTextChangedListener(new MyTextWatcher("密码"));
        userCode.addTextChangedListener(new MyTextWatcher("验证码"));

        // Toggling the agreement box re-evaluates the login button's look; the box itself is
        // enforced only when login is clicked.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> changeBtnState());
    }

    /**
     * Sets only the login button's alpha: 1 when all three fields have text, 0.3 otherwise. It
     * never enables or disables the button, so onClick still validates every field.
     */
    private void changeBtnState() {
        boolean isUserName = !TextUtils.isEmpty(userName.getText().toString());
        boolean isUserPsd = !TextUtils.isEmpty(userPassword.getText().toString());
        boolean isCode = !TextUtils.isEmpty(userCode.getText().toString());

        if (isUserName && isUserPsd && isCode) {
            btnLoginLogin.setAlpha(1f);
        }else{
            btnLoginLogin.setAlpha(0.3f);
        }
    }

    /**
     * Disables the code button while a request is in flight; it stays disabled through the
     * countdown and is re-enabled only by resetVerificationCode.
     */
    private void startGetVerificationCode() {
        tvVerificationCode.setEnabled(false);
        tvVerificationCode.setText(R.string.auth_code_sending);
        tvVerificationCode.setTextColor(getResources().getColor(R.color.login_edit_hint));
        tvVerificationCode.setBackground(getResources().getDrawable(R.drawable.bg_sms_count_down));
    }

    /**
     * Restarts the counter at 60 and posts the first tick at once; it does not disable the button
     * itself, since that state comes from startGetVerificationCode.
     */
    private void toCountdown(String personPhone) {
        timeCounter = 60;

        tvCodeSentTip.setVisibility(View.VISIBLE);
        tvCodeSentTip.setText(getString(R.string.code_set_tip, personPhone));
        codeGetHandler.post(codeGetRunnable);
        tvVerificationCode.setTextColor(getResources().getColor(R.color.login_edit_hint));
        tvVerificationCode.setBackground(getResources().getDrawable(R.drawable.bg_sms_count_down));
    }

    private void resetVerificationCode() {
        tvVerificationCode.setEnabled(true);
        tvVerificationCode.setText(R.string.get_auth_code);
        tvVerificationCode.setTextColor(getResources().getColor(R.color.main_color));
        tvVerificationCode.setBackground(getResources().getDrawable(R.drawable.bg_sms_count_down_default));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
        // Events arrive on the main thread and are handed straight to the presenter.
        loginPresenter.onEventMainThread(baseEvent);
    }

    public static void launchLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK allows starting from a non-activity Context, and CLEAR_TOP removes any
        // activities above an existing LoginActivity in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Keeps each field's icon in step with whether the field has text; label picks the field and
     * must equal one of the three case strings exactly, or only changeBtnState runs.
     */
    class MyTextWatcher implements TextWatcher {

        String label;

        public MyTextWatcher(String label){
            this.label = label;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (label){
                case "账号":
                    if(userName.getText().toString().length() > 0){
                        iv_lg_name_img.setImageResource(R.drawable.login_account);
                    }else{
                        iv_lg_name_img.setImageResource(R.drawable.login_account_gray);
                    }
                    break;
                case "密码":
                    if(userPassword.getText().toString().length() > 0){
                        iv_lg_pwd_img.setImageResource(R.drawable.login_pwd);
                    }else{
                        iv_lg_pwd_img.setImageResource(R.drawable.login_pwd_gray);
                    }
                    break;
                case "验证码":
                    if(userCode.getText().toString().length() > 0){
                        iv_lg_code_img.setImageResource(R.drawable.login_code);
                    }else{
                        iv_lg_code_img.setImageResource(R.drawable.login_code_gray);
                    }
                    break;
            }

            // Runs after every edit of any watched field, so the button alpha follows the current
            // contents.
            changeBtnState();
        }
    }

    @Override
    public void onClick(View v) {
        // Checks run in a fixed order and stop at the first failure, so one tap shows at most one
        // toast; a code request needs only user name and password, not the code or the agreement.
        switch (v.getId()) {
            case R.id.btn_login_login:
                if (TextUtils.isEmpty(userName.getText().toString())) {
                    showToast(getString(R.string.input_user_name));
                } else if (TextUtils.isEmpty(userPassword.getText().toString())) {
                    showToast(getString(R.string.input_user_password));
                } else if (TextUtils.isEmpty(userCode.getText().toString())) {
                    showToast(getString(R.string.input_user_code));
                } else if (!checkBox.isChecked()) {
                    showToast(getString(R.string.check_service));
                } else {
                    loginPresenter.login(userName.getText().toString(),
                            userPassword.getText().toString(),
                            userCode.getText().toString());
                }
                break;
            case R.id.tv_verification_code:
                if (TextUtils.isEmpty(userName.getText().toString())) {
                    showToast(getString(R.string.input_user_name));
                } else if (TextUtils.isEmpty(userPassword.getText().toString())) {
                    showToast(getString(R.string.input_user_password));
                } else {
                    loginPresenter.getSMSVerificationCode(userName.getText().toString(),
                            userPassword.getText().toString());
                }
                break;

        }
    }

    @Override
    public void onLoginSuccess(BaseEntity baseEntity) {
        // Stores what is in the fields when the callback arrives, which may differ from what was
        // sent if the user edited them in between; the saved password prefills the next login
        // screen.
        DoctorApplication.userCache.setToken(baseEntity.getToken());
        DoctorApplication.userCache.setLogin(true);
        DoctorApplication.userCache.setUserName(userName.getText().toString());
        DoctorApplication.userCache.setPassword(userPassword.getText().toString());
        MainActivity.action2MainActivity(context);

        // On non-Huawei devices the device IMEI becomes the push alias; Huawei devices registered
        // in onCreate instead.
        if(!AppUtils.isHuawei()){
            String imei = PhoneUtil.getIMEI();
            //设置推送别名
            PushLogic.getInstance().setAlias(context, imei);
            Log.d("PushLogic-",imei);
        }
        // Called after MainActivity is started, so the login screen does not stay on the back
        // stack.
        finish();

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onGetVerificationCodeSuccess(String personPhone) {
        toCountdown(personPhone);
    }

    @Override
    public void onGetVerificationCodeFail() {
        resetVerificationCode();
    }

    @Override
    public void onStartGetVerificationCode() {
        startGetVerificationCode();
    }

    @Override
    public void onConnected() {
        //如果连接成功则去获取
        HwPushLogic.getInstance().doHuaweiPushToken();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Hands the failure and this activity to HwPushLogic; onActivityResult passes every result
        // to the same object.
        HwPushLogic.getInstance().onConnectionFailed(connectionResult, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HwPushLogic.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "登录页面";
    }

}
