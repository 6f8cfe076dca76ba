/*
 * Both calls take plain text, so the screen receives no result data.
 */
package com.vellator.doctor.iview;

/**
 * Result of executing a follow-up. Both outcomes receive the server message.
 */
public interface IFollowUpExecView {

    void showSuccess(String msg);

    void showError(String msg);
}
