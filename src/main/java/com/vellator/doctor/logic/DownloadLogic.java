/*
 * Wraps the inherited downloadFile so that a caller can fetch a url to a local path, with or
 * without a callback.
 */
package com.vellator.doctor.logic;

import com.vellator.doctor.base.BaseLogic;
import com.vellator.doctor.callback.CallBackInterface;

import org.json.JSONObject;

/**
 * Downloads a file by a plain GET of url, written to path. No envelope is built and no reply
 * event is posted; only the callback, when given, hears of progress and success.
 */
public class DownloadLogic extends BaseLogic {
    @Override
    public String getCommand() {
        return "download";
    }

    @Override
    public JSONObject getEntity() {
        return jsonObject;
    }

    public void download(String url, String path){
        // The two-argument form only delegates, passing null for the callback.
        download(url, path, null);
    }

    public void download(String url, String path, CallBackInterface callBackInterface){
        downloadFile(url, path, callBackInterface);
    }
}
