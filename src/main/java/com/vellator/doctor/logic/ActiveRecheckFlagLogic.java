package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the ActiveRecheckFlag command. activeRecheckFlags copies the ids into a JSON array, builds
 * a fresh jsonObject holding that array and the record id, and sends it; getEntity returns that
 * object.
 */
public class ActiveRecheckFlagLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "ActiveRecheckFlag";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Activates the chosen recheck flags of one report record. flagIds must be non-null; its ids
     * are sent in list order.
     */
    public void activeRecheckFlags(List<Long> flagIds, long recordId){
        // For flagIds [5, 7] and recordId 12 the body is {"flagIds":[5,7],"recordId":12}; an empty
        // list sends an empty array.
        JSONArray array = new JSONArray();
        for (int i = 0; i < flagIds.size(); i++) {
            array.put(flagIds.get(i));
        }
        jsonObject = new JSONObject();
        try {
            jsonObject.put("flagIds", array);
            jsonObject.put("recordId", recordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
