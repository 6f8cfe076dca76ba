/*
 * Loads the doctor's own info by sending the "doctorInfo" command, which is spelled in lower camel
 * case, with a new, empty body on each call.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONObject;

public class DoctorInfoLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "doctorInfo";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Sends an empty body; the token identifies the doctor.
     */
    public void getDoctorInfo(){
        jsonObject = new JSONObject();
        sendData2Service();
    }
}
