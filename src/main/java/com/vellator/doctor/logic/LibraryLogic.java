/*
 * Searches the knowledge base by sending "KnowbaseQuery" with a keyword, a category type and
 * paging values in a new body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class LibraryLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "KnowbaseQuery";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * type (the library category) is both sent and set as the event type, so each category tab
     * can tell its own replies apart.
     */
    public void getLibraryDetail(String keyword, int type, int pageSize, int pageNo){
        jsonObject = new JSONObject();
        try {
            jsonObject.put("keyword", keyword);
            jsonObject.put("type", type);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The type is set only after the puts, so a failed put still leaves the event tagged. For
        // example, type 3 sends "type": 3 and sets event type 3.
        event.setType(type);
        sendData2Service();
    }
}
