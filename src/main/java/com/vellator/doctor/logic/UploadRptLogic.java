/*
 * Sends the ActVisitUpload command. uploadRpt puts id, picUrls and note into a fresh jsonObject
 * and calls sendData2Service, and getEntity returns that body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadRptLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "ActVisitUpload";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * picUrls is the comma-joined list of image URLs already returned by the image upload, so only
     * JSON is sent here.
     */
    public void uploadRpt(String id, String picUrls, String note){
        jsonObject = new JSONObject();
        try {
            // Here id is a String, not an int as in the other logics. Any null among the three
            // strings drops that key from the body.
            jsonObject.put("id", id);
            jsonObject.put("picUrls", picUrls);
            jsonObject.put("note", note);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
