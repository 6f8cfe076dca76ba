/*
 * Activities that show web pages call setupWebView once per WebView. It turns on JavaScript and
 * DOM storage, sets the default text encoding to UTF-8, and attaches two bridge objects, each
 * given this activity and the WebView.
 */
package com.vellator.doctor.base;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.vellator.doctor.receiver.AndroidJavaScriptInterface;
import com.vellator.doctor.receiver.DoctorJavaScriptInterface;

/**
 * 网页页面基类：在BaseActivity（加载框、提示、EventBus、页面统计）之上统一设置WebView，
 * 并注册网页调用客户端的两个JS桥。
 */
public abstract class BaseWebActivity extends BaseActivity {

	/**
	 * 设置WebView：开启JavaScript和DOM存储，注册JS桥。
	 * 桥以类名注册（window.AndroidJavaScriptInterface、window.DoctorJavaScriptInterface），
	 * 与桥发出的EventBus消息前缀（类名）一致。
	 */
	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	protected void setupWebView(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");

		// WebView exposes an added interface to pages only from the next page load, so this must
		// run before the page is loaded.
		webView.addJavascriptInterface(new AndroidJavaScriptInterface(this, webView),
				AndroidJavaScriptInterface.class.getSimpleName());
		webView.addJavascriptInterface(new DoctorJavaScriptInterface(this, webView),
				DoctorJavaScriptInterface.class.getSimpleName());
	}
}
