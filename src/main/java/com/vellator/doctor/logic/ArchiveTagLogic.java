/*
 * Requests the archived tag list by sending the "ArchivedTagList" command through the inherited
 * BaseLogic send path, with a new, empty JSON body on each call.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONObject;

public class ArchiveTagLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "ArchivedTagList";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    /**
     * Sends an empty body; the token alone selects the doctor's tags.
     */
    public void getArchiveTag(){
        jsonObject = new JSONObject();
        sendData2Service();
    }
}
