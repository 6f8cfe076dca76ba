/*
 * Fetches the doctor assistant's setting detail by sending "DoctorAssistantSettingDetail" with a
 * new, empty body. requestCode goes only onto the inherited event's type, set before
 * sendData2Service is called.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONObject;

public class DoctorAssistantSettingDetailLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "DoctorAssistantSettingDetail";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Sends an empty body. requestCode only tags the reply event and never reaches the server.
     */
    public void getAssistDetail(int requestCode){
        jsonObject = new JSONObject();
        event.setType(requestCode);
        sendData2Service();
    }
}
