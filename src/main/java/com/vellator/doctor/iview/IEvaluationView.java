/*
 * Screen parts are switched one by one through show and hide pairs for the list, the error panel
 * and loading. Separate image and text setters let the screen show either the no-data or the error
 * look with its own message.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.EvaluationItem;

import java.util.ArrayList;

/**
 * Evaluation screen. The no-data and error states each have their own image and text setters.
 * onChatSuccess and onChatFail report sending an evaluation into the chat.
 */
public interface IEvaluationView {

    void updateEvaluation(ArrayList<EvaluationItem> evaluationBeans);

    void setTextError(String msg);

    void setTextNoData(String msg);

    void setImageNoData();

    void setImageError();

    void showLoading();

    void hideLoading();

    void showList();

    void hideList();

    void showError();

    void hideError();

    void onChatSuccess();

    void onChatFail(String errMsg);
}
