/*
 * Sends the SendAdvice command. sendAdvice replaces the shared jsonObject with patientId, groupId,
 * warningId and content, then calls sendData2Service, and getEntity returns that body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class SendAdviceLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "SendAdvice";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Callers pass the consult's personId, groupId and warningId, then the advice text.
     */
    public void sendAdvice(String patientId, int groupId, int warningId, String content){
        jsonObject = new JSONObject();
        try {
            // A null patientId or content is left out of the body, because org.json removes
            // null-valued keys. The two ints are always present.
            jsonObject.put("patientId", patientId);
            jsonObject.put("groupId", groupId);
            jsonObject.put("warningId", warningId);
            jsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
