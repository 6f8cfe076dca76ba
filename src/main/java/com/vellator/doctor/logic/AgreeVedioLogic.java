/*
 * Sends the AgreeVideo command with serviceId and id, both as numbers. Each agreeVedio call builds
 * a new jsonObject, so getEntity returns only the latest body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreeVedioLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "AgreeVideo";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void agreeVedio(int serviceId, int id){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("serviceId", serviceId);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
