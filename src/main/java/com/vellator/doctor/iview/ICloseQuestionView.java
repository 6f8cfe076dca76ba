/*
 * Button visibility and close success are separate calls, so one screen can serve both presenters.
 */
package com.vellator.doctor.iview;

/**
 * Closing a consultation: CloseQuestionPresenter reports the close, and ConversationPresenter shows
 * or hides the close button.
 */
public interface ICloseQuestionView {

    void onCloseQuestionSuccess();

    void showCloseButton();

    void hideCloseButton();
}
