/*
 * Fetches transfer remarks by sending the TransferRemarks command with a fresh empty payload and
 * no event type set.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;

import org.json.JSONObject;

public class TransferRemarkLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "TransferRemarks";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void getTransferRemarks(){
        jsonObject = new JSONObject();
        sendData2Service();
    }
}
