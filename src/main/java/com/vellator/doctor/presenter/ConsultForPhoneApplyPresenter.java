/*
 * Drives the phone-consult apply screen by calling the activity directly.
 * getConsultForPhoneApplyData shows a loading dialog and sends the query. The "TelConsultQuery"
 * reply is kept in mConsultForPhoneApplyEntity and pushed to the activity and its picture adapter.
 * onItemClick and sendConsultForPhoneRequest both read that stored entity, so both need a query
 * reply with data to have arrived first. sendConsultForPhoneRequest sends the call-back request
 * only once the booked time has passed, and a successful "Callback" reply posts a
 * "consult_for_phone_request_success" event on the default EventBus and finishes the activity.
 */
package com.vellator.doctor.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.ConsultForPhoneApplyActivity;
import com.vellator.doctor.activity.photo.ExaminationPhotoDescription;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.consult.ConsultForPhoneApplyEntity;
import com.vellator.doctor.logic.ConsultForPhoneApplyLogic;
import com.vellator.doctor.logic.ConsultForPhoneRequestLogic;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请电话咨询
 */
public class ConsultForPhoneApplyPresenter implements AdapterView.OnItemClickListener{

    private ConsultForPhoneApplyActivity mConsultForPhoneApplyActivity;
    private ConsultForPhoneApplyLogic mConsultForPhoneApplyLogic;
    /**
     * The last parsed query reply. It is assigned even when it is null or has no data.
     */
    private ConsultForPhoneApplyEntity mConsultForPhoneApplyEntity;
    private ConsultForPhoneRequestLogic mConsultForPhoneRequestLogic;
    /**
     * Both ids go to the query; only mRelationId is sent with the call-back request.
     */
    private String mConsultId;
    private String mRelationId;

    public ConsultForPhoneApplyPresenter(ConsultForPhoneApplyActivity consultForPhoneApplyActivity,String consulttId,String relationId) {
        this.mConsultForPhoneApplyActivity = consultForPhoneApplyActivity;
        this.mConsultForPhoneApplyLogic = new ConsultForPhoneApplyLogic();
        this.mConsultForPhoneRequestLogic = new ConsultForPhoneRequestLogic();

        this.mConsultId = consulttId;
        this.mRelationId = relationId;
    }

    /**
     * 监听数据返回
     */
    public void onEventMainThread(BaseEvent baseEvent) {
        // Loading is dismissed for every event without an error, including actions this switch
        // does not handle.
        if (TextUtils.isEmpty(baseEvent.getError())) {
            mConsultForPhoneApplyActivity.dismissLoading();
            switch (baseEvent.getAction()) {
                case "TelConsultQuery":
                    mConsultForPhoneApplyEntity = JsonUtil.parseData(baseEvent.getResponse(), ConsultForPhoneApplyEntity.class);
                    // A missing entity or missing data shows the empty state instead of filling
                    // the form.
                    if (mConsultForPhoneApplyEntity == null ||
                            mConsultForPhoneApplyEntity.data == null) {
                        mConsultForPhoneApplyActivity.showEmpty();
                        return;
                    }
                    mConsultForPhoneApplyActivity.setData(mConsultForPhoneApplyEntity.data);
                    mConsultForPhoneApplyActivity.mPictureDetailAdapter.refresh(mConsultForPhoneApplyEntity.data.pics);
                    break;
                case "Callback":
                    BaseEntity baseEntity = JsonUtil.parseData(baseEvent.getResponse(), BaseEntity.class);
                    if (baseEntity == null) {
                        // This branch runs only when the error text is empty, so the toast here
                        // always falls back to the send_fail string.
                        String toastStr = baseEvent.getError();
                        if (TextUtils.isEmpty(toastStr))
                            toastStr = mConsultForPhoneApplyActivity.getString(R.string.send_fail);
                        Toast.makeText(mConsultForPhoneApplyActivity,
                                toastStr,
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A refused call-back keeps the form open and shows the server's message.
                    if (baseEntity.getRetcode() != 0) {
                        Toast.makeText(mConsultForPhoneApplyActivity,
                                baseEntity.getMessage(),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A fresh event tells other subscribers that the request succeeded before this
                    // screen closes.
                    BaseEvent event = new BaseEvent();
                    event.setAction("consult_for_phone_request_success");
                    EventBus.getDefault().post(event);
                    mConsultForPhoneApplyActivity.finishActivity();
                    break;
            }
        } else {
            // With an error, loading is dismissed for any action, but a toast appears only for
            // "RecommendServiceList" and "Callback". The toast shows the error text, or send_fail
            // when it is empty.
            mConsultForPhoneApplyActivity.dismissLoading();
            if (baseEvent.getAction().equals("RecommendServiceList")) {
                String toastStr = baseEvent.getError();
                if (TextUtils.isEmpty(toastStr))
                    toastStr = mConsultForPhoneApplyActivity.getString(R.string.send_fail);
                Toast.makeText(mConsultForPhoneApplyActivity,
                        toastStr,
                        Toast.LENGTH_SHORT).show();
            }
            if (baseEvent.getAction().equals("Callback")) {// 开始通话
                String toastStr = baseEvent.getError();
                if (TextUtils.isEmpty(toastStr))
                    toastStr = mConsultForPhoneApplyActivity.getString(R.string.send_fail);
                Toast.makeText(mConsultForPhoneApplyActivity,
                        toastStr,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        intent.setClass(mConsultForPhoneApplyActivity, ExaminationPhotoDescription.class);
        // The full picture list from the stored query reply is passed along with the tapped
        // position i.
        intent.putExtra("items", mConsultForPhoneApplyEntity.data.pics);
        intent.putExtra("position", i);
        mConsultForPhoneApplyActivity.startActivity(intent);
    }

    /**
     * 请求电话咨询数据
     */
    public void getConsultForPhoneApplyData() {
        // Shows the please_wait loading dialog before the query; the reply handler dismisses it.
        mConsultForPhoneApplyActivity.showLoading(
                mConsultForPhoneApplyActivity.getString(R.string.please_wait),
                false);
        mConsultForPhoneApplyLogic.getConsultForPhoneApplyData(mConsultId,mRelationId);
    }

    /**
     * 开始电话咨询
     */
    public void sendConsultForPhoneRequest() {
        Date callTime = null;
        Date now = new Date();
        try {
            // The datetime must match "yyyy-MM-dd HH:mm" and is read to the minute, so a value
            // ending in 10:30 becomes 10:30:00.000 in the device's default time zone.
            callTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(mConsultForPhoneApplyEntity.data.datetime);
            // Date.compareTo returns 1 only when now is strictly later. With a booked time of
            // 10:30, a tap at 10:29 shows the toast, while a tap at 10:30:05 sends the request.
            if (now.compareTo(callTime) == 1) {
                mConsultForPhoneApplyActivity.showLoading(
                        mConsultForPhoneApplyActivity.getString(R.string.please_wait),
                        false);
                mConsultForPhoneRequestLogic.sendConsultForPhoneRequest(mRelationId);
            } else {
                Toast.makeText(mConsultForPhoneApplyActivity,
                        "请在用户预约通话时间开始后发起电话咨询服务",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

}
