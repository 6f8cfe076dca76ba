/*
 * Loads one follow-up record by sending "FollowUpDetail" with its numeric id as the only key in a
 * new body. The id is sent as given.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowUpDetailLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "FollowUpDetail";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getFollowUpDetail(int id){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
