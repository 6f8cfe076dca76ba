/*
 * Builds the body for "DoctorGroupOperate" in two steps. The target groups first go into a
 * JSONArray of one-key objects. The patient, source group, operation type, reason and consult are
 * then put beside that array, and the whole body is sent through BaseLogic.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;
import com.vellator.doctor.entity.GroupIdItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submits a triage (operateType 1) or referral (operateType 2) of one patient to the chosen
 * doctor groups.
 */
public class DoctorGroupOperateLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "DoctorGroupOperate";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * groupIds must be non-null; each item becomes one {groupId} object, kept in list order.
     */
    public void doctorGroupOperate(String patientId, int groupId, int operateType, String reason, List<GroupIdItem> groupIds, long consultId){
        JSONArray array = new JSONArray();
        // A null list throws NullPointerException here, before any body is built. An empty list
        // sends "groupIds": [].
        for (int i = 0; i < groupIds.size(); i++) {
            JSONObject item = new JSONObject();
            // An item whose put fails is skipped, not added as an empty object. For example, ids 3
            // and 7 give [{"groupId":3},{"groupId":7}].
            try {
                item.put("groupId", groupIds.get(i).groupId);
                array.put(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        jsonObject = new JSONObject();
        try {
            jsonObject.put("patientId", patientId);
            jsonObject.put("groupId", groupId);
            jsonObject.put("operateType", operateType);
            jsonObject.put("reason", reason);
            jsonObject.put("groupIds", array);
            jsonObject.put("consultId", consultId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
