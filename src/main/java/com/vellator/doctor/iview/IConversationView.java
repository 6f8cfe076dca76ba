/*
 * Callbacks a conversation screen receives: title and phrase updates, whole-data refreshes,
 * several ways to insert conversation items, scrolling, and the outcomes of sending and reverting
 * messages.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.consult.ConversationData;
import com.vellator.doctor.entity.consult.ConversationItem;

import java.util.ArrayList;

public interface IConversationView {
    void hideBottom();

    void setTitle(String firstTitle, String secondTitle);

    void updatePhrase(String phrase);

    void showErrorMsg(String errorMsg);

    void refresh(ConversationData data);

    void completeRefresh();

    void add(ArrayList<ConversationItem> conversationItems);

    void scrollToBottom();

    /**
     * add, addLast and addAll take the same list type, so where each one inserts is decided by the
     * implementer.
     */
    void addLast(ArrayList<ConversationItem> conversationItems);

    void addAll(ArrayList<ConversationItem> conversationItems);

    void sendMessageSuccess();

    void sendMessageFail();

    void revertSuccess();

    void replaceLocalItem(ConversationItem conversationItem);

    void setIsFirstRequest(boolean isFirstRequest);
}
