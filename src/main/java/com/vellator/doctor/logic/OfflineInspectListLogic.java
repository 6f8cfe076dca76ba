/*
 * Loads one page of the "ActVisitList" list, sending paging, uploadState, an optional service id
 * and an optional search key in a new body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineInspectListLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "ActVisitList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * A null serviceId or queryKey leaves that key out of the body.
     */
    public void getList(int pageSize, int pageNo, int uploadState, String serviceId, String queryKey){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageNo", pageNo);
            // Unlike the follow-up and evaluation lists, no event type is set here, so uploadState
            // reaches only the body.
            jsonObject.put("uploadState", uploadState);
            jsonObject.put("serviceId", serviceId);
            jsonObject.put("queryKey", queryKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
