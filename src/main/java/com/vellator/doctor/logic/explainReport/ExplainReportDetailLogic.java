/*
 * Sends the rptReadLog command. getExplainReportDetail replaces the shared jsonObject with a body
 * holding only the int id, calls sendData2Service, and getEntity returns that body.
 */
package com.vellator.doctor.logic.explainReport;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class ExplainReportDetailLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "rptReadLog";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getExplainReportDetail(int id){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
