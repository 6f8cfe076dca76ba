/*
 * Sends the doctorEvaluation command with a fresh empty payload, after stamping the caller's type
 * on the inherited event.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONObject;

public class DoctorEvaluationLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "doctorEvaluation";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getDoctorEvaluation(int type){
        jsonObject = new JSONObject();
        event.setType(type);
        sendData2Service();
    }
}
