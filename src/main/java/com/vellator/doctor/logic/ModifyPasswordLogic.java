/*
 * Changes the password by sending "UpdatePwd" with the old password, the new password and
 * checkName in a new body.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "UpdatePwd";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void modifyPassword(String oldPassword, String newPassword, String checkName){
        jsonObject = new JSONObject();
        // The values go out exactly as passed, with no hashing or comparison in this class. A null
        // value leaves its key out.
        try {
            jsonObject.put("oldPassword", oldPassword);
            jsonObject.put("newPassword", newPassword);
            jsonObject.put("checkName", checkName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
