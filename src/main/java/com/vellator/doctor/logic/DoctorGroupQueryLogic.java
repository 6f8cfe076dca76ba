/*
 * Queries one patient within one doctor group by sending "DoctorGroupQuery" with patientId and
 * groupId.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorGroupQueryLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "DoctorGroupQuery";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void doctorGroupQuery(String patientId, int groupId){
        // A null patientId leaves only groupId in the body, because org.json's put removes a key
        // whose value is null.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("patientId", patientId);
            jsonObject.put("groupId", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
