/*
 * Queries a consult's service state by sending "ConsultServiceStateQuery" with the consult id,
 * group id and patient id.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultServiceStateQueryLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "ConsultServiceStateQuery";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Callers pass the consult's consultId, groupId and personId, in that order.
     */
    public void consultServiceStateQuery(long consultId, int groupId, String patientId){
        jsonObject = new JSONObject();
        try {
            // consultId is a long here, while ConsultWithdrawLogic takes it as an int; both send
            // it under the same key.
            jsonObject.put("consultId", consultId);
            jsonObject.put("groupId", groupId);
            jsonObject.put("patientId", patientId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
