/*
 * Sends the MyInfoNew command with a fresh payload that holds only the caller's weekDay string.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoNewLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "MyInfoNew";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void requestMyInfoNew(String weekDay){
        jsonObject = new JSONObject();
        try {
            // weekDay is passed through unchanged, and a null value leaves the key out of the
            // payload.
            jsonObject.put("weekDay",weekDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
