/*
 * Sends the Login command with the account, password and verify code, together with this device's
 * push type from AppUtils and its token from the HwPushLogic singleton.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.push.huawei.HwPushLogic;
import com.vellator.doctor.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginLogic extends BaseLogic {

    @Override
    public String getCommand() {
        return "Login";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void login(String account, String password, String verifyCode) {
        jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
            jsonObject.put("password", password);
            jsonObject.put("verifyCode", verifyCode);
            // Push type and token are read at call time, so the token sent is whatever
            // getHuaweiPushToken returns at that moment; a null token leaves the key out.
            jsonObject.put("pushType", AppUtils.getPushType(DoctorApplication.getContext()));
            jsonObject.put("pushToken", HwPushLogic.getInstance().getHuaweiPushToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
