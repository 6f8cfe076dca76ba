/*
 * Sends the QueryUserInfo command for one patient. queryUserInfo replaces the shared jsonObject
 * with a body that holds only patientId and then calls sendData2Service, and getEntity returns
 * that same object.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryUserInfoLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "QueryUserInfo";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void queryUserInfo(String patientId){
        jsonObject = new JSONObject();
        try {
            // A null patientId leaves the key out, because org.json drops a key whose value is
            // null on put.
            jsonObject.put("patientId", patientId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
