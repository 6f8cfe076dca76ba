/*
 * Sends the CardToUdesk command for one consult (the class comment's 转移咨询 means "transfer
 * consultation") with its consultId, personId and groupId and the caller's content, type, remarks
 * and descriptions. The queryTime comes from the application's user cache, not from the caller.
 */
package com.vellator.doctor.logic;

import com.base.model.Consult;
import com.vellator.doctor.base.BaseLogic;
import com.vellator.doctor.base.DoctorApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：转移咨询
 */

public class TransferCustomerLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "CardToUdesk";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getCardToUdesk(Consult consult, String content,String type, String remarks, String descriptions){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("consultId", consult.consultId);
            jsonObject.put("patientId", consult.personId);
            jsonObject.put("groupId", consult.groupId);
            // DoctorApplication.userCache must be set before this call, because queryTime is
            // whatever getConsultChatMaxTime returns when the transfer is sent.
            jsonObject.put("queryTime", DoctorApplication.userCache.getConsultChatMaxTime());
            jsonObject.put("content",content);
            jsonObject.put("type", type);
            jsonObject.put("remarks", remarks);
            jsonObject.put("descriptions",descriptions);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
