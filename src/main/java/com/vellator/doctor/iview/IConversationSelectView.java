/*
 * Success takes no argument, so the screen gets nothing back after sending.
 */
package com.vellator.doctor.iview;

/**
 * Result of sending a selected item into a conversation. Failure receives the message to show.
 */
public interface IConversationSelectView {

    void sendConversationFail(String data);

    void sendConversationSuccess();
}
