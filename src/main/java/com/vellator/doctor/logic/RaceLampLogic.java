/*
 * Sends the critical/raceLampList command with a fresh empty payload. getRaceLamp takes no
 * arguments and sets no event type.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONObject;

public class RaceLampLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "critical/raceLampList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getRaceLamp(){
        jsonObject = new JSONObject();
        sendData2Service();
    }
}
