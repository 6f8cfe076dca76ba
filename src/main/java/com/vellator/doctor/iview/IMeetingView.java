/*
 * Callbacks a meeting service screen receives. Show and dismiss pairs cover info, a "no" text,
 * apply and finish times, the clock, progress, the time counter and several buttons. Other calls
 * start and stop counting and set circle progress, service detail data and the agree flag.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.service.ServiceDetailData;

public interface IMeetingView {

    void init();

    void showInfo(String info);

    void dismissInfo();

    void showNo(String showText);

    void hideNo();

    void showOK();

    void startCount();

    void updateButton();

    void showFinishImage();

    void finishService();

    void showApplyTime(String time);

    void showFinishTime(String time);

    void dismissApplyTime();

    void dismissFinishTime();

    void dismissClock();

    void showClock();

    void showProgress();

    void dismissProgress();

    void showError(String error);

    void stopCount();
    void disableTimeCounter();
    void disableProgress();
    void dismissTimeCounter();
    void showTimeCounter();
    void enableProgress();

    void dismisFinishButton();
    void showEnterButton();
    void showFinishButton();
    void showVideoButton();
    void dismissVideoButton();
    void showAgreeButton();
    void setCircleProgress(int result);
    void setServiceDetailData(ServiceDetailData serviceDetailData);
    void setAgreeMeeting(boolean isAgreeMeeting);
    /**
     * Reports a failed agree send with no message, unlike showError, which takes one.
     */
    void sendAgreeError();
    void changeToApplyImg();
}
