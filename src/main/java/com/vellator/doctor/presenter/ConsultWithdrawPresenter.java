/*
 * Sends a withdraw request for one reply of a consult and turns the resulting BaseEvent into view
 * calls. A ConsultWithdraw event with retcode 0 reports revertSuccess, and retcode 1000 clears the
 * cached login flag and token and then opens login.
 */
package com.vellator.doctor.presenter;

import android.text.TextUtils;

import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IConversationView;
import com.vellator.doctor.logic.ConsultWithdrawLogic;

/**
 * 会话模块的Presenter
 */
public class ConsultWithdrawPresenter {

    private IBaseView iBaseView;
    private IConversationView iConversationView;
    private ConsultWithdrawLogic consultWithdrawLogic;


    public ConsultWithdrawPresenter(IBaseView iBaseView, IConversationView iConversationView) {
        this.iBaseView = iBaseView;
        this.iConversationView = iConversationView;
        consultWithdrawLogic = new ConsultWithdrawLogic();
    }


    public void consultWithdraw(int consultId, int replyId) {
        consultWithdrawLogic.consultWithdraw(consultId, replyId);
    }



    public void onEventMainThread(BaseEvent baseEvent) {
        if (TextUtils.isEmpty(baseEvent.getError())) {
            if ("ConsultWithdraw".equals(baseEvent.getAction())) {
                // Any nonzero retcode other than 1000 returns here with no view call, so the view
                // is told neither success nor failure.
                if (baseEvent.getRetCode() != 0) {
                    if (baseEvent.getRetCode() == 1000) {
                        DoctorApplication.userCache.setLogin(false);
                        DoctorApplication.userCache.setToken("");
                        iBaseView.go2Login();
                    }
                    return;
                }
                iConversationView.revertSuccess();


            }

        } else {
            // This branch does not check the action, so an error event of any action shows the
            // error state and message here.
            iBaseView.showError();
            iConversationView.showErrorMsg(baseEvent.getError());
        }
    }


}
