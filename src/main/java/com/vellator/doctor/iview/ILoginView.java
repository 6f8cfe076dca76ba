/*
 * Two flows share this screen: login itself, and fetching a verification code, which has a start
 * call besides its success and failure.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.BaseEntity;

/**
 * Login screen. The verification code success receives the mobile number the code was sent to.
 */
public interface ILoginView {

    void onLoginSuccess(BaseEntity baseEntity);

    void onLoginFail();

    void onGetVerificationCodeSuccess(String personPhone);

    void onGetVerificationCodeFail();

    void onStartGetVerificationCode();
}
