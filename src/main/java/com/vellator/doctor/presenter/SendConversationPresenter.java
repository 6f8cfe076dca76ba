/*
 * Sends a consult chat message through ConversationChatLogic and reports the result to a
 * conversation-select view. The reply arrives as a "ConsultChat" BaseEvent. A null parse, a
 * non-zero retcode and a transport error all end in sendConversationFail with a message, which
 * falls back to send_fail when the text is empty.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.model.Consult;
import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.consult.ConversationEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IConversationSelectView;
import com.vellator.doctor.logic.ConversationChatLogic;

public class SendConversationPresenter {
    private Context context;
    private IConversationSelectView iConversationSelectView;
    private ConversationChatLogic conversationLogic;
    private IBaseView iBaseView;

    public SendConversationPresenter(Context context, IBaseView iBaseView, IConversationSelectView iConversationSelectView) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iConversationSelectView = iConversationSelectView;
        conversationLogic = new ConversationChatLogic();
    }

    public void onConversationChat(String url, String content, String clientKey,
                                   int fileType, long queryTime, Consult consult, String productId, int productType, int flag) {
        conversationLogic.onConversationChat(url, content, clientKey, fileType, queryTime, consult,
                productId, productType, flag);
    }

    public void onEventMainThread(BaseEvent event) {
        if (TextUtils.isEmpty(event.getError())) {
            switch (event.getAction()) {
                case "ConsultChat":
                    ConversationEntity conversationEntity = JsonUtil.parseData(event.getResponse(), ConversationEntity.class);
                    // A null entity and a non-zero retcode share one branch, and the message is
                    // read from the entity only when it exists. Retcode 1000 gets no login reset
                    // in this presenter.
                    if (conversationEntity == null || conversationEntity.getRetcode() != 0) {
                        String failMsg = conversationEntity == null ? null : conversationEntity.getMessage();
                        if (TextUtils.isEmpty(failMsg))
                            failMsg = context.getString(R.string.send_fail);
                        iConversationSelectView.sendConversationFail(failMsg);
                        return;
                    }
                    // dismissLoading is called only on this success path, and the failure branches
                    // pass their message on without calling it.
                    iBaseView.dismissLoading();
                    iConversationSelectView.sendConversationSuccess();
                    break;
            }
        } else {
            if (event.getAction().equals("ConsultChat")) {
                String failMsg = event.getError();
                if (TextUtils.isEmpty(failMsg))
                    failMsg = context.getString(R.string.send_fail);
                iConversationSelectView.sendConversationFail(failMsg);
            }
        }
    }

}
