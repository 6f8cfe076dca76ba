/*
 * Fetches a page of the doctor feedback list under doctorFeedbackInfoList. getFeedBack fixes the
 * page size at 10 and takes only the page number from the caller.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFeedBackLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "doctorFeedbackInfoList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getFeedBack(int pageNo){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("pageSize", 10);
            jsonObject.put("pageNo",pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
