/*
 * Serves as the base of request classes. Each subclass names a command and a JSON entity, and
 * getContextJsonObj wraps that entity in an envelope holding the app version, a device string, the
 * request time, the token and device fields. sendData2Service and uploadFile send the envelope
 * through HttpUtil together with the shared BaseEvent. Before sending, they stamp the event with
 * the command and clear its error.
 */
package com.vellator.doctor.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.vellator.doctor.callback.CallBackInterface;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.network.http.HttpUtil;
import com.vellator.doctor.util.PhoneUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.lang.reflect.Modifier;
import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLogic{

	public JSONObject jsonObject;
	public abstract String getCommand();
	public abstract JSONObject getEntity();

	protected BaseEvent event;

	private Gson mGson ;

	public BaseLogic(){
		// On API 23 and later Gson also skips final fields. The default Gson already skips static
		// and transient ones.
		if (Build.VERSION.SDK_INT>=23){
			mGson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL,
					Modifier.TRANSIENT, Modifier.STATIC).create();
		}else {
			mGson = new Gson() ;
		}

		event = new BaseEvent();
	}

	public String getData(){
		return bean2Json(getEntity());
	}

	public String bean2Json(Object obj){
		return mGson.toJson(obj);
	}

	/**
	 * 发送数据
	 */
	public void sendData2Service(){
		event.setAction(getCommand());
		// The error is cleared first so a failure from an earlier call does not stay on the reused
		// event. If sending throws, a message is recorded on the event and the exception is not
		// rethrown.
		event.setError("");

		try {
			HttpUtil.getInstance().sendDataToServer(getContextJsonObj().toString(), event, getCommand());
		} catch (Exception e) {
			event.setError("网络连接失败");
		}
	}

	/**
	 * 上传文件
	 */
	public void uploadFile(File file, String url){
		event.setAction(getCommand());
		event.setError("");
		HttpUtil.getInstance().upload(file, getContextJsonObj().toString(), url, event);
	}

	/**
	 * 下载文件
	 */
	public void downloadFile(String url, String fileName, CallBackInterface callback){
		event.setAction(getCommand());
		event.setError("");
		HttpUtil.getInstance().download(url, fileName, callback);
	}

	/**
	 * 组装所有数据
	 */
	public JSONObject getContextJsonObj() {

		String androidVersion = Build.VERSION.RELEASE;
		String version = "";

		//获取AppVersion
		Context context=DoctorApplication.getContext();
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
			// If the lookup fails, version stays an empty string.
			version = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Example: release "13" gives the 10-character prefix "android13_". Adding a 25-character
		// model makes 35 characters, which are cut to the first 30.
		String appid = "android" + androidVersion + "_" + android.os.Build.MODEL;
		if (appid.length() > 30) {
			appid = appid.substring(0, 30);
		}

		// The request time is 14 digits, from year to second, in the device's default time zone.
		String sessionid = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("version", version);
			jsonObject.put("appId", appid);
			jsonObject.put("reqtime", sessionid);
			jsonObject.put("token" , DoctorApplication.userCache.getToken());
			jsonObject.put("uuid", PhoneUtil.getIMEI());
			jsonObject.put("data", getEntity());
			jsonObject.put("DeviceType", "3");
			jsonObject.put("DeviceFingerprint", DoctorApplication.userCache.getToken());

		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return jsonObject;
	}
}
