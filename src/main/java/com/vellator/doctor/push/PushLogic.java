/*
 * Routes incoming custom push messages, by their numeric type, to an in-app dialog, a system
 * notification, a direct activity start or a video call hand-off, after picking one push SDK
 * implementation per device. getInstance lazily creates MiPushLogic on MIUI and JPushLogic
 * elsewhere; those subclasses supply alias, tag and registration. processCustomMessage ignores
 * pushes when no user is logged in, parses the JSON into a PushEntity and patches its type and id.
 * It then calls startPushActivity when the app is visible and notifications are accepted, or
 * sendNotification otherwise. sendNotification builds the target intent per PushEnum and ends in
 * fireNotification or a direct startActivity.
 */
package com.vellator.doctor.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.base.common.BaseApplication;
import com.base.model.Consult;
import com.base.model.JPushInfo;
import com.base.util.JsonUtil;
import com.base.util.KLog;
import com.base.util.MyUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.AssistActivity;
import com.vellator.doctor.activity.GuideActivity;
import com.vellator.doctor.activity.InformationDetailActivity;
import com.vellator.doctor.activity.LaunchActivity;
import com.vellator.doctor.activity.ServiceActivity;
import com.vellator.doctor.activity.StatisticRankActivity;
import com.vellator.doctor.activity.explain.ExplainReportDetailActivity;
import com.vellator.doctor.activity.patient.PatientWaringListActivity;
import com.vellator.doctor.activity.repair.RepairListActivity;
import com.vellator.doctor.activity.repair.WaitActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.InfoPushEntity;
import com.vellator.doctor.entity.PushEntity;
import com.vellator.doctor.push.jpush.JPushLogic;
import com.vellator.doctor.push.xiaomi.MiPushLogic;
import com.vellator.doctor.util.AppUtil;
import com.vellator.doctor.util.AppUtils;
import com.umeng.socialize.utils.Log;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送逻辑
 * <p>
 * 包含通用的推送Id指定和懒加载方法封装
 */

public abstract class PushLogic {
    /**
     * Shared instance created by getInstance; once set, the Mi or JPush choice holds for the life
     * of the process.
     */
    private static PushLogic instance = null;

    /**
     * Id and name of the one channel that every push notification uses on Android O and later.
     */
    private static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    private static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";

    /**
     * Implemented by the SDK-specific subclass that getInstance selects.
     */
    public abstract void setAlias(Context context, String alias);

    public abstract void setTags(Context context, Set<String> tags);

    public abstract void registerPush(Context context);

    /**
     * The null check and the assignment both run under the class lock, so concurrent first calls
     * create only one instance.
     */
    public static PushLogic getInstance() {

        synchronized (PushLogic.class) {

            // 判断是否为小米系统
            if (instance == null) {
                if (AppUtils.isMiUi()) {
                    KLog.a("MiPushLogic");
                    instance = new MiPushLogic();
                } else {
                    KLog.a("JPushLogic");
                    instance = new JPushLogic();
                }
            }
        }
        return instance;
    }

    /**
     * 处理自定义消息
     * @param context                  上下文
     * @param message                  消息
     * @param isSendNotification       是否发送通知
     * @param isClickNotification      是否为点击通知消息
     */
    public void processCustomMessage(Context context, String message, boolean isSendNotification, boolean isClickNotification) {
        KLog.a("message=" + message);
        KLog.a("isClickNotification=" + isClickNotification);
        KLog.a("isSendNotification=" + isSendNotification);
        Log.i("pushLogic", "message= " + message);
        // Pushes are dropped entirely while no user is logged in.
        if (!DoctorApplication.userCache.isLogin()) {
            return;
        }
        // If parsing yields null, nothing further happens.
        PushEntity entity = JsonUtil.parseData(message,PushEntity.class);

        if (entity != null) {
            Log.i("HwPushActivity2", "entity---");
            // The type is rewritten from content: a payload containing the same text PushEnum
            // gives code 65 becomes 65, and one with a positive repairId, a room number and a
            // repairSource containing the consult marker becomes 63, whatever type the server
            // sent.
            if (message.contains("预约视频")) {
                entity.setType(65);
            } else if (entity.repairId > 0 && !TextUtils.isEmpty(entity.roomNum) && entity.repairSource.contains("咨询")) {

                entity.setType(63);

            }
            // An empty or literal "null" id becomes "0" so later Integer.valueOf(getId()) for
            // report pushes gets a number, e.g. "null" → "0" → extra id 0.
            if (TextUtils.isEmpty(entity.getId()) || entity.getId().equals("null")) {
                entity.setId("0");
            }
            // A tapped notification goes straight to sendNotification, where the passed
            // isSendNotification decides between posting again and opening the target directly.
            if (isClickNotification){
                Log.i("HwPushActivity2", "isClickNotification---");
                sendNotification(context,entity,message,isSendNotification,true);

            }else {
                // Values 1 and 2 accept notifications; any other value takes the else branch,
                // which opens the target at once with no notification.
                if (AppUtils.getPushType(context) == 1
                        || AppUtils.getPushType(context) == 2) {// 接收通知

                    // The launch and guide screens count as background too, so a push that arrives
                    // during startup becomes a notification instead of a dialog over them.
                    if (PushUtil.isBackground(context)
                            || AppUtils.isActivityVisible(context, LaunchActivity.class.getName()) || AppUtils.isActivityVisible(context, GuideActivity.class.getName())) {//在后台
                        KLog.a("应用在后台");

                        // Only video pushes (63) also broadcast the entity's music before the
                        // notification is posted.
                        if (entity.getType() == 63) {
                            KLog.a("app在后台,播放声音");
                            MyUtil.sendBroadcast(0, entity.getMusic(), DoctorApplication.application);
                        }
                        sendNotification(context,entity,message,true,false);
                    }else {
                        KLog.a("应用在前台");
                        // In the foreground the PushActivity dialog is shown instead of a
                        // notification.
                        startPushActivity(context, entity, message);
                    }
                } else {// 不接收通知
                    sendNotification(context, entity, message, false, true);
                }
            }

        }
    }


    /**
     * 跳转到推送通知页面
     *
     * @param context context
     * @param entity  entity
     * @param message message
     */
    private void startPushActivity(Context context, PushEntity entity, String message) {
        KLog.a("entity=" + GsonUtils.toJson(entity));
        // Type codes with no PushEnum case are ignored.
        PushEnum pushEnum = PushEnum.getPushEnum(entity.getType());
        if (pushEnum == null) return;
        switch (pushEnum) {
            case DOCTOR_PUSH_NOREPLY:
                // The consult id, or -1 when empty, is compared with the consult the visible
                // ServiceActivity shows; e.g. "42" with mConsultId 42 returns without a dialog,
                // while "41" shows one.
                int groupId = TextUtils.isEmpty(entity.getConsultId()) ? -1 : Integer.parseInt(entity.getConsultId());
                if (AppUtils.isActivityVisible(context, ServiceActivity.class.getName()) && groupId == ServiceActivity.mConsultId) {
                    return;
                }
                PushActivity.startPushActivity(context, entity);
                break;
            case DOCTOR_PUSH_MSG:
            case DOCTOR_PUSH_CONSULT:
                groupId = TextUtils.isEmpty(entity.getConsultId()) ? -1 : Integer.parseInt(entity.getConsultId());
                if (AppUtils.isActivityVisible(context, ServiceActivity.class.getName()) && groupId == ServiceActivity.mConsultId) {
                    return;
                }
                PushActivity.startPushActivity(context, entity);
                break;
            // Each case from here skips the dialog when its own target screen is already visible;
            // H5 links and cancel-referral always show it.
            case DOCTOR_PUSH_INFO: // 咨询资讯
                if (AppUtils.isActivityVisible(context, InformationDetailActivity.class.getName())) {
                    return;
                }
                PushActivity.startPushActivity(context, entity);
                break;
            case DOCTOR_PUSH_RPTREAD:// 报告提醒
                if (AppUtils.isActivityVisible(context, ExplainReportDetailActivity.class.getName())) {
                    return;
                }
                PushActivity.startPushActivity(context, entity);
                break;
            case DOCTOR_PUSH_H5_PAGE:// H5外链
                PushActivity.startPushActivity(context, entity);
                break;
            case DOCTOR_PUSH_XCASSISTANT:// 小慈助理
                if (AppUtils.isActivityVisible(context, AssistActivity.class.getName())) {
                    return;
                }
                PushActivity.startPushActivity(context, entity);
                break;
            case DOCTOR_PUSH_WARN:// 异常预警
                if (AppUtils.isActivityVisible(context, PatientWaringListActivity.class.getName())) {
                    return;
                }
                PushActivity.startPushActivity(context, entity);
                break;
            case DOCTOR_PUSH_CANCEL_REFERRAL:// 取消分诊
                PushActivity.startPushActivity(context, entity);
                break;
            case DOCTOR_PUSH_FAVORABLE:// 好评率第一名更换
                if (AppUtils.isActivityVisible(context, StatisticRankActivity.class.getName())) {
                    return;
                }
                PushActivity.startPushActivity(context, entity);
                break;
            case DOCTOR_PUSH_RESPONSE:// 回复率第一名更换
                if (AppUtils.isActivityVisible(context, StatisticRankActivity.class.getName())) {
                    return;
                }
                PushActivity.startPushActivity(context, entity);
                break;
            case DOCTOR_PUSH_reservation:// 预约视频列表更新
                // Empty branch: nothing happens while the reservation list is visible.
                if (AppUtils.isActivityVisible(context, RepairListActivity.class.getName())) {

                } else {
                    PushActivity.startPushActivity(context, entity);
                }
                break;
            case DOCTOR_PUSH_video:// 视频推送
                // Video pushes never show the dialog; unless the waiting screen is up, the raw
                // message is re-parsed as JPushInfo and handed to PushHttp with this background
                // flag.
                boolean isBackground = PushUtil.isBackground(context)
                        || AppUtils.isActivityVisible(context, LaunchActivity.class.getName()) || AppUtils.isActivityVisible(context, GuideActivity.class.getName());
                KLog.e("isBackground=" + isBackground);
                KLog.a("WaitActivity=" + AppUtils.isActivityVisible(context, WaitActivity.class.getName()));
                if (AppUtils.isActivityVisible(context, WaitActivity.class.getName())) {
                    return;
                }
                JPushInfo receiverData = GsonUtils.fromJson(message, JPushInfo.class);
                PushHttp.corporationAppThroughToHangUp(context, receiverData, isBackground);
                break;
        }
    }

    /**
     * 发送通知
     *
     * @param context context
     * @param entity  entity
     * @param message message
     * @param isSendNotification  isSendNotification
     * @param isClickNotification  isClickNotification
     */
    public void sendNotification(Context context, PushEntity entity, String message, boolean isSendNotification, boolean isClickNotification) {
        Intent intent;
        // Random value from 0 to 9999, e.g. Math.random() 0.12345 gives 1234, used both as
        // notification id and PendingIntent request code, so equal draws share one notification
        // slot.
        int id = (int) (Math.random() * 10000);
        String content = entity.getContent();
        int type = entity.getType();
        intent = new Intent();
        // The LAUNCHER category and NEW_TASK are set before the switch so every target intent
        // carries them, including ones started from a non-activity context.
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PushEnum pushEnum = PushEnum.getPushEnum(type);
        // Codes with no PushEnum case post and start nothing.
        if (pushEnum == null) return;
        switch (pushEnum) {
            case DOCTOR_PUSH_NOREPLY: //咨询
            case DOCTOR_PUSH_MSG:
            case DOCTOR_PUSH_CONSULT:
                // When MainActivity is not in the task, the app goes through LaunchActivity
                // carrying the entity instead, and nothing is posted.
                if (!AppUtils.isInTask(context, "com.vellator.doctor.activity.MainActivity")) {
                    toLaunchActivity(context, entity);
                    return;
                }
                Log.i("HwPushActivity2", "DOCTOR_PUSH_CONSULT---");
                Consult consult = new Consult();
                // On this path consultId, groupId, groupType and serviceRecordId must all be
                // numeric strings, since each is parsed without a presence check; groupType is
                // filled here but not in PushActivity.
                consult.consultId = Integer.parseInt(entity.getConsultId());
                consult.groupId = Integer.parseInt(entity.getGroupId());
                consult.userInfoLink = entity.getUserInfoLink();
                consult.personId = entity.getPatientId();
                consult.groupType = Integer.parseInt(entity.getGroupType());
                consult.serviceRecordId = Long.parseLong(entity.getServiceRecordId());
                intent.setClass(context, ServiceActivity.class);
                intent.putExtra("index", 1);
                intent.putExtra("consult", consult);
                AppUtil.isPush = true;
                // Finishes any ServiceActivity held in its static field before the new intent is
                // posted or started.
                if (ServiceActivity.serviceActivity != null)
                    ServiceActivity.serviceActivity.finish();
                break;
            case DOCTOR_PUSH_INFO: // 咨询资讯
                InfoPushEntity infoPushEntity = JsonUtil.parseData(entity.getContent(), InfoPushEntity.class);
                // The notification shows the article text from the nested JSON, not the raw
                // content string.
                content = infoPushEntity.getContent();
                intent.putExtra("url", infoPushEntity.getAppUrl());
                intent.putExtra("shareDesc", infoPushEntity.getContent());
                intent.putExtra("imageUrl", infoPushEntity.getImgUrl());
                intent.putExtra("title", infoPushEntity.getContent());
                // The random notification id doubles as the article id extra.
                intent.putExtra("id", id);
                intent.putExtra("isFromPush", !AppUtils.isAppOnForeground(context));
                intent.setClass(context, InformationDetailActivity.class);
                // 资讯始终以通知形式展示
                fireNotification(id, content, intent, context);
                return;
            case DOCTOR_PUSH_RPTREAD:// 报告提醒
                intent.setClass(context, ExplainReportDetailActivity.class);
                // Relies on processCustomMessage having replaced an empty or "null" id with "0"
                // when the entity came through there.
                intent.putExtra("id", Integer.valueOf(entity.getId()));
                intent.putExtra("title", entity.getTitle());
                intent.putExtra("hospitalName", entity.getHospitalName());
                intent.putExtra("date", entity.getDate());
                intent.putExtra("isFinished", entity.isFinished());
                break;
            case DOCTOR_PUSH_H5_PAGE: // H5外链
                intent.putExtra("url", entity.getId());
                // Always flagged as coming from push, whereas type 6 derives the flag from the
                // foreground state.
                intent.putExtra("isFromPush", true);
                intent.setClass(context, InformationDetailActivity.class);
                break;
            case DOCTOR_PUSH_XCASSISTANT: // 小慈助理
                intent.setClass(context, AssistActivity.class);
                break;
            case DOCTOR_PUSH_WARN: // 异常预警
                intent.setClass(context, PatientWaringListActivity.class);
                intent.putExtra("operateType", 1);
                break;
            case DOCTOR_PUSH_CANCEL_REFERRAL: // 取消分诊
                // No screen belongs to it (PushActivity's OK only closes too), so there is nothing
                // to open at once.
                if (!isSendNotification) {
                    return;
                }
                // With isSendNotification true, the notification is posted with an intent that
                // names no activity.
                break;
            case DOCTOR_PUSH_FAVORABLE: // 好评率第一名更换
                intent.setClass(context, StatisticRankActivity.class);
                intent.putExtra("type", 2);
                break;
            case DOCTOR_PUSH_RESPONSE: // 回复率第一名更换
                intent.setClass(context, StatisticRankActivity.class);
                intent.putExtra("type", 3);
                break;
            case DOCTOR_PUSH_reservation: // 预约视频列表更新
                intent.setClass(context, RepairListActivity.class);
                break;
            case DOCTOR_PUSH_video: // 视频推送
                // Same background test as processCustomMessage: the launch and guide screens count
                // as background.
                boolean isBackground = PushUtil.isBackground(context)
                        || AppUtils.isActivityVisible(context, LaunchActivity.class.getName())
                        || AppUtils.isActivityVisible(context, GuideActivity.class.getName());
                KLog.e("isBackground=" + isBackground);
                KLog.e("isClickNotification=" + isClickNotification);
                KLog.e("getPushType(context)=" + AppUtils.getPushType(context));
                JPushInfo receiverData = GsonUtils.fromJson(message, JPushInfo.class);
                intent.putExtra("jPushInfo", receiverData);
                intent.setClass(context, WaitActivity.class);
                // Push type 3 always forwards the call data to PushHttp; for other types it is
                // forwarded only when the app is not in the background. Either way this case
                // returns without posting or starting anything itself.
                if (AppUtils.getPushType(context) == 3) {
                    PushHttp.corporationAppThroughToHangUp(context, receiverData, isClickNotification);
                } else if (!isBackground) {
                    PushHttp.corporationAppThroughToHangUp(context, receiverData, isClickNotification);
                }

                return;
        }
        // Every case that breaks out of the switch ends here.
        fireNotificationOrActivity(context, id, content, intent, isSendNotification);
    }

    /**
     * isSendNotification chooses between posting a notification that holds the intent and starting
     * the activity immediately.
     */
    private void fireNotificationOrActivity(Context context, int id, String content, Intent intent, boolean isSendNotification) {
        KLog.e("JPushReceiver-isBackground=" + PushUtil.isBackground(context));
        KLog.e("JPushReceiver-isBackground=" + isSendNotification);
        Log.i("pushLogic", "isSendNotification= " + isSendNotification);
        if (isSendNotification) {
            fireNotification(id, content, intent, context);
        } else {
            Log.i("pushLogic", "context.startActivity= ");
            context.startActivity(intent);
        }

    }

    /**
     * The final setClass leaves WaitActivity as the target. Tapping the notification opens it with
     * the stored JPushInfo. Any failure is logged and swallowed.
     */
    public void fireNotificationOrActivity(Context context, String content){
        try {
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // A failed Class.forName lands in the catch, so no notification is posted.
            Class aimActivity = Class.forName("com.vellator.doctor.activity.MainActivity");
            intent.setComponent(new ComponentName(context, aimActivity));
            intent.setClass(context, WaitActivity.class);
            // The JPushInfo comes from what BaseApplication stored, not from a parameter.
            intent.putExtra("jPushInfo", BaseApplication.getJPushInfo());
            int id = (int) (Math.random() * 10000);
            // Posted through the shared instance rather than this object.
            PushLogic.getInstance().fireNotification(id, content, intent, context);
        } catch (Exception e) {
            KLog.a("e=" + e.getMessage());
            e.printStackTrace();
        }

    }

    public void fireNotification(int id, String content, Intent intent, Context context) {
        KLog.a("fireNotification");

        // The app name serves as the title for every push notification.
        String title = context.getString(R.string.app_name);

        NotificationManager nm = (NotificationManager) (context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE));

        NotificationCompat.Builder builder = null;

        // On O and later the channel is created on every call; the platform accepts the same id
        // again and keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(PUSH_CHANNEL_ID,
                    PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            // Vibration is off and the channel sound is null; setDefaults(DEFAULT_SOUND) below
            // applies only on releases without channels, before O.
            channel.enableVibration(false);
            channel.enableLights(true);
            channel.setSound(null, null);
            nm.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, PUSH_CHANNEL_ID);
        } else {
            // Releases before O use a builder without a channel id.
            builder = new NotificationCompat.Builder(context);
        }

        // 视频推送与其余推送均直接打开页面
        PendingIntent pendingIntent;
        // Both branches use an activity PendingIntent, with or without a jPushInfo extra.
        // With flags 0, an existing PendingIntent with the same request code and an equal intent
        // is reused with its old extras.
        if (intent.getSerializableExtra("jPushInfo") == null) {
            KLog.a("getActivity");
            pendingIntent = PendingIntent.getActivity(
                    context,
                    id,
                    intent,
                    0);
        } else {
            KLog.a("getActivity");
            pendingIntent = PendingIntent.getActivity(
                    context,
                    id,
                    intent,
                    0);
        }

        // The big-text style lets long content expand past one line when the notification is
        // opened out.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .setBigContentTitle(context.getString(R.string.app_name)).bigText(content);
        // AutoCancel removes the notification when tapped; OnlyAlertOnce keeps updates to the same
        // id from alerting again.
        builder.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true).setStyle(bigTextStyle)
                .setTicker(content);

        // Posting with an id that is already showing replaces that notification.
        nm.notify(id, builder.build());
    }

    /**
     * Only logs the flag; no setting is changed here.
     */
    public void enableReceiveNotifyMsg(Context context, boolean receive) {
        KLog.a("receive=" + receive);

    }
    /**
     * 跳转到启动页面
     *
     * @param context 上下文
     * @param entity  推送实体
     */
    private void toLaunchActivity(Context context, PushEntity entity) {
        try {
            // Loaded by name; ClassNotFoundException is only printed, and then neither the start
            // nor the event happens.
            Class<?> aimActivity = Class.forName("com.vellator.doctor.activity.LaunchActivity");
            Intent intent = new Intent(context, aimActivity);
            intent.putExtra("pushEntity", entity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // The entity is also posted on the default EventBus right after the start, reaching
            // any subscriber already registered for PushEntity.
            EventBus.getDefault().post(entity);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 推送类型
     */
    enum PushEnum {
        /**
         * Maps server type codes to cases; only the code is kept, and the name argument is not
         * stored.
         */
        DOCTOR_PUSH_INFO(6, "医讯"),
        DOCTOR_PUSH_NOREPLY(99, "咨询提醒"),
        DOCTOR_PUSH_MSG(101, "咨询"),
        DOCTOR_PUSH_CONSULT(102, "咨询"),
        DOCTOR_PUSH_WARN(103, "异常提醒"),
        DOCTOR_PUSH_RPTREAD(104, "报告解读"),
        DOCTOR_PUSH_CANCEL_REFERRAL(105, "取消分诊"),
        DOCTOR_PUSH_FAVORABLE(106, "好评率第一名更换"),
        DOCTOR_PUSH_RESPONSE(107, "回复率第一名更换"),
        DOCTOR_PUSH_XCASSISTANT(108, "小慈助理"),
        DOCTOR_PUSH_H5_PAGE(109, "H5外链"),
        /**
         * Codes 63 and 65 can also be assigned locally by processCustomMessage from the message
         * content.
         */
        DOCTOR_PUSH_video(63, "视频推送"),
        DOCTOR_PUSH_reservation(65, "预约视频");

        private Integer pushCode;

        PushEnum(Integer pushCode, String pushName) {
            this.pushCode = pushCode;
        }

        /**
         * Linear search by code; Integer.equals compares values, so a boxed int such as 104 finds
         * DOCTOR_PUSH_RPTREAD, while null or an unlisted code returns null, which callers treat as
         * "ignore".
         */
        public static PushEnum getPushEnum(Integer code) {
            for (PushEnum pushEnum : values()) {
                if (pushEnum.pushCode.equals(code)) {
                    return pushEnum;
                }
            }
            return null;
        }
    }

}
