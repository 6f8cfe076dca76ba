/*
 * Requests the category list by sending "Categorylist" with type as a string, unlike most logics
 * here, which send type as an int. A null type yields an empty body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoCategoryLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "Categorylist";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getInfoCategroy(String type){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
