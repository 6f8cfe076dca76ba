/*
 * Fetches chat phrases by sending "ChatTemplate" with groupId, type and tagId, and tags the
 * inherited event with a type and a subtype.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class PhraseLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "ChatTemplate";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * type is sent and also set as the event type. requestKind only tags the reply event as its
     * subtype and never reaches the server.
     */
    public void getPhrase(int groupId, int type, String tagId, int requestKind){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", groupId);
            jsonObject.put("type", type);
            jsonObject.put("tagId", tagId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both are set after the body is built. For example, getPhrase(4, 1, "7", 2) sends groupId
        // 4, type 1 and tagId "7", and sets event type 1 and subtype 2.
        event.setType(type);
        event.setSubType(requestKind);
        sendData2Service();
    }
}
