/*
 * Fetches the appointment filter conditions by sending "InspectionAppointmentFilterCondition" with
 * a new, empty body on each call. Nothing from the caller reaches the request.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONObject;

public class InspectionAppointmentFilterConditionLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "InspectionAppointmentFilterCondition";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Sends an empty body; the reply lists the companies and types the appointment list can be
     * filtered by.
     */
    public void getInspectionAppointmentFilterCondition(){
        jsonObject = new JSONObject();
        sendData2Service();
    }
}
