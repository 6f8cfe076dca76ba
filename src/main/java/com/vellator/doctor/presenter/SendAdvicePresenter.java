/*
 * Sends a doctor's advice for a patient, group and warning through SendAdviceLogic and handles the
 * "SendAdvice" reply. Every failure shows a toast, falling back to a string resource when no
 * message text is available. On a zero retcode the advice view clears its tip, refreshes its list
 * and goes back, in that order.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.iview.IAdviceView;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.logic.SendAdviceLogic;

public class SendAdvicePresenter {
    private Context context;
    private IBaseView iBaseView;
    private IAdviceView iAdviceView;
    private SendAdviceLogic sendAdviceLogic;

    public SendAdvicePresenter(Context context, IBaseView iBaseView, IAdviceView iAdviceView) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iAdviceView = iAdviceView;
        sendAdviceLogic = new SendAdviceLogic();
    }

    public void onEventMainThread(BaseEvent event) {
        if (TextUtils.isEmpty(event.getError())) {
            switch (event.getAction()) {
                case "SendAdvice":
                    iBaseView.dismissLoading();
                    BaseEntity entity = JsonUtil.parseData(event.getResponse(),
                            BaseEntity.class);
                    if (entity == null) {
                        // failMsg starts as null, so a response that cannot be parsed always
                        // toasts send_advice_fail.
                        String failMsg = null;
                        if (TextUtils.isEmpty(failMsg))
                            failMsg = context.getString(R.string.send_advice_fail);
                        iBaseView.showToast(failMsg);
                        return;
                    }
                    if (entity.getRetcode() != 0) {
                        // The toast comes before the retcode 1000 handling, so the message is
                        // still shown when the user is sent to login.
                        String failMsg = entity.getMessage();
                        if (TextUtils.isEmpty(failMsg))
                            failMsg = context.getString(R.string.send_advice_fail);
                        iBaseView.showToast(failMsg);

                        if (entity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                        return;
                    }
                    // Reached only with a parsed entity whose retcode is 0.
                    iAdviceView.clearTip();
                    iAdviceView.refreshList();
                    iAdviceView.back();
                    break;
            }
        } else {
            if (event.getAction().equals("SendAdvice")) {
                iBaseView.dismissLoading();
                String message = event.getError();
                // A transport error with no text falls back to net_error rather than
                // send_advice_fail.
                if (TextUtils.isEmpty(message))
                    message = context.getString(R.string.net_error);

                iBaseView.showToast(message);
            }
        }
    }


    /**
     * Only forwards to the logic and shows no loading, even though the reply handler dismisses it.
     */
    public void sendAdvice(String patientId, int groupId, int warningId, String content) {
        sendAdviceLogic.sendAdvice(patientId, groupId, warningId, content);
    }

}
