/*
 * Sends the "SolveAdvisory" command with the nine values that close one consult. The body is built
 * fresh in the inherited jsonObject field, and getEntity returns it.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class CloseQuestionLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "SolveAdvisory";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Closes and archives one consult. tags is a comma-joined id list; a null other leaves that key
     * out of the body.
     */
    public void onCloseQuestion(int groupId, String patientId, int consultId, int isOwn, int isFocus, String tags, String question, String other, long serviceRecordId){
        jsonObject = new JSONObject();
        // If any put throws, the exception is only printed and the request still goes out with the
        // keys put before it. For example, a failure at tags would send only the first five keys.
        try {
            jsonObject.put("groupId", groupId);
            jsonObject.put("patientId", patientId);
            jsonObject.put("consultId", consultId);
            jsonObject.put("isOwn", isOwn);
            jsonObject.put("isFocus", isFocus);
            jsonObject.put("tags", tags);
            jsonObject.put("question", question);
            jsonObject.put("other", other);
            jsonObject.put("serviceRecordId", serviceRecordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
