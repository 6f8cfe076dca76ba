/*
 * Builds the consult chat message payload from a Consult and the message fields. It then either
 * sends the payload directly or, when a local file path is given, uploads that file under the same
 * ConsultChat command. getCommand and getEntity report the command name and the payload that
 * onConversationChat last built.
 */
package com.vellator.doctor.logic;

import android.text.TextUtils;

import com.base.model.Consult;
import com.vellator.doctor.base.BaseLogic;
import com.orhanobut.logger.Logger;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationChatLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "ConsultChat";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * consult must be non-null, since its ids are read first. flag is stamped on the inherited
     * event before either branch runs.
     */
    public void onConversationChat(String url, String content, String clientKey, int fileType, long queryTime, Consult consult, String productId, int productType, int flag){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("serviceRecordId",consult.serviceRecordId);
            jsonObject.put("content", content);
            jsonObject.put("fileType", fileType);
            jsonObject.put("queryTime", queryTime);
            jsonObject.put("clientKey", clientKey);
            jsonObject.put("patientId", consult.personId);
            jsonObject.put("groupId", consult.groupId);
            jsonObject.put("productId", productId);
            jsonObject.put("productType", productType);
            jsonObject.put("consultId",consult.consultId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        event.setType(flag);
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty path takes the upload
        // branch, and that branch does not call sendData2Service here.
        if (TextUtils.isEmpty(url)){
            sendData2Service();
        }else {
            Logger.e(url);
            uploadFile(new File(url),getCommand());
        }
    }
}
