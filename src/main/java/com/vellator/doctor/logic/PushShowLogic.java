/*
 * Sends the "PushShowType" command with one int type in a new body. The type value alone decides
 * what the request asks of the server.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class PushShowLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "PushShowType";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * type 0 reads the setting; 1 hides and 2 shows message details.
     */
    public void getPushShow(int type){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // type is sent as given, and no range check stops values other than 0, 1 or 2.
        sendData2Service();
    }
}
