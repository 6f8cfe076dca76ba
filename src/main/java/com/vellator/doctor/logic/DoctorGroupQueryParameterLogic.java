/*
 * Fetches the doctor group query parameters by sending "DoctorGroupQueryParameter" through
 * BaseLogic. The body is a new, empty JSONObject on each call, so no state carries over between
 * calls.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONObject;

public class DoctorGroupQueryParameterLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "DoctorGroupQueryParameter";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Sends an empty body; the command alone selects the filter parameters.
     */
    public void getDoctorGroupQueryParameter(){
        jsonObject = new JSONObject();
        sendData2Service();
    }
}
