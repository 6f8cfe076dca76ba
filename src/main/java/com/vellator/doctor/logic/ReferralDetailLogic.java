/*
 * Sends the ReferralDetail command. getReferralDetail replaces the shared jsonObject with a body
 * that holds only the int referralId and calls sendData2Service, and getEntity returns that body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferralDetailLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "ReferralDetail";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getReferralDetail(int referralId){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("referralId", referralId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
