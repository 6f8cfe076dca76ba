/*
 * Fetches API parameters of one kind by sending "ApiParameter" with an int type.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class ParameterLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "ApiParameter";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * type is both sent and set as the event type.
     */
    public void getParameters(int type){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event type is set after the body is built, so a request for type 5 sends "type": 5
        // and carries event type 5.
        event.setType(type);
        sendData2Service();
    }
}
