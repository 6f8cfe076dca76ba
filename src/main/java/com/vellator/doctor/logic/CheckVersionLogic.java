/*
 * Asks the server to run its version check by sending the "WhyNot" command through BaseLogic, with
 * a new, empty body held in the shared jsonObject field.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONObject;

public class CheckVersionLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "WhyNot";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Sends an empty body; the server compares the envelope's version field.
     */
    public void checkVersion(){
        jsonObject = new JSONObject();
        sendData2Service();
    }
}
