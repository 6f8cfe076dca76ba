/*
 * Provides shared screen behaviour for the app's activities through IBaseView: a progress dialog,
 * toasts, keyboard helpers, and a loading/empty/error prompt layout that onCreate inflates and
 * showPromptView switches. dispatchTouchEvent hides the soft keyboard when a press lands outside
 * the focused EditText. onResume and onPause report page start and end to StatService under the
 * name each subclass returns from getBaiduCountPageName, unless the privacy flag is set.
 * Subclasses register with EventBus themselves, and onDestroy unregisters. getResources pins the
 * font scale to 1 so sp sizes ignore the system font setting.
 */
package com.vellator.doctor.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mobstat.StatService;
import com.base.util.NetUtils;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.LoginActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.util.DialogUtils;
import com.githang.statusbar.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

	/**
	 * Both onResume and onPause read this name. As long as it returns a constant, a page's start
	 * and end events are reported under one name.
	 */
	protected abstract String getBaiduCountPageName();

	/**
	 * Subclasses set this to false to stop dispatchTouchEvent from hiding the keyboard on outside
	 * presses.
	 */
	public boolean hideSoft = true;
	/**
	 * Set to this in onCreate. The dialog and toast helpers pass it, so they need onCreate to have
	 * run.
	 */
	private Context context;
	/**
	 * The DoctorApplication instance from getContext(), set in onCreate.
	 */
	public Context application;
	/**
	 * Loaded from assets in onCreate for subclasses to apply to their views.
	 */
	protected Typeface mTypeFace;

	//加载数据的几种状态：加载中、加载为空、加载错误、加载为空（不显示图标）

	private LinearLayout mLoadingHint = null;

	private LinearLayout mAfterLodingHint = null;

	private ImageView mHintImage = null;

	private TextView mHintTxt = null;
	/**
	 * Values for the promptTpye argument of showPromptView.
	 */
	public static final int PROMPT_TYPE_LOADING = 0;
	public static final int PROMPT_TYPE_NODATA = 1;
	public static final int PROMPT_TYPE_ERROR = 2;
	public static final int PROMPT_TYPE_NODATA_LIBRARY = 3;



	/**
	 * Inflated with no parent in onCreate. Nothing here attaches it, so a subclass must add it to
	 * its own layout before any prompt state can be seen.
	 */
	public LinearLayout promptView;//请求数据提示布局

	/**
	 * Receives taps on the error-state refresh image. It may stay null, and then such taps do
	 * nothing.
	 */
	private OnPromptViewClickListener onPromptViewClickListener = null;

	public void setOnPromptViewClickListener(OnPromptViewClickListener onPromptViewClickListener) {
		this.onPromptViewClickListener = onPromptViewClickListener;
	}

    /**
     * Looks up the child views on each call, so it needs promptView from onCreate. A type other
     * than the four constants changes nothing. The type 3 branch hides the image, and only the
     * type 2 branch shows it again.
     */
    public void showPromptView(boolean showProgressBar, String hintString, int promptTpye) {

		mAfterLodingHint = (LinearLayout) promptView
				.findViewById(R.id.after_loding_hint_layout);
		mLoadingHint = (LinearLayout) promptView.findViewById(R.id.loding_hint);
		mHintImage = (ImageView) promptView.findViewById(R.id.hint_image);
		mHintTxt = (TextView) promptView.findViewById(R.id.hint_txt);
		View mProgressBar = promptView.findViewById(R.id.net_request_prompt_progressBar);
		TextView progressbar_text = (TextView) promptView.findViewById(R.id.net_request_prompt_textView);


		// In the loading state only the progress row shows, and showProgressBar decides whether
		// the spinner appears. The text goes into the progress label, not the hint label.
		if (promptTpye == PROMPT_TYPE_LOADING) {// 加载中

			mLoadingHint.setVisibility(View.VISIBLE);
			mAfterLodingHint.setVisibility(View.GONE);
			if (showProgressBar) {
				mProgressBar.setVisibility(View.VISIBLE);
			} else {
				mProgressBar.setVisibility(View.GONE);
			}

			progressbar_text.setText(hintString);
		} else if (promptTpye == PROMPT_TYPE_NODATA) {// 加载为空

			mLoadingHint.setVisibility(View.GONE);
			// Turning clickability off undoes what an earlier error state turned on, so the
			// empty-state image ignores taps even though its click listener remains.
			mHintImage.setClickable(false);
			mHintImage.setImageResource(R.drawable.no_data);
			mHintTxt.setText(hintString);
			mAfterLodingHint.setVisibility(View.VISIBLE);
		} else if (promptTpye == PROMPT_TYPE_ERROR) {// 加载错误后显示提示语、图标，点击图标重新加载数据

			// The click handler reads onPromptViewClickListener when the tap happens, so a
			// listener set after this call still receives it.
			promptView.setClickable(true);
			mLoadingHint.setVisibility(View.GONE);
			mAfterLodingHint.setVisibility(View.VISIBLE);
			mHintImage.setImageResource(R.drawable.click_refresh_selector);
			mHintImage.setVisibility(View.VISIBLE);
			mHintTxt.setText(hintString);
			mHintImage.setClickable(true);
			mHintImage.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(null!=onPromptViewClickListener)
						onPromptViewClickListener.onPromptViewClick(v);
				}
			});
		} else if (promptTpye == PROMPT_TYPE_NODATA_LIBRARY) {// 加载为空，不显示图标

			mLoadingHint.setVisibility(View.GONE);
			mHintImage.setClickable(false);
			mHintImage.setImageResource(R.drawable.no_data);
			mHintImage.setVisibility(View.GONE);
			mHintTxt.setText(hintString);
			mAfterLodingHint.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		application = DoctorApplication.getContext();
		promptView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.net_request_prompt,null);
		mTypeFace = Typeface.createFromAsset(getAssets(), "fonts/LeagueGothic-Regular.otf");
		// SDK_INT above 19 means API 20 or later. Older versions keep the default status bar
		// colour.
		if (Build.VERSION.SDK_INT  > 19) {
			StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white),true);
		}

	}


	/**
	 * 注册EventBus
	 */
	public void registerEventBus() {
		// EventBus rejects a second register call for the same subscriber, so this check lets
		// subclasses call the method more than once.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * 注销EventBus
	 */
	public void unRegisterEventBus() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The isRegistered check makes this call harmless for activities that never registered.
		unRegisterEventBus();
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
		// Null or empty text shows no toast.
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
	 * 点击输入框以外的区域时隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the press that starts a gesture is checked, so moves and releases never hide the
		// keyboard. The event is passed to super in every case, so the touched view still receives
		// it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// 获得当前得到焦点的View
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev) && hideSoft) {
				hideSoft();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 请求结果等事件的回调，子类按需重写（需要接收时由子类自己注册EventBus）
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BaseEvent event) {
	}

	// EventBus注册时至少需要一个订阅方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(NetUtils.MessageEvent messageEvent) {
    }

	public void showSoftInputFromWindow(EditText editText){
		// The field is made focusable before requestFocus, because a view that cannot take focus
		// ignores that request. The input method is then asked to show the keyboard for it.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		InputMethodManager inputManager =
				(InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(editText, 0);
	}

	public void hideSoft(){
		//隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// With nothing focused there is no window token to pass, so the hide call is skipped.
		if (getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 判定是否需要隐藏
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		// Hit test against the focused EditText's rectangle in window coordinates, with all four
		// edges exclusive. Example: a field at (100, 200) sized 300 by 80 needs x strictly between
		// 100 and 400 and y strictly between 200 and 280. A press at (50, 240) returns true and
		// the keyboard hides, while a press at (150, 240) returns false. A focused view that is
		// not an EditText, or no focus at all, returns false.
		if (v instanceof EditText) {
			int[] leftTop = { 0, 0 };
			//获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 跳转到登录界面
	 */
	@Override
	public void go2Login() {
		// Starts the login screen and then finishes this one, so going back does not return here.
		LoginActivity.launchLoginActivity(context);
		finish();
	}

	@Override
	public void finishActivity() {
		finish();
	}

	public int getVersionCode(Context ctx) {
		return getPackageInfo(ctx).versionCode;
	}

	public String getVersionName(Context ctx) {
		return getPackageInfo(ctx).versionName;
	}

	private PackageInfo getPackageInfo(Context ctx) {
		PackageInfo pi = null;
		try {
			PackageManager pm = ctx.getPackageManager();
			// Reads this app's own package entry. Any failure is printed and the method returns
			// null.
			pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			return pi;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This is the same flag that keeps DoctorApplication from calling initSDK. While it is
		// true no page start is sent, and onPause skips the matching end as well.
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

	/**
	 * 解决字体大小被系统修改后界面不对应问题
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		//防止调整字体大小
		if (res != null && res.getConfiguration().fontScale != 1f){
			Configuration newConfig = res.getConfiguration();
			newConfig.fontScale = 1f ;

			res.updateConfiguration(newConfig, res.getDisplayMetrics());
		}
		return res ;
	}
}
