/*
 * Shows a small confirm dialog for a push message that arrives while the app is visible, and on OK
 * opens the screen that the message's numeric type points to. startPushActivity packs a PushEntity
 * into the launch intent and onCreate reads it back. initialize then fills the body text and
 * builds skipIntent, choosing the target activity and its extras by type. OK starts skipIntent
 * only when a target class was set and the type is not 105, then closes; Cancel only closes.
 */
package com.vellator.doctor.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.base.model.Consult;
import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.AssistActivity;
import com.vellator.doctor.activity.InformationDetailActivity;
import com.vellator.doctor.activity.ServiceActivity;
import com.vellator.doctor.activity.StatisticRankActivity;
import com.vellator.doctor.activity.explain.ExplainReportDetailActivity;
import com.vellator.doctor.activity.patient.PatientWaringListActivity;
import com.vellator.doctor.activity.repair.RepairListActivity;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.InfoPushEntity;
import com.vellator.doctor.entity.PushEntity;
import com.vellator.doctor.util.AppUtil;
import com.vellator.doctor.util.AppUtils;

public class PushActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate, before initialize runs, and passed to each Intent.setClass
     * there.
     */
    private Context context;
    private TextView mTitle;
    private TextView hintTextView;
    private Button okBtn, cancelBtn;
    /**
     * Push payload read from the "pushEntity" extra; initialize dereferences it at once, so it
     * must be non-null by then.
     */
    private PushEntity entity;
    /**
     * Target for the OK button: created empty in onCreate and given a component in initialize only
     * for the types it handles, so for any other type, such as 63 or 105, getComponent() stays
     * null and OK just closes.
     */
    private Intent skipIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Lets the dialog appear above the keyguard and switch the screen on when a push comes in
        // on a locked device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_push);
        context = this;
        // Created before initialize so every type branch there can fill it in.
        skipIntent = new Intent();
        if (intent != null) {
            // The key must match the one startPushActivity writes.
            entity = (PushEntity) intent.getExtras().getSerializable("pushEntity");
        }
        initialize();
    }

    /**
     * Works from any Context, including a non-activity one, which is why FLAG_ACTIVITY_NEW_TASK is
     * set; with CLEAR_TOP an existing PushActivity in the task has the activities above it
     * cleared.
     */
    public static void startPushActivity(Context context, PushEntity entity) {
        Intent intent = new Intent(context, PushActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pushEntity", entity);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void initialize() {
        mTitle = (TextView) findViewById(R.id.title);
        hintTextView = (TextView) findViewById(R.id.content);
        okBtn = (Button) findViewById(R.id.btn_ok);
        cancelBtn = (Button) findViewById(R.id.btn_cancel);
        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        // The raw push text is the default body; types 6 and 104 overwrite it below.
        String content = entity.getContent();
        hintTextView.setText(content);

        // Type codes match PushEnum in PushLogic, e.g. 101 and 102 lead to ServiceActivity, 103 to
        // the warning list and 65 to RepairListActivity.
        int type = entity.getType();
        if (type == 101 || type == 102) {
            skipIntent.setClass(context, ServiceActivity.class);
            Consult consult = new Consult();
            // Ids arrive as strings and each is parsed only when present, so a missing one leaves
            // that Consult field untouched by this code.
            if (entity.getConsultId() != null) {
                consult.consultId = Integer.parseInt(entity.getConsultId());
            }
            if (entity.getGroupId() != null) {
                consult.groupId = Integer.parseInt(entity.getGroupId());
            }
            consult.userInfoLink = entity.getUserInfoLink();
            consult.personId = entity.getPatientId();
            if (entity.getServiceRecordId() != null) {
                consult.serviceRecordId = Long.parseLong(entity.getServiceRecordId());
            }
            skipIntent.putExtra("index", 1);
            skipIntent.putExtra("consult", consult);
            // Marks the navigation as push-driven and finishes any ServiceActivity held in its
            // static field; this happens when the dialog is built, so that screen is closed even
            // if Cancel is pressed.
            AppUtil.isPush = true;
            if (ServiceActivity.serviceActivity != null)
                ServiceActivity.serviceActivity.finish();
        } else if (type == 99){
            // Type 99 builds the same Consult as 101/102 but also restyles the dialog: a
            // left-aligned body clipped to three lines with an ellipsis and a fixed 16sp title.
            hintTextView.setGravity(Gravity.LEFT);
            hintTextView.setLines(3);
            hintTextView.setEllipsize(TextUtils.TruncateAt.END);
            mTitle.setText("咨询提醒");
            mTitle.setTextSize(16);
            skipIntent.setClass(context, ServiceActivity.class);
            Consult consult = new Consult();
            if (entity.getConsultId() != null) {
                consult.consultId = Integer.parseInt(entity.getConsultId());
            }
            if (entity.getGroupId() != null) {
                consult.groupId = Integer.parseInt(entity.getGroupId());
            }
            consult.userInfoLink = entity.getUserInfoLink();
            consult.personId = entity.getPatientId();
            if (entity.getServiceRecordId() != null) {
                consult.serviceRecordId = Long.parseLong(entity.getServiceRecordId());
            }
            skipIntent.putExtra("index", 1);
            skipIntent.putExtra("consult", consult);
            AppUtil.isPush = true;
            if (ServiceActivity.serviceActivity != null)
                ServiceActivity.serviceActivity.finish();
        } else if (type == 108) {
            skipIntent.setClass(context, AssistActivity.class);
        } else if (type == 103) {// 异常预警
            skipIntent.setClass(context, PatientWaringListActivity.class);
            // The warning list is opened with operateType 1, as in PushLogic's notification path.
            skipIntent.putExtra("operateType", 1);
        } else if (type == 6) {// 咨询资讯
            // For this type the push content is itself JSON describing the article; the body
            // shows the article's text.
            InfoPushEntity infoPushEntity = JsonUtil.parseData(entity.getContent(), InfoPushEntity.class);
            hintTextView.setText(infoPushEntity.getContent());
            skipIntent.putExtra("url", infoPushEntity.getAppUrl());
            skipIntent.putExtra("shareDesc", infoPushEntity.getContent());
            skipIntent.putExtra("imageUrl", infoPushEntity.getImgUrl());
            skipIntent.putExtra("title", infoPushEntity.getContent());
            // The article id is 0 here, whereas PushLogic's notification path passes its random
            // notification id.
            skipIntent.putExtra("id", 0);
            // True when the app is not in the foreground, and passed to the detail screen as
            // isFromPush.
            boolean isFromPush = !AppUtils.isAppOnForeground(context);
            skipIntent.putExtra("isFromPush", isFromPush);
            skipIntent.setClass(context, InformationDetailActivity.class);
        } else if (type == 104) { // 报告解读
            hintTextView.setText(entity.getContent());
            // Integer.valueOf parses the string id; for entities routed by
            // PushLogic.processCustomMessage an empty or "null" id has already become "0".
            skipIntent.putExtra("id", Integer.valueOf(entity.getId()));
            skipIntent.putExtra("title", entity.getTitle());
            skipIntent.putExtra("hospitalName", entity.getHospitalName());
            skipIntent.putExtra("date", entity.getDate());
            skipIntent.putExtra("isFinished", entity.isFinished());
            skipIntent.setClass(context, ExplainReportDetailActivity.class);
        } else if (type == 106) { // 好评率第一名更换
            skipIntent.setClass(context, StatisticRankActivity.class);
            // Type 2 here and 3 for code 107 select the ranking shown, matching the values
            // PushLogic puts in its notifications.
            skipIntent.putExtra("type", 2);
        } else if (type == 107) { // 回复率第一名更换
            skipIntent.setClass(context, StatisticRankActivity.class);
            skipIntent.putExtra("type", 3);
        } else if (type == 109) { // H5外链，id 为链接
            // For 109 the entity id carries the link itself, passed on as the url.
            skipIntent.putExtra("url", entity.getId());
            skipIntent.setClass(context, InformationDetailActivity.class);
        } else if (type == 65) { // 预约视频
            skipIntent.setClass(context, RepairListActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes by view id; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.btn_cancel:
                onCancelBtnClick();
                break;
            case R.id.btn_ok:
                onOkBtnClick();
                break;
        }
    }

    private void onOkBtnClick() {
        // skipIntent is created in onCreate; type 105 (取消分诊) has no screen, so OK only closes
        // the dialog.
        if (skipIntent != null && entity.getType() != 105 && skipIntent.getComponent() != null) {
            startActivity(skipIntent);
        }
        // Runs in every case, so OK always closes the dialog whether or not a screen was opened.
        finish();
    }

    private void onCancelBtnClick() {
        finish();
    }

    /**
     * Passes every key straight to BaseActivity without handling any here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fixed page name handed to BaseActivity through this hook.
     */
    @Override
    protected String getBaiduCountPageName() {
        return "推送提醒页面";
    }

}
