/*
 * Queries the phone consult for one consult and relation by sending "TelConsultQuery" with both
 * ids as strings.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultForPhoneApplyLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "TelConsultQuery";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getConsultForPhoneApplyData(String consultId, String relationId){
        // The body is new on each call. A null id leaves its key out, since org.json's put removes
        // a key given a null value.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("consultId", consultId);
            jsonObject.put("relationId", relationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
