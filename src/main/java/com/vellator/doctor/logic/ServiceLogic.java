/*
 * Sends the ServiceList command. getServices replaces the shared jsonObject with queryTime,
 * patientId, groupId and pageSize, calls sendData2Service, and getEntity returns that body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "ServiceList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getServices(int queryTime, String patientId, int groupId, int pageSize){
        jsonObject = new JSONObject();
        try {
            // queryTime and pageSize are sent as given, with no range check, so zero or negative
            // values reach the server unchanged.
            jsonObject.put("queryTime", queryTime);
            jsonObject.put("patientId", patientId);
            jsonObject.put("groupId", groupId);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
