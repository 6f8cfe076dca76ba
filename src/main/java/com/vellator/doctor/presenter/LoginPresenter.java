/*
 * Drives the login screen. login shows a loading indicator and hands the account, password and
 * verification code to LoginLogic, while getSMSVerificationCode tells the view a code request has
 * started and then calls SmsVerificationCodeLogic. onEventMainThread checks the
 * "SmsVerificationCode" and "Login" actions in two separate if statements, sends success or
 * failure to ILoginView, and shows toasts through IBaseView.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.SmsVerificationCodeEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.ILoginView;
import com.vellator.doctor.logic.LoginLogic;
import com.vellator.doctor.logic.ParameterLogic;
import com.vellator.doctor.logic.SmsVerificationCodeLogic;

public class LoginPresenter {

    Context context;
    IBaseView iBaseView;
    private ILoginView iLoginView;
    private LoginLogic loginLogic;
    private ParameterLogic parameterLogic;
    private SmsVerificationCodeLogic smsVerificationCodeLogic;

    public LoginPresenter(Context context, IBaseView iBaseView, ILoginView iLoginView){

        this.context = context;
        this.iBaseView = iBaseView;
        this.iLoginView = iLoginView;
        loginLogic = new LoginLogic();
        parameterLogic = new ParameterLogic();
        smsVerificationCodeLogic = new SmsVerificationCodeLogic();
    }

    public void login(String account,String password,String verifyCode){

        iBaseView.showLoading(context.getString(R.string.please_wait),false);
        loginLogic.login(account,password,verifyCode);
    }

    /**
     * The view is notified before the request is sent, so onStartGetVerificationCode comes before
     * any success or fail callback for that request.
     */
    public void getSMSVerificationCode(String mobile,String password){
        iLoginView.onStartGetVerificationCode();
        smsVerificationCodeLogic.getSMSVerificationCode(mobile,password);
    }


    public void onEventMainThread(BaseEvent event) {
        // Transport errors arrive in the event's error string; in the else branch a Login failure
        // shows that text as a toast, while a code failure only calls onGetVerificationCodeFail.
        if(TextUtils.isEmpty(event.getError())) {
            String action = event.getAction();

            if(action.equals("SmsVerificationCode")){
                SmsVerificationCodeEntity smsVerificationCodeEntity = JsonUtil.parseData(event.getResponse(), SmsVerificationCodeEntity.class);
                if(smsVerificationCodeEntity == null){
                }else{
                    if(smsVerificationCodeEntity.getRetcode() == 0) {
                        // On retcode 0 the view receives the mobile number returned in the
                        // response data.
                        iLoginView.onGetVerificationCodeSuccess(smsVerificationCodeEntity.getData().getMobile());
                    }else{
                        // Retcode 1000 clears the cached login flag and token, but no move to the
                        // login screen follows; the server message is still shown and the fail
                        // callback still runs.
                        if(smsVerificationCodeEntity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                        }
                        iBaseView.showToast(smsVerificationCodeEntity.getMessage());
                        iLoginView.onGetVerificationCodeFail();
                    }
                }
            }

            // Loading is dismissed before parsing, so it clears even when the response can't be
            // parsed and the handler returns early.
            if(action.equals("Login")){
                iBaseView.dismissLoading();
                BaseEntity baseEntity = JsonUtil.parseData(event.getResponse(), BaseEntity.class);

                if(baseEntity == null){
                    return;
                }else{
                    if(baseEntity.getRetcode() == 0) {

                        // The whole BaseEntity goes to the view on success; nothing is written to
                        // the user cache here.
                        iLoginView.onLoginSuccess(baseEntity);


                    }else{
                        iBaseView.dismissLoading();
                        iBaseView.showToast(baseEntity.getMessage());
                        iLoginView.onLoginFail();
                    }
                }

            }


        }else{
            if(event.getAction().equals("Login")) {
                iBaseView.dismissLoading();
                iBaseView.showToast(event.getError());
                iLoginView.onLoginFail();
            }

            if(event.getAction().equals("SmsVerificationCode")) {
                iLoginView.onGetVerificationCodeFail();
            }

        }
    }
}
