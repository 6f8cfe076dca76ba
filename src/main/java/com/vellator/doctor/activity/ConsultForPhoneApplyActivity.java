/*
 * Shows a read-only phone-consultation application and lets the doctor start the call service
 * through a presenter. onCreate reads the consult and relation ids from the intent and builds
 * ConsultForPhoneApplyPresenter with them. It then finds the views in init and asks the presenter
 * to load the data. setData fills the fields and, through setBtnStatus, decides whether the commit
 * button becomes active. While registered on the EventBus, the activity hands each BaseEvent to
 * the presenter on the main thread, and photo grid item clicks also go to the presenter.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.PictureDetailAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.consult.ConsultForPhoneApplyEntity;
import com.vellator.doctor.presenter.ConsultForPhoneApplyPresenter;
import com.vellator.doctor.view.NoSlideGridView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsultForPhoneApplyActivity extends BaseActivity implements
		View.OnClickListener {
	private ConsultForPhoneApplyPresenter mConsultForPhoneApplyPresenter;
	private TextView btnLeft, titleCenter,etConsultSickness,etSicknessDesc;

	private Context mContext;

	/** 事件ID，关系ID */
	private String mConsultId, mRelationId;

	public PictureDetailAdapter mPictureDetailAdapter;
	private TextView tvAppointmentTime;
	private NoSlideGridView photoView;
	private Button btnCommit;


	public static void action2ConsultForPhoneApplyActivity(Context context,
															String mConsultId, String mRelationId) {
		Intent intent = new Intent(context, ConsultForPhoneApplyActivity.class);
		intent.putExtra("consultId", mConsultId);
		intent.putExtra("relationId", mRelationId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult_for_phone_apply);
		mContext = this;
		// Registration here is paired with unregistration in onDestroy, so events are received
		// only for the activity's lifetime.
		EventBus.getDefault().register(this);
		Intent intent = getIntent();
		if (intent != null) {
			mConsultId = intent.getStringExtra("consultId");
			mRelationId = intent.getStringExtra("relationId");
		}
		// The presenter is built before init because init installs it as the photo grid's item
		// click listener; in the reverse order the grid would get a null listener.
		mConsultForPhoneApplyPresenter = new ConsultForPhoneApplyPresenter(this, mConsultId, mRelationId);
		init();
		// Loading starts only after init, so the views that setData writes to have already been
		// found.
		getConsultForPhoneApplyData();

	}

	/*
	 * 获取请求数据
	 */
	private void getConsultForPhoneApplyData() {
		mConsultForPhoneApplyPresenter.getConsultForPhoneApplyData();
	}

	void init() {
		photoView = (NoSlideGridView) findViewById(R.id.gridView);
		tvAppointmentTime = (TextView) findViewById(R.id.appointment_time);
		etConsultSickness = (TextView) findViewById(R.id.consult_sickness);
		etSicknessDesc = (TextView) findViewById(R.id.sickness_desc);
		btnLeft = (TextView) findViewById(R.id.btn_title_left);
		titleCenter = (TextView) findViewById(R.id.text_title_center);
		btnCommit = (Button) findViewById(R.id.btn_commit);
		mPictureDetailAdapter = new PictureDetailAdapter(mContext);

		titleCenter.setText("电话咨询服务申请单");
		photoView.setAdapter(mPictureDetailAdapter);
		// The disease and description fields display the loaded text but cannot take focus or
		// taps.
		etConsultSickness.setClickable(false);
		etConsultSickness.setFocusable(false);
		etSicknessDesc.setClickable(false);
		etSicknessDesc.setFocusable(false);
		photoView.setOnItemClickListener(mConsultForPhoneApplyPresenter);
		btnLeft.setOnClickListener(this);
	}


	public void setData(ConsultForPhoneApplyEntity.Data data){
		tvAppointmentTime.setText(data.datetime);
		etConsultSickness.setText(data.disease);
		etSicknessDesc.setText(data.desc);
		setBtnStatus(data.status);
	}

	public void setBtnStatus(int status){
		// Only status 1 attaches this activity as the click listener. Any other value shows the
		// completed label without removing a listener set by an earlier call with status 1.
		if(status == 1){
			btnCommit.setText("电话咨询");
			btnCommit.setOnClickListener(this);
		}else {
			btnCommit.setText("服务已完成");
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BaseEvent eventEntity) {
		// Every BaseEvent posted on the default bus arrives here unfiltered and is passed to the
		// presenter on the main thread.
		mConsultForPhoneApplyPresenter.onEventMainThread(eventEntity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_commit:
				//调用电话咨询接口
				mConsultForPhoneApplyPresenter.sendConsultForPhoneRequest();
				break;

			case R.id.btn_title_left:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering after the activity is destroyed stops further events from reaching the
		// presenter through this activity.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected String getBaiduCountPageName() {
		return "电话咨询服务申请单页面";
	}
}
