/*
 * Requests the detail of one self-test report by sending a payload that holds only its id under
 * the selfRptDetail command.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSelfTestRptLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "selfRptDetail";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getSelfTestRptDetail(String id){
        jsonObject = new JSONObject();
        try {
            // A null id leaves the key out, because org.json's put removes a key when given a null
            // value.
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }

}
