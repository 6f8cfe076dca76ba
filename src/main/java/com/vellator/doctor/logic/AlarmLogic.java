/*
 * Sends the warningList command with two numbers, beginDoctorId and pageCount. Each getAlarm call
 * builds a fresh jsonObject, which getEntity returns.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "warningList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getAlarm(int beginDoctorId, int pageCount){
        // For getAlarm(0, 20) the body is {"beginDoctorId":0,"pageCount":20}.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("beginDoctorId", beginDoctorId);
            jsonObject.put("pageCount", pageCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
