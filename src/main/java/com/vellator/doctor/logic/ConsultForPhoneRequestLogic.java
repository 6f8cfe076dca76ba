/*
 * Sends the "Callback" command with a single relationId key, the same key the phone consult query
 * in this package sends.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultForPhoneRequestLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "Callback";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void sendConsultForPhoneRequest(String relationId){
        // A null relationId leaves the body empty, since org.json's put drops a key given null.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("relationId", relationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
