/*
 * Requests a page of earlier chat records for one consult. getConversationHistory fills the shared
 * jsonObject from the Consult and the paging values, then sends it under the ConsultHistory
 * command.
 */
package com.vellator.doctor.logic;

import com.base.model.Consult;
import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拉取历史聊天记录
 */
public class ConversationHistoryLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "ConsultHistory";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Unlike the chat request, flag is not stamped on the event here. It only chooses whether the
     * real consultId or 0 goes into the payload; for example, flag 2 sends consultId 0.
     */
    public void getConversationHistory(int pageSize, int type, long queryTime,Consult consult,int flag){
       jsonObject = new JSONObject();
        try {
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("type", type);
            jsonObject.put("patientId", consult.personId);
            jsonObject.put("groupId", consult.groupId);
            jsonObject.put("queryTime", queryTime);
            jsonObject.put("serviceRecordId",consult.serviceRecordId);
            // consultId is only sent for flag 3
            jsonObject.put("consultId",(flag == 3) ? consult.consultId : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();

    }


}
