/*
 * Sends the ActVisitDetail command for one report. getDetail puts the report id under "id" in a
 * fresh jsonObject inherited from BaseLogic, then sends it; getEntity returns that same object.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class ActVisitRptDetailLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "ActVisitDetail";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getDetail(String rptId){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("id", rptId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
