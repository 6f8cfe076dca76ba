/*
 * Saves a doctor feedback entry for one consult under the doctorFeedbackSave command, taking
 * personId and consultId from the Consult and the reason from the caller.
 */
package com.vellator.doctor.logic;

import com.base.model.Consult;
import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class SendReportLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "doctorFeedbackSave";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void sendReport(Consult consult,String content,String reason) {
        jsonObject = new JSONObject();
        try {
            jsonObject.put("personId", consult.personId);
            jsonObject.put("consultId", consult.consultId);
            // consult must be non-null. The content argument is sent under the key typeName, not
            // content.
            jsonObject.put("typeName", content);
            jsonObject.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();

    }
}
