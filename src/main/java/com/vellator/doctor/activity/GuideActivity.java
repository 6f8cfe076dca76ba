/*
 * Shows a fullscreen four-page onboarding pager and then sends the user on into the app.
 * `initViews` picks the tall-screen set of page layouts when the screen's height-to-width ratio is
 * above 1.9, and the normal set otherwise. The start button is shown only on the last page.
 * Tapping it, or pressing back, calls `appCache.setFirst(false, versionCode)`, opens
 * `MainActivity` if the user is logged in or `LoginActivity` if not, and finishes this screen.
 * Only the button path adds the `index` extra.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.GuideAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.base.DoctorApplication;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

	private ViewPager vp;
	private GuideAdapter vpAdapter;
	private List<View> views;
	private Button startUseBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before `setContentView` adds content. Android
		// rejects feature requests made after that point.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);

		// The button's starting visibility comes from the layout. `onPageSelected` changes it only
		// after the first page change.
		startUseBtn = (Button) findViewById(R.id.start);
		startUseBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goHome();
			}
		});

		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(this);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float width = dm.widthPixels;
		float height = dm.heightPixels;

		// Both pixel counts are floats, so the division keeps its fraction. Example: 1080x2340
		// gives about 2.17, which selects the large layouts, while 1080x1920 gives about 1.78,
		// which selects the normal ones.
		float heightRate = height / width;
		views = new ArrayList<View>();
		if (heightRate > 1.9) {
			// Pages are inflated without a parent; the pager's adapter receives them as a list.
			views.add(inflater.inflate(R.layout.frist_large_view, null));
			views.add(inflater.inflate(R.layout.second_large_view, null));
			views.add(inflater.inflate(R.layout.third_large_view, null));
			views.add(inflater.inflate(R.layout.forth_large_view, null));
		} else {
			views.add(inflater.inflate(R.layout.frist_view, null));
			views.add(inflater.inflate(R.layout.second_view, null));
			views.add(inflater.inflate(R.layout.third_view, null));
			views.add(inflater.inflate(R.layout.forth_view, null));
		}

		// `onPageSelected` reads this same list's size to find the last page.
		vpAdapter = new GuideAdapter(views, this);
		vp = (ViewPager) findViewById(R.id.vp_splash);
		vp.setAdapter(vpAdapter);
		vp.setOnPageChangeListener(this);
	}

	private void goHome() {
		// Records that the guide has been seen for the current version code before leaving.
		DoctorApplication.appCache.setFirst(false, getVersionCode(this));
		Intent intent = new Intent();
		if (DoctorApplication.userCache.isLogin()) {
			intent.setClass(GuideActivity.this, MainActivity.class);
			// Only this path passes `index` 1 to `MainActivity`; `onBackPressed` opens it without
			// any extra.
			intent.putExtra("index", 1);
		} else {
			intent.setClass(GuideActivity.this, LoginActivity.class);
		}
		startActivity(intent);
		finish();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Starts the guide from any `Context` with a plain intent and no flags.
	 */
	public static void action2Guide(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, GuideActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// After the base back handling, routes the same way as `goHome`, setting the same
		// first-run flag but with no `index` extra.
		super.onBackPressed();
		DoctorApplication.appCache.setFirst(false, getVersionCode(this));
		Intent intent = new Intent();
		if (DoctorApplication.userCache.isLogin()) {
			intent.setClass(GuideActivity.this, MainActivity.class);
		} else {
			intent.setClass(GuideActivity.this, LoginActivity.class);
		}
		startActivity(intent);
		finish();
	}

	@Override
	public void onPageSelected(int position) {
		// With four pages, position 3 shows the button and every other position hides it. `GONE`
		// also removes the button from the layout space.
		if (position == (views.size() - 1)) {
			startUseBtn.setVisibility(View.VISIBLE);
		} else {
			startUseBtn.setVisibility(View.GONE);
		}
	}

	@Override
	protected String getBaiduCountPageName() {
		// The label this page reports to the base class's page-name hook.
		return "引导页面";
	}

}
