/*
 * Records the execution of one follow-up by sending "ExecuteFollowUp" with the visit, remark,
 * reminder and next-visit values in one new body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowUpExecLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "ExecuteFollowUp";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * All nine values are sent as given. The presenter's short overload passes "", 0 and 0 for
     * remindId, remindTemplateId and nextVisitTime, and its last argument lands in status.
     */
    public void execFollowUpDetail(int id, int visitWay, String remark, long visitTime, int groupId, String remindId, int remindTemplateId, long nextVisitTime, int status){
        jsonObject = new JSONObject();
        // Keys are put in parameter order. The two time values are longs, so a value above
        // 2,147,483,647 is sent intact.
        try {
            jsonObject.put("id", id);
            jsonObject.put("visitWay", visitWay);
            jsonObject.put("remark", remark);
            jsonObject.put("visitTime", visitTime);
            jsonObject.put("groupId", groupId);
            // A null remindId leaves that key out of the body, since org.json's put removes a key
            // given null.
            jsonObject.put("remindId", remindId);
            jsonObject.put("remindTemplateId", remindTemplateId);
            jsonObject.put("nextVisitTime", nextVisitTime);
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
