/*
 * Loads one page of consults by sending "ConsultList" with pageNo and pageSize, both sent as given
 * with no range check.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultListLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "ConsultList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getConsultList(int pageNo, int pageSize){
        // pageNo comes first here, unlike the list logics in this package that take pageSize
        // first.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
