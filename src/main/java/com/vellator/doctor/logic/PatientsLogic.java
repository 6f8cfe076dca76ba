/*
 * Loads one page of patients by sending "PatientList" with the keyword, paging, group and ordering
 * values in a new body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientsLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "PatientList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * orderType is both sent and set as the event type, which is how the list and search presenters
     * tell their replies apart.
     */
    public void getPatients(String keyword, int pageNo, int pageSize, int groupId, int orderType){
        // pageNo comes before pageSize here, the reverse of PatientGroupListLogic. The keys are
        // named, so only the argument order at call sites matters.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("keyword", keyword);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("groupId", groupId);
            jsonObject.put("orderType", orderType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, orderType 2 is sent as "orderType": 2 and sets event type 2.
        event.setType(orderType);
        sendData2Service();
    }
}
