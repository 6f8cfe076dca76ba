/*
 * Sends the SmsVerificationCode command. getSMSVerificationCode puts mobile and password into a
 * fresh jsonObject and then calls sendData2Service, and getEntity returns that body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsVerificationCodeLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "SmsVerificationCode";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * The login screen passes the user name and the password.
     */
    public void getSMSVerificationCode(String mobile, String password){
        jsonObject = new JSONObject();
        try {
            // Either string left null drops its key from the body rather than sending a JSON null.
            jsonObject.put("mobile", mobile);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
