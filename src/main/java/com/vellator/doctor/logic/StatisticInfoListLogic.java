/*
 * Sends the StatisticInfoList command. requestStatisticInfoList builds a fresh body of pageNo,
 * pageSize and type, tags the inherited event with type, and then calls sendData2Service.
 * getEntity returns the body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticInfoListLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "StatisticInfoList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * type (the ranking) is both sent and set as the event type.
     */
    public void requestStatisticInfoList(int pageNo, int pageSize, int type){
        jsonObject = new JSONObject();
        try {
            // The paging values are passed through unchecked, so a pageNo of 0 is sent as 0.
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event type is set after the body is built and before sendData2Service is called.
        event.setType(type);
        sendData2Service();
    }
}
