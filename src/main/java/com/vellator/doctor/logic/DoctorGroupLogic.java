/*
 * Requests the doctor group list by sending "DoctorGroupList" through BaseLogic, with a new, empty
 * JSON body on each call.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONObject;

public class DoctorGroupLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "DoctorGroupList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Sends an empty body; the command alone selects the data.
     */
    public void getDoctorGroup(){
        jsonObject = new JSONObject();
        sendData2Service();
    }
}
