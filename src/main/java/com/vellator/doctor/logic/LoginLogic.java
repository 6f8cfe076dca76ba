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

    /**
     * Push type and token are read at call time and sent with the login. A null token drops the
     * "pushToken" key from the body.
     */
    public void login(String name, String phone, String verificationCode) {
        jsonObject = new JSONObject();
        try {
            jsonObject.put("account", name);
            jsonObject.put("password", phone);
            jsonObject.put("verifyCode", verificationCode);
            jsonObject.put("pushType", AppUtils.getPushType(DoctorApplication.getContext()));
            jsonObject.put("pushToken", HwPushLogic.getInstance().getHuaweiPushToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData2Service();
    }
}
