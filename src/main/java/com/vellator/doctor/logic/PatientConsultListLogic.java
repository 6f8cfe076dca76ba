/*
 * Requests a page of the patient consult list under the PatientConsultList command, filtered by
 * type, serviceId and messageType.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientConsultListLogic extends BaseLogic {


    @Override
    public String getCommand() {
        return "PatientConsultList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getConsultList(int type,int pageSize,int pageNo,String serviceId,String messageType){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("type",type);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("pageNo",pageNo);
            jsonObject.put("serviceId",serviceId);
            jsonObject.put("messageType",messageType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // type is both sent in the payload and stamped on the inherited event, so the event
        // carries the same list type the request asked for. A null serviceId or messageType is
        // left out of the payload.
        event.setType(type);
        sendData2Service();

    }
}
