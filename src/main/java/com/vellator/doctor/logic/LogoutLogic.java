/*
 * Ends the session by sending the "SignOut" command through BaseLogic with a new, empty JSON body.
 * Nothing else in this class changes.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONObject;

public class LogoutLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "SignOut";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Sends an empty body; the token in the envelope is the session being ended.
     */
    public void logout(){
        jsonObject = new JSONObject();
        sendData2Service();
    }
}
