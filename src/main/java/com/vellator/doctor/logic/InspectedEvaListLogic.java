/*
 * Loads one page of inspected evaluations by sending "InspectedEvaluationList", using the same
 * four keys and event tagging as FollowUpListLogic.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class InspectedEvaListLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "InspectedEvaluationList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * status is both sent and set as the event type, so each list hears only its own replies. A
     * null queryKey leaves that key out of the body.
     */
    public void getList(int pageSize, int pageNo, int status, String queryKey){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("status", status);
            jsonObject.put("queryKey", queryKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Because the event type equals status, requests for status 1 and status 3 carry event
        // types 1 and 3.
        event.setType(status);
        sendData2Service();
    }
}
