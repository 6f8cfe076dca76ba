/*
 * Sends the VideoDetail command. getServiceDetail replaces the shared jsonObject with serviceType
 * and id, then calls sendData2Service, and getEntity returns that body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceDetailLogic extends BaseLogic {
    @Override
    public String getCommand() {
        // The same command goes out for every serviceType; the type travels only inside the body.
        return "VideoDetail";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getServiceDetail(int serviceType, int id){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("serviceType", serviceType);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
