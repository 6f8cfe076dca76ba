/*
 * Base for fragment-hosting activities that implements IBaseView. Loading dialogs go through the
 * DialogUtils singleton, toasts are shown only for non-empty text, and go2Login opens the login
 * screen and finishes this one. onResume and onPause bracket each visible period with StatService
 * page start and end calls, using the page name the subclass supplies. The empty event handler
 * gives subclasses a subscriber method to override.
 */
package com.vellator.doctor.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mobstat.StatService;
import com.vellator.doctor.activity.LoginActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.util.DialogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 承载多个Fragment的页面基类（首页、患者服务、排行榜、排班）：加载框、提示、跳转登录和页面统计，
 * 与BaseActivity一致。子类通过getBaiduCountPageName给出统计页面名。
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements IBaseView {

	protected abstract String getBaiduCountPageName();

	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Used by the dialog, toast and login calls; it stays null until onCreate runs.
		context = this;
	}

	@Override
	public void showLoading(String text, boolean cancelable) {
		DialogUtils.getInstance().showProgressDialog(context, text, cancelable);
	}

	@Override
	public void dismissLoading() {
		DialogUtils.getInstance().dismissProgressDialog();
	}

	@Override
	public void showToast(String text) {
		if (!TextUtils.isEmpty(text)) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showEmpty() {

	}

	@Override
	public void showError() {

	}

	/**
	 * 跳转到登录界面
	 */
	@Override
	public void go2Login() {
		LoginActivity.launchLoginActivity(context);
		// Finishing after the launch means going back from the login screen does not return to
		// this activity.
		finish();
	}

	@Override
	public void finishActivity() {
		finish();
	}

	/**
	 * 请求结果等事件的回调，子类按需重写（需要接收时由子类自己注册EventBus）
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BaseEvent event) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 同BaseActivity：未同意隐私政策时不做页面统计，onPause做同样的判断，保证开始和结束成对
		if (DoctorApplication.appCache.getIsPrivacy(true)) {
			return;
		}
		StatService.onPageStart(this, getBaiduCountPageName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (DoctorApplication.appCache.getIsPrivacy(true)) {
			return;
		}
		StatService.onPageEnd(this, getBaiduCountPageName());
	}
}
