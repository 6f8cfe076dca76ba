/*
 * Lets a page shown in a WebView call into the app and get a result back by running a JavaScript
 * function in that same WebView. A page-facing method such as getClientHTTPHeader computes its
 * result and passes it to doCallback. doCallback, like doCallbackForListener, builds a javascript:
 * URL that calls APP_Callback_JS or APP_Notify_JS_Listener with the method name, a 1/0 flag and a
 * JSON string. Each string goes through escapeJsString so it stays inside its single quotes. The
 * URL is then posted to the WebView held from construction.
 */
package com.vellator.doctor.common.webview;

import android.text.TextUtils;
import android.webkit.WebView;

import com.base.util.JsonUtil;
import com.base.util.KLog;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.cache.AppCache;

import java.util.HashMap;
import java.util.Map;

public class JSFuncs {

    /**
     * Target of every callback URL; set once by the constructor.
     */
    private android.webkit.WebView mWebview;

    public JSFuncs(android.webkit.WebView webview) {
        mWebview = webview;
    }

    /**
     * web端调用APP端的方法后,APP端结果回调方法体
     * @param mothordName 调用APP端的方法名
     * @param success  1=成功，0=失败
     * @param params json字符串
     */
    private void doCallback(String mothordName,final int success,String params){
        // Example: name getClientHTTPHeader, success 1 and params {"a":"b"} give
        // javascript:APP_Callback_JS('getClientHTTPHeader',1,'{\"a\":\"b\"}').
        final String callbackstring = "javascript:APP_Callback_JS('"+escapeJsString(mothordName)+"',"+success+",'"+escapeJsString(params)+"')";
        KLog.a("doCallback-callbackstring="+callbackstring);
        // The load is posted rather than called directly because WebView methods must run on the
        // UI thread, and this method may be reached from another thread.
        mWebview.post(new Runnable() {
            @Override
            public void run() {
                mWebview.loadUrl(callbackstring);
            }
        });
    }
    /**
     * web端调用APP端的监听器方法后，APP端结果回调方法体
     * 用于web端对APP的某些事件的监听的方法
     * @param mothordName 调用APP端的方法名
     * @param success  1=成功，0=失败
     * @param params json字符串
     */
    private void doCallbackForListener(String mothordName,final int success,String params){
        final String callbackstring = "javascript:APP_Notify_JS_Listener('"+escapeJsString(mothordName)+"',"+success+",'"+escapeJsString(params)+"')";
        KLog.a("doCallbackForListener-callbackstring="+callbackstring);
        mWebview.post(new Runnable() {
            @Override
            public void run() {
                mWebview.loadUrl(callbackstring);
            }
        });
    }
    /**
     * 获取请求头
     */
    @JSCallNativeMethodAnnotation(isJSCallNativeMethod = true)
    public void getClientHTTPHeader(String callback_methodName,String data){
        KLog.a("getClientHTTPHeader=callback_methodName"+callback_methodName+"----data="+data);
        String headers =  AppCache.getInstance().getCommonWebviewHeaders();
        KLog.a("getClientHTTPHeader=headers"+headers);
        String headers1 = "";
        HashMap<String,String> params = new HashMap<>();
        // With no cached headers the JSON holds only the two entries that addHeaders adds.
        if(TextUtils.isEmpty(headers)){
            headers1 = JsonUtil.bean2String(addHeaders(params));
        }else{
            // Cached headers are parsed as a JSON object into a HashMap; addHeaders then
            // overwrites any DeviceType or DeviceFingerprint already in it.
            HashMap<String,String> headermap = JsonUtil.parseData(headers, params.getClass());
            headers1 =  JsonUtil.bean2String(addHeaders(headermap));
        }

        // Success is always reported as 1; this method has no failure path.
        doCallback(callback_methodName, 1,headers1);
    }
    /**
     * Escapes a value for a single-quoted JavaScript literal; for example, it's "ok" becomes it\'s
     * \"ok\".
     */
    private static String escapeJsString(String value){
        // String.valueOf turns null into the text null, so a null value never throws here.
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                // U+2028 and U+2029 end a line in JavaScript source, so a raw one would break the
                // literal just as a newline would.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    /**
     * Changes and returns the same map; the token is read from the user cache on each call, so it
     * reflects the current login state.
     */
    private Map addHeaders(Map map){
        map.put("DeviceType", "3");
        map.put("DeviceFingerprint", DoctorApplication.userCache.getToken());
        return map;
    }
}
