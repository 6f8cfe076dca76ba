/*
 * Saves the doctor assistant's stick-top and silence settings by sending "DoctorAssistantOperate"
 * with stickTop, silence and type in a new body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorAssistantOperateLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "DoctorAssistantOperate";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * stickTop and silence are 1 (on) or 2 (off); type 1 comes from the settings screen, 2 closes
     * the assistant row in the inbox.
     */
    public void assistSetting(int stickTop, int silence, int type){
        jsonObject = new JSONObject();
        // The three ints are sent as given, with no check against the 1/2 values. For example, (1,
        // 2, 1) sends stickTop 1, silence 2 and type 1.
        try {
            jsonObject.put("stickTop", stickTop);
            jsonObject.put("silence", silence);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
