/*
 * Ends a service by sending the "finishVideoService" command with serviceId and type, both ints,
 * in a new body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class FinishServiceLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "finishVideoService";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void finishService(int serviceId, int type){
        jsonObject = new JSONObject();
        // Errors from put are only printed, and sendData2Service runs either way, so a failed put
        // still sends the request.
        try {
            jsonObject.put("serviceId", serviceId);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
