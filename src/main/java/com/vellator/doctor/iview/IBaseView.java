/*
 * showLoading takes a label and whether the user may cancel it; showEmpty and showError switch
 * whole-screen states without any message.
 */
package com.vellator.doctor.iview;

/**
 * What every presenter may ask of its screen. BaseActivity and BaseFragment implement it: the
 * loading dialog, toasts, empty and error states, going to login when the token is rejected, and
 * closing the screen.
 */
public interface IBaseView {

    void showLoading(String text, boolean cancelable);

    void dismissLoading();

    void showToast(String text);

    void showEmpty();

    void showError();

    void go2Login();

    void finishActivity();
}
