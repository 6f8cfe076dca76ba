/*
 * Bridges page script in a WebView to native actions, offering a subset of
 * AndroidJavaScriptInterface's calls: in-app detection, generic forwarding to JSFuncs, finishing
 * the activity, token lookup and phone calls. Methods run on the WebView's bridge thread, so
 * WebView and UI work is posted to the main thread. The activity and WebView fixed at construction
 * serve every call. Nothing is broadcast on EventBus here, so pages using this bridge have no
 * title or back-state calls.
 */
package com.vellator.doctor.receiver;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.base.util.JsonUtil;
import com.base.util.KLog;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.common.webview.JSFuncs;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.orhanobut.logger.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

public class DoctorJavaScriptInterface {
    private WebView webView;
    private Activity activity;

    public DoctorJavaScriptInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * 是否在app内
     */
    @JavascriptInterface
    public void isInApp() {
        KLog.a("isInApp");
        // Posted because loadUrl must run on the WebView's thread. The page's getIsInAppCallback
        // receives the string 'true'.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:getIsInAppCallback('true')");
            }
        });
    }

    /**
     * 页面加载结束
     */
    @JavascriptInterface
    public void h5loadFinish() {
        KLog.a("h5loadFinish=");

    }

    /**
     * Reads methodName, callback_methodName and data from the JSON, then invokes the public
     * two-String JSFuncs method of that name with the callback name and the data. Only the three
     * reflection exceptions are caught, and they are only printed.
     */
    @JavascriptInterface
    public void jsCallAPP(String json) {
        KLog.a("json=" + json);
        if (!TextUtils.isEmpty(json)) {
            HashMap<String, Object> map = JsonUtil.parseData(json, HashMap.class);
            String methodName = (String) map.get("methodName");
            String callbackMethodName = (String) map.get("callback_methodName");
            String dataString = JsonUtil.bean2String(map.get("data"));
            String data;
            // Output containing braces means an object or map, which is passed as JSON text. A
            // string or null is passed unchanged, and other values, such as numbers, are passed as
            // their serialized text.
            if (dataString.contains("{") && dataString.contains("}")) {
                data = dataString;
            } else {
                data = map.get("data") == null || map.get("data") instanceof String ? (String) map.get("data") : dataString;
            }
            try {
                JSFuncs jsFuncs = new JSFuncs(webView);
                Method method = jsFuncs.getClass().getMethod(methodName, String.class, String.class);
                method.invoke(jsFuncs, callbackMethodName, data);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 返回
     */
    @JavascriptInterface
    public void back() {
        KLog.a("back");
        activity.finish();
    }

    @JavascriptInterface
    public String getToken() {
        KLog.a("getToken");
        // Read from the app-wide cache on every call and returned directly to the page script.
        String token= DoctorApplication.userCache.getToken();
        Logger.e("H5获取token");
        return token;
    }

    /**
     * 打电话
     */
    @JavascriptInterface
    public void callPhone(final String phoneNum) {
        Logger.e("phoneNum:"+phoneNum);
        // An empty or null number returns silently.
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because the permission flow shows dialogs. A grant places
                // the call at once with ACTION_CALL on a tel: URI; a denial shows a short toast.
                TedPermission.with(webView.getContext())
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {
                                Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setDeniedMessage(activity.getString(R.string.permission_tips))
                        .setGotoSettingButtonText("设置")
                        .setDeniedCloseButtonText("关闭")
                        .setPermissions(Manifest.permission.CALL_PHONE)
                        .check();
            }
        });
    }
}
