/*
 * Sends the RecheckInfoList query. Both public methods first run buildBody, which swaps the shared
 * jsonObject for a new queryTypeInfo array plus queryKey. They then set the type on the inherited
 * event, and only after that call sendData2Service. getEntity returns whichever body the most
 * recent call built.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;
import com.vellator.doctor.entity.Inspect.RecheckInfoListQueryTypeInfoRequestData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the recheck reminder query, in the same shape as the inspection appointment query. Both
 * public methods send the same body and differ only in the event type they set.
 */
public class RecheckInfoListLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "RecheckInfoList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * The reply event is tagged with the first entry's status, so queryTypeInfo must hold at least
     * one entry.
     */
    public void getRecheckInfoList(List<RecheckInfoListQueryTypeInfoRequestData> queryTypeInfo, String queryKey){
        // buildBody runs before get(0). With an empty list, jsonObject has already been replaced
        // when get(0) throws IndexOutOfBoundsException, and sendData2Service is never reached.
        buildBody(queryTypeInfo, queryKey);
        event.setType(queryTypeInfo.get(0).status);
        sendData2Service();
    }

    /**
     * Same body as getRecheckInfoList, but the event type is always 0.
     */
    public void getRecheckInfoListFirst(List<RecheckInfoListQueryTypeInfoRequestData> queryTypeInfo, String queryKey){
        buildBody(queryTypeInfo, queryKey);
        event.setType(0);
        sendData2Service();
    }

    /**
     * Each entry becomes one {pageNo, pageSize, status} object, kept in list order. A null
     * queryKey leaves that key out of the body.
     */
    private void buildBody(List<RecheckInfoListQueryTypeInfoRequestData> queryTypeInfo, String queryKey){
        JSONArray array = new JSONArray();
        // Each entry gives one object. For example, entries with status 1 and then 2 give
        // [{pageNo, pageSize, status:1}, {pageNo, pageSize, status:2}].
        for (int i = 0; i < queryTypeInfo.size(); i++) {
            JSONObject status = new JSONObject();
            try {
                status.put("pageNo", queryTypeInfo.get(i).pageNo);
                status.put("pageSize", queryTypeInfo.get(i).pageSize);
                status.put("status", queryTypeInfo.get(i).status);
                array.put(status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A new object is started on every call, so no keys from an earlier request on this
        // instance survive into the new body.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("queryTypeInfo", array);
            jsonObject.put("queryKey", queryKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
