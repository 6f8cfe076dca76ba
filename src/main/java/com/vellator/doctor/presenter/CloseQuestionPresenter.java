/*
 * Sends a close-question request with the caller's fields and handles the "SolveAdvisory" reply.
 * On both success and transport failure the loading indicator is dismissed first. A server
 * rejection shows the server's message and a transport failure shows the error text, each falling
 * back to close_question_fail when empty. Only retcode 0 calls onCloseQuestionSuccess, and code
 * 1000 is handled like any other failure code.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.ICloseQuestionView;
import com.vellator.doctor.logic.CloseQuestionLogic;

public class CloseQuestionPresenter {
    private CloseQuestionLogic closeQuestionLogic;
    private IBaseView iBaseView;
    private ICloseQuestionView iCloseQuestionView;
    private Context context;

    public CloseQuestionPresenter(IBaseView iBaseView, Context context, ICloseQuestionView iCloseQuestionView) {
        this.iBaseView = iBaseView;
        this.context = context;
        this.iCloseQuestionView = iCloseQuestionView;
        closeQuestionLogic = new CloseQuestionLogic();
    }

    /**
     * All nine arguments are forwarded in order. This method shows no loading indicator, although
     * the reply handler dismisses one.
     */
    public void onCLoseQuestion(int groupId,String patientId,int consultId,int isOwn,int isFocus,String tags,String question,String other,long serviceRecordId){
        closeQuestionLogic.onCloseQuestion(groupId,patientId,consultId,isOwn,isFocus,tags,question,other,serviceRecordId);
    }

    public void onEventMainThread(BaseEvent baseEvent) {
        if (TextUtils.isEmpty(baseEvent.getError())) {
            switch (baseEvent.getAction()) {
                case "SolveAdvisory":
                    iBaseView.dismissLoading();

                    //处理闭环提问结果
                    BaseEntity baseEntity = JsonUtil.parseData(baseEvent.getResponse(), BaseEntity.class);
                    // An unparseable body returns quietly after the loading indicator is gone,
                    // with neither a toast nor a success callback.
                    if (baseEntity == null) {
                        return;
                    }
                    if (baseEntity.getRetcode() != 0) {
                        String toastStr = baseEntity.getMessage();
                        // Falls back to the close_question_fail string when the server sends no
                        // message.
                        if (TextUtils.isEmpty(toastStr))
                            toastStr = context.getString(R.string.close_question_fail);
                        iBaseView.showToast(toastStr);
                        return;
                    }

                    iCloseQuestionView.onCloseQuestionSuccess();
                    break;
            }
        } else {
            if (baseEvent.getAction().equals("SolveAdvisory")) {// 闭环提问
                iBaseView.dismissLoading();
                // Error text is preferred; the same fallback string covers an empty error.
                String toastStr = baseEvent.getError();
                if (TextUtils.isEmpty(toastStr))
                    toastStr = context.getString(R.string.close_question_fail);
                iBaseView.showToast(toastStr);
            }
        }


    }
}
