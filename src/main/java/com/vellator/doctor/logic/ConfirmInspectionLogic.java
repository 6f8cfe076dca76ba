/*
 * Confirms one inspection by sending the "ConfirmInspection" command with its inspectId in the
 * body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmInspectionLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "ConfirmInspection";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void confirmInspection(long inspectId){
        // A new JSONObject on each call keeps keys from an earlier request on this instance out of
        // the body.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("inspectId", inspectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
