/*
 * Loads a patient's question list for a group and sends consult chat messages, and reports both to
 * one IEvaluationView. getQuestions and onConversationChat only forward to their logic objects.
 * The replies arrive at onEventMainThread as a BaseEvent with action "QuestionList" or
 * "ConsultChat". The list path switches the view between an error or no-data state and the list.
 * The chat path reports success or a failure message, falling back to the send_fail string.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.model.Consult;
import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.EvaluationEntity;
import com.vellator.doctor.entity.consult.ConversationEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IEvaluationView;
import com.vellator.doctor.logic.ConversationChatLogic;
import com.vellator.doctor.logic.EvaluationLogic;

/**
 * 问题列表
 */

public class QuestionPresenter {
	private IBaseView iBaseView;
	private IEvaluationView iEvaluationView;

	private Context context;
	private EvaluationLogic evaluationLogic;


	private ConversationChatLogic conversationLogic;

	public QuestionPresenter(Context context, IBaseView iBaseView, IEvaluationView iEvaluationView) {
		this.context = context;
		this.iBaseView = iBaseView;
		this.iEvaluationView = iEvaluationView;
		evaluationLogic = new EvaluationLogic();
		// Both logic objects are created up front, so either request can be made on the same
		// instance.
		conversationLogic = new ConversationChatLogic();
	}

	/**
	 * No loading is shown here, and the list reply calls hideLoading on the evaluation view rather
	 * than dismissLoading on the base view.
	 */
	public void getQuestions(String patientId, int groupId) {
		evaluationLogic.getQuestions(patientId, groupId);
	}

	public void onConversationChat(String url, String content, String clientKey,
								   int fileType, long queryTime, Consult consult, String productId, int productType, int flag) {
		conversationLogic.onConversationChat(url, content, clientKey, fileType, queryTime, consult,
				productId, productType, flag);
	}

	public void onEventMainThread(BaseEvent event) {
		if (TextUtils.isEmpty(event.getError())) {
			switch (event.getAction()) {
				case "QuestionList":
					// A null parse result shows the no-data state with empty text and returns.
					EvaluationEntity entity = JsonUtil.parseData(event.getResponse(), EvaluationEntity.class);
					if (entity == null) {
						iEvaluationView.hideLoading();
						iEvaluationView.showError();
						iEvaluationView.setTextNoData("");
						iEvaluationView.setImageNoData();
						return;
					}
					if (entity.getRetcode() != 0) {
						// A non-zero code shows the no-data state with the server's message.
						// Retcode 1000 also clears the cached login and token and opens login.
						iEvaluationView.hideLoading();
						iEvaluationView.showError();
						iEvaluationView.setTextNoData(entity.getMessage());
						iEvaluationView.setImageNoData();
						if(entity.getRetcode() == 1000) {
							DoctorApplication.userCache.setLogin(false);
							DoctorApplication.userCache.setToken("");
							iBaseView.go2Login();
						}
						return;
					}
					// A zero retcode with a null or empty list still counts as no data and shows
					// the server message. For example, a reply with retcode 0 and 0 items shows
					// the no-data image, not an empty list.
					if (entity.getData() == null || (entity.getData() != null && entity.getData().size() == 0)) {
						iEvaluationView.hideLoading();
						iEvaluationView.showError();
						iEvaluationView.setTextNoData(entity.getMessage());
						iEvaluationView.setImageNoData();
						return;
					}
					if (entity.getData() != null) {
						iEvaluationView.hideLoading();
						iEvaluationView.showList();
						iEvaluationView.updateEvaluation(entity.getData());
					}
					break;
				case "ConsultChat":
					iBaseView.dismissLoading();
					ConversationEntity convstatEntity = JsonUtil.parseData(event.getResponse(), ConversationEntity.class);
					if (convstatEntity == null) {
						// failMsg starts as null, so this path always reports the send_fail
						// string.
						String failMsg = null;
						if (TextUtils.isEmpty(failMsg))
							failMsg = context.getString(R.string.send_fail);
						iEvaluationView.onChatFail(failMsg);
						return;
					}
					if (convstatEntity.getRetcode() != 0) {
						// Retcode 1000 opens login and returns without calling onChatFail.
						if (convstatEntity.getRetcode() == 1000) {
							DoctorApplication.userCache.setLogin(false);
							DoctorApplication.userCache.setToken("");
							iBaseView.go2Login();
							return;
						}
						String retMsg = convstatEntity.getMessage();
						if (TextUtils.isEmpty(retMsg))
							retMsg = context.getString(R.string.send_fail);
						iEvaluationView.onChatFail(retMsg);
						return;
					}
					iEvaluationView.onChatSuccess();
					break;
			}
		} else {
			// Transport errors use the error text and error image instead of the no-data variants.
			if (event.getAction().equals("QuestionList")) {
				String message = event.getError();
				iEvaluationView.hideLoading();
				iEvaluationView.showError();
				iEvaluationView.setTextError(message);
				iEvaluationView.setImageError();
			}

			if (event.getAction().equals("ConsultChat")) {
				iBaseView.dismissLoading();
				String failMessage = event.getError();
				// An empty error string falls back to send_fail, so onChatFail always receives a
				// message.
				if (TextUtils.isEmpty(failMessage))
					failMessage = context.getString(R.string.send_fail);
				iEvaluationView.onChatFail(failMessage);
			}
		}

	}
}
