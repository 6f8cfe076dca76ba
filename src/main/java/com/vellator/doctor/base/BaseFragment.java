/*
 * Gives fragments the same prompt layout, progress dialog and toast helpers as the activity base.
 * It also turns lifecycle and hide/show calls into onUserVisible and onUserInvisible callbacks for
 * subclasses. The context field is the host activity, set in onCreate. go2Login opens no screen:
 * it posts a "no_token" BaseEvent on the default EventBus, and this class registers with nothing,
 * so some other subscriber must act on it. showPromptView handles only the loading, empty and
 * error types, and any other value changes nothing.
 */
package com.vellator.doctor.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.base.util.KLog;
import com.vellator.doctor.R;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.util.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements IBaseView {

	protected static final String TAG ="BaseNetFragment" ;
	private LinearLayout mLoadingHint = null;
	private LinearLayout mAfterLodingHint = null;
	private ImageView mHintImage = null;
	private TextView mHintTxt = null;
	public static final int PROMPT_TYPE_LOADING = 0;
	public static final int PROMPT_TYPE_NODATA = 1;
	public static final int PROMPT_TYPE_ERROR = 2;
	public LinearLayout promptView;//请求数据提示布局

	public Context context;
	public Context application;
	private OnPromptViewClickListener onPromptViewClickListener = null;
	/**
	 * Becomes true on the first onResume or onHiddenChanged. Until then, onResume itself marks the
	 * fragment visible.
	 */
	private boolean isRuningHiddenChanged = false; //是否已加载了HiddenChanged方法 , 为了第一次不调用同时回调onUserVisible，onUserInvisible
	/**
	 * Holds the last state reported to subclasses. Because of it, a hidden fragment gets no
	 * onUserVisible on resume and no onUserInvisible on pause.
	 */
	private boolean isUserVisible = false;//当前fragment是否为可见

	public void setOnPromptViewClickListener(OnPromptViewClickListener onPromptViewClickListener) {
		this.onPromptViewClickListener = onPromptViewClickListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog and toast helpers use this, so they need onCreate to have run first.
		context = getActivity();
		application = DoctorApplication.getContext();
		// Inflated from the application context with no parent. A subclass must add it to its own
		// view tree.
		promptView = (LinearLayout)LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.net_request_prompt, null);
	}

    public void showPromptView(boolean showProgressBar, String hintString, int promptTpye) {

		mAfterLodingHint = (LinearLayout) promptView
				.findViewById(R.id.after_loding_hint_layout);
		mLoadingHint = (LinearLayout) promptView.findViewById(R.id.loding_hint);
		mHintImage = (ImageView) promptView.findViewById(R.id.hint_image);
		mHintTxt = (TextView) promptView.findViewById(R.id.hint_txt);
		View mProgressBar = promptView.findViewById(R.id.net_request_prompt_progressBar);
		TextView progressbar_text = (TextView) promptView.findViewById(R.id.net_request_prompt_textView);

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
			mHintImage.setClickable(false);
			mHintImage.setImageResource(R.drawable.no_data);
			mHintTxt.setText(hintString);
			mAfterLodingHint.setVisibility(View.VISIBLE);
		} else if (promptTpye == PROMPT_TYPE_ERROR) {// 加载错误后显示提示语、图标，点击图标重新加载数据
			// Taps on the refresh image go to whatever listener is set when the tap happens. A
			// null listener means the tap is ignored.
			promptView.setClickable(true);
			mLoadingHint.setVisibility(View.GONE);
			mAfterLodingHint.setVisibility(View.VISIBLE);
			mHintImage.setImageResource(R.drawable.click_refresh_selector);
			mHintTxt.setText(hintString);
			mHintImage.setClickable(true);
			mHintImage.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(null!=onPromptViewClickListener)
						onPromptViewClickListener.onPromptViewClick(v);
				}
			});
		}
	}


	@Override
	public void finishActivity() {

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

	@Override
	public void onPause() {
		super.onPause();
        // A pause reports invisibility only if the fragment was visible. The flag is left
        // unchanged, so the next onResume reports visibility again.
        if (isUserVisible) {
            onUserInvisible();
        }
	}

	@Override
	public void onResume() {
		super.onResume();
		// Trace: the first resume reports visible. A hide reports invisible and clears the flag. A
		// pause and resume while hidden report nothing. A show reports visible and sets the flag
		// again.
		if (!isRuningHiddenChanged) {//首次执行
			isRuningHiddenChanged = true;
			isUserVisible = true;
			onUserVisible();
		} else if (isUserVisible) {//如果是可见，才回调
			onUserVisible();
		}
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {//隐藏
			if (isUserVisible) {
				isUserVisible = false;
				onUserInvisible();
			}
		} else {
			// Showing reports visible without checking the previous state, and only then records
			// it.
			onUserVisible();
			isUserVisible = true;
		}
		// Setting this here as well means a hide or show before the first resume stops onResume
		// from forcing the fragment visible.
		isRuningHiddenChanged = true;
	}

	/**
	 * These do nothing but log. Subclasses override them to start or stop work as the fragment
	 * becomes visible or invisible to the user.
	 */
	public void onUserVisible(){
		KLog.d("$mTag ===  onUserVisible");
	}

	public void onUserInvisible(){
		KLog.d("$mTag ===  onUserInvisible");
	}


	/**
	 * 请求结果等事件的回调，子类按需重写（需要接收时由子类自己注册EventBus）
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BaseEvent event) {
	}

	/**
	 * 跳转到登录界面
	 */
	@Override
	public void go2Login() {
		// The "no_token" action is the signal to return to login, acted on by whichever subscriber
		// handles BaseEvent.
		BaseEvent event = new BaseEvent("no_token");
        EventBus.getDefault().post(event);
	}

	public void showSoftInputFromWindow(EditText editText){
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		InputMethodManager inputManager =
				(InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(editText, 0);
	}

	public void hideSoftInputFromWindow(EditText editText){
		// Focus is cleared first. The keyboard is then hidden only if the input method service
		// exists, the window's soft input mode is not set to hidden, and the activity still has a
		// focused view.
		editText.clearFocus();
		InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if(inputMethodManager != null && getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				&& getActivity().getCurrentFocus()!=null)inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
