/*
 * Sends the NewsInfoList command. getInfoList builds a fresh body of categoryId, pageNo, pageSize,
 * keyword and queryKey, sets the inherited event's type, and then calls sendData2Service.
 * getEntity returns that body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class VellatorNewsLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "NewsInfoList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * keyword carries the publishTime cursor (empty for the first page). type only tags the reply
     * event and never reaches the server.
     */
    public void getInfoList(String categoryId, int pageNo, int pageSize, String keyword, String queryKey, int type){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("categoryId", categoryId);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            // An empty keyword is still sent as an empty string. Only a null keyword or queryKey
            // leaves its key out.
            jsonObject.put("keyword", keyword);
            jsonObject.put("queryKey", queryKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The type is set before sendData2Service, so it is already on the event when the request
        // goes out.
        event.setType(type);
        sendData2Service();
    }
}
