/*
 * Sends the myRptRead command. getMyExplainReport puts state into a fresh jsonObject, sets the
 * same value as the inherited event's type, and then calls sendData2Service. getEntity returns the
 * body.
 */
package com.vellator.doctor.logic.explainReport;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class MyExplainReportListLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "myRptRead";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * state 1 lists finished readings, 2 unfinished ones; it is also the reply event's type.
     */
    public void getMyExplainReport(int state){
        // The state is written into the body first; the event type is set only after the body is
        // complete.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the reply carries the state, so each list can tell its own replies
        event.setType(state);
        sendData2Service();
    }
}
