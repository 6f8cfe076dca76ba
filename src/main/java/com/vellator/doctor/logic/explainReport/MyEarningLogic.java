/*
 * Sends the myEarning command. getMyEarning replaces the shared jsonObject with a new empty object
 * before calling sendData2Service, so no keys from an earlier call are sent again. getEntity
 * returns that object.
 */
package com.vellator.doctor.logic.explainReport;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONObject;

public class MyEarningLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "myEarning";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Sends an empty body; the token identifies the doctor whose report-reading earnings come
     * back. The command name appears nowhere in the code: no constant or handler names it.
     */
    public void getMyEarning(){
        jsonObject = new JSONObject();
        sendData2Service();
    }
}
