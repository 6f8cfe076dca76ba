/*
 * Sends "ConsultWithdraw" with the consult and reply ids, in a new body on each call.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultWithdrawLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "ConsultWithdraw";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Withdraws one chat message, named by its consult and reply ids.
     */
    public void consultWithdraw(int consultId, int replyId){
        jsonObject = new JSONObject();
        // The catch only prints, and sendData2Service runs whether or not a put failed.
        try {
            jsonObject.put("consultId", consultId);
            jsonObject.put("replyId", replyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
