/*
 * Sends the personalServiceDetail command. requestData puts type into a fresh jsonObject and calls
 * sendData2Service, and getEntity returns that body.
 */
package com.vellator.doctor.logic.explainReport;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportExplainDataLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "personalServiceDetail";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Unlike the list logics, this method goes on to send without setting an event type.
     */
    public void requestData(int type){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
