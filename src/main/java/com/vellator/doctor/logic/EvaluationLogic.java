/*
 * Requests the question list for one patient in one group by sending "QuestionList" with patientId
 * and groupId.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "QuestionList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Callers pass the consult's personId and groupId.
     */
    public void getQuestions(String patientId, int groupId){
        jsonObject = new JSONObject();
        // If patientId is null only groupId is sent, as org.json's put removes a key given null.
        try {
            jsonObject.put("patientId", patientId);
            jsonObject.put("groupId", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
