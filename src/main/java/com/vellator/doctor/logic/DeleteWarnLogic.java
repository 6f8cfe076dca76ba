/*
 * Deletes warnings of one type by sending the "DeleteWaring" command, with the warning ids as a
 * JSON array.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeleteWarnLogic extends BaseLogic {
    /**
     * The command is spelled "DeleteWaring" on the server and is sent as written.
     */
    @Override
    public String getCommand() {
        return "DeleteWaring";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * A null warningIds list (the legacy alarm screen passes one) is sent as an empty array.
     */
    public void deleteWarn(int type, List<Integer> warningIds){
        // The ids are copied into a JSONArray in list order, so [4, 9] becomes "warningIds": [4,
        // 9]. The array is built before the body, so a null list still yields the key with [].
        JSONArray array = new JSONArray();
        if (warningIds != null) {
            for (int i = 0; i < warningIds.size(); i++) {
                array.put(warningIds.get(i));
            }
        }
        jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("warningIds", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
