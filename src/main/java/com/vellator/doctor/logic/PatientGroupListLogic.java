/*
 * Loads patient groups or group members by sending "PatientGroupList" with the keyword, groupId
 * and paging values in a new body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientGroupListLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "PatientGroupList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * groupId is both sent and set as the event type: -1 asks for the group overview, -2 searches
     * all groups, any other value pages one group.
     */
    public void getPatientGroupList(String keyword, int groupId, int pageSize, int pageNo){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("keyword", keyword);
            jsonObject.put("groupId", groupId);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, getPatientGroupList("an", -2, 20, 1) sends groupId -2 with keyword "an" and
        // sets event type -2. Negative values pass through unchanged to both.
        event.setType(groupId);
        sendData2Service();
    }
}
