/*
 * Sends the setRptRead command. setReportExplainService writes price, state, freeTrialFlag, the
 * two service time strings and doctorType into a fresh jsonObject, then calls sendData2Service.
 * getEntity returns that body.
 */
package com.vellator.doctor.logic.explainReport;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportExplainServiceLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "setRptRead";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * price is in fen; state and freeTrialFlag are 0 or 1.
     */
    public void setReportExplainService(double price, int state, int freeTrialFlag, String serviceStartTime, String serviceEndTime, int doctorType){
        jsonObject = new JSONObject();
        try {
            // put rejects a NaN or infinite double with JSONException. The catch below then skips
            // every key after price, yet the request is still sent.
            jsonObject.put("price", price);
            jsonObject.put("state", state);
            jsonObject.put("freeTrialFlag", freeTrialFlag);
            // A null start or end time leaves that key out; the strings are sent without format
            // checks.
            jsonObject.put("serviceStartTime", serviceStartTime);
            jsonObject.put("serviceEndTime", serviceEndTime);
            jsonObject.put("doctorType", doctorType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
