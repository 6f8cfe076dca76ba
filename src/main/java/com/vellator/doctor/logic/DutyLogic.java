/*
 * Requests the doctor's duty list by sending the "DutyList" command through BaseLogic. The body is
 * a new, empty JSONObject on each call, so no earlier keys are sent.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONObject;

public class DutyLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "DutyList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Sends an empty body; the token identifies the doctor whose weekly duties come back.
     * The command name appears nowhere in the code: no constant or handler names it.
     */
    public void getDuties(){
        jsonObject = new JSONObject();
        sendData2Service();
    }
}
