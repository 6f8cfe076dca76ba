/*
 * Requests a page of the patient warning history under the PatientWarningList command, using type,
 * paging, abnormalCondition, serviceId and remindType as fields.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientWarningListLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "PatientWarningList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getWarningHistoryList(int type,int pageSize,int pageNo,String abnormalCondition,String serviceId,String remindType){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("type",type);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("pageNo",pageNo);
            jsonObject.put("abnormalCondition",abnormalCondition);
            jsonObject.put("serviceId",serviceId);
            jsonObject.put("remindType",remindType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As in the consult list, type goes both into the payload and onto the inherited event.
        // Any null string field is dropped from the payload by put.
        event.setType(type);
        sendData2Service();
    }

}
