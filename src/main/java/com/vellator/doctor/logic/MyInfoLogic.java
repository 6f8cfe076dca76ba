/*
 * Loads the doctor's own info by sending the "MyInfo" command through BaseLogic, with a new, empty
 * JSON body on each call.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONObject;

public class MyInfoLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "MyInfo";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Sends an empty body; the token identifies the doctor.
     */
    public void requestMyInfo(){
        jsonObject = new JSONObject();
        sendData2Service();
    }
}
