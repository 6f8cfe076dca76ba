/*
 * Requests one page of the evaluation list by putting pageSize and pageNo into a fresh payload and
 * sending it under the evaluationList command.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationListLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "evaluationList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getEvaluationList(int pageSize,int pageNo){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
