/*
 * Receives JPush SDK callbacks and passes them into the app's push handling. After registration,
 * the device IMEI is set as the alias through PushLogic. Notifications that arrive or are opened
 * are ignored unless the user cache reports a login. Otherwise their extras JSON goes to
 * PushLogic.processCustomMessage along with a background flag. The notification is removed from
 * the tray when it is opened, or on arrival when it fails the video-consultation filter. The other
 * callbacks only log or defer to the base class.
 */
package com.vellator.doctor.push.jpush

import android.content.Context
import android.text.TextUtils
import android.util.Log

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.base.util.JsonUtil
import com.base.util.KLog
import com.vellator.doctor.activity.GuideActivity
import com.vellator.doctor.activity.LaunchActivity
import com.vellator.doctor.base.DoctorApplication
import com.vellator.doctor.entity.PushEntity
import com.vellator.doctor.push.PushLogic
import com.vellator.doctor.push.PushUtil
import com.vellator.doctor.util.AppUtils
import com.vellator.doctor.util.PhoneUtil

/**
 * 极光推送接收类
 */
class JPushReceiver : JPushMessageReceiver() {
    companion object {
        private const val TAG = "JPushReceiver"
    }
    override fun onRegister(context: Context, registrationId: String) {
        KLog.a("极光推送registrationId: $registrationId")
        Log.i(TAG, "极光推送registrationId: $registrationId")
        // The alias set here is the device IMEI, the same value JPushLogic falls back to when an
        // alias call fails; PushLogic.getInstance() decides which implementation handles it.
        val imei = PhoneUtil.getIMEI()
        PushLogic.getInstance().setAlias(context, imei)
    }

    override fun onConnected(context: Context?, p1: Boolean) {
        super.onConnected(context, p1)
        Log.i(TAG, "极光推送p1: $p1")

    }

    override fun onAliasOperatorResult(context: Context?, message: JPushMessage?) {
        super.onAliasOperatorResult(context, message)
        Log.i(TAG, "极光推送p1: " + message!!.alias)

    }

    override fun onCheckTagOperatorResult(context: Context?, p1: JPushMessage?) {
        super.onCheckTagOperatorResult(context, p1)
    }

    override fun onTagOperatorResult(context: Context?, message: JPushMessage?) {
        super.onTagOperatorResult(context, message)
    }

    override fun onMessage(context: Context, message: CustomMessage) {
        KLog.a("onMessage-title: ${message.title}  message.message: ${message.message}")
    }

    //点击通知栏
    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        KLog.a("extras: ${message.notificationExtras}")
        // Taps while logged out return here, so nothing is processed and the notification is not
        // cleared.
        if (!DoctorApplication.userCache.isLogin) return

        val notificationId = message.notificationId
        KLog.a("notificationId=$notificationId")
        // The app counts as background when PushUtil says so or when the launch or guide screen is
        // visible, so those startup screens are treated like a backgrounded app.
        val isBackground = (PushUtil.isBackground(context)
                || AppUtils.isActivityVisible(context, LaunchActivity::class.java.name)
                || AppUtils.isActivityVisible(context, GuideActivity::class.java.name))
        KLog.e("JPushReceiver-isBack11=$isBackground")
        KLog.e("JPushReceiver-isBack22=" + PushUtil.isBackground(context))
        // The final true marks this call as coming from a tap; the arrival path passes false.
        PushLogic.getInstance().processCustomMessage(context, message.notificationExtras, isBackground, true)
        // The notification is cleared only after processing, so the opened notification is removed
        // from the tray.
        JPushInterface.clearNotificationById(context, notificationId)
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        Log.i("jpushReceiver", "message= $message")

        if (!DoctorApplication.userCache.isLogin) return

        val notificationId = message.notificationId
        KLog.a("notificationId=$notificationId")
        val isBack = (PushUtil.isBackground(context)
                || AppUtils.isActivityVisible(context, LaunchActivity::class.java.name)
                || AppUtils.isActivityVisible(context, GuideActivity::class.java.name))
        KLog.e("JPushReceiver-isBack=$isBack")
        KLog.e("PushUtil.isBackground(context)=" + PushUtil.isBackground(context))
        // The raw extras string is kept because the filter below tests its text directly rather
        // than the parsed entity.
        val str = message.notificationExtras
        // The assignment throws if parsing yields null.
        val pushEntity: PushEntity = JsonUtil.parseData(str, PushEntity::class.java)

        //过滤预约视频的系列信息
        if (!str.contains("预约视频")) {
            // The notification stays only when all three conditions hold, e.g. repairId 5, a
            // non-empty roomNum and a repairSource containing the consultation text; a repairId of
            // 0 or an empty roomNum clears it.
            if (pushEntity.repairId > 0 && !TextUtils.isEmpty(pushEntity.roomNum)) {
                if (pushEntity.repairSource.contains("咨询")) {
                    KLog.e("JPushReceiver 视频咨询推送")
                } else {
                    JPushInterface.clearNotificationById(context, notificationId)//清除通知
                }
            } else {
                JPushInterface.clearNotificationById(context, notificationId)
            }

        }else{
            KLog.e("JPushReceiver 视频咨询推送")
        }
        // The flag here is PushUtil.isBackground alone, without the launch and guide screen
        // checks, and false marks an arrival rather than a tap.
        PushLogic.getInstance().processCustomMessage(context, message.notificationExtras, PushUtil.isBackground(context), false)
    }

    override fun onCommandResult(context: Context?, message: CmdMessage?) {
        super.onCommandResult(context, message)
        KLog.a("message=$message")
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, message)
        KLog.a("message=$message")
    }
}
