/*
 * Receives Huawei push messages: new tokens go to HwPushLogic, and each message's pushData JSON
 * becomes a JPushInfo whose flag decides what its notification opens. Messages with a flag start
 * the call flow at once and carry the JPushInfo on to HwPushActivity2, while messages without one
 * open the repair list. After posting the notification, it reconnects the shared socket client if
 * that client is closed.
 */
package com.vellator.doctor.push.huawei

import android.content.Intent

import com.base.MySocketClient
import com.base.model.JPushInfo
import com.base.util.JsonUtil
import com.base.util.KLog
import com.vellator.doctor.activity.repair.RepairListActivity
import com.vellator.doctor.push.PushHttp
import com.vellator.doctor.push.PushLogic
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

import org.json.JSONObject

/**
 * 华为推送消息服务
 */
class HwPushService : HmsMessageService() {

    companion object {
        private const val TAG = "HwPushService"
    }

    private lateinit var jPushInfo: JPushInfo

    override fun onNewToken(token: String) {
        //设置 hwToken
        HwPushLogic.getInstance().setHwToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        KLog.e("pushData: ${message.data}")

        // Throws if message.data has no pushData key, since JSONObject.getString fails on a
        // missing key instead of returning null.
        val pushData = JSONObject(message.data).getString("pushData")
        jPushInfo = JsonUtil.parseData(pushData, JPushInfo::class.java)
        //若没有标志则查看item列表
        val notification = message.notification
        KLog.e("title: ${notification?.title}  message: ${notification?.body}")

        val intent: Intent
        if (jPushInfo.flag == null) {
            intent = Intent(applicationContext, RepairListActivity::class.java)
        } else {
            intent = Intent(this, HwPushActivity2::class.java)
            intent.putExtra("jPushInfo", jPushInfo)
            PushHttp.corporationAppThroughToHangUp(this, jPushInfo, false)
        }
        // A service has no task of its own, so the activity this intent starts needs a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val notifyId = (Math.random() * 10000).toInt()
        PushLogic.getInstance().fireNotification(notifyId,
            notification?.body, intent, this)

        if (MySocketClient.socketClient.isClosed) {
            MySocketClient.socketClient.reconnectBlocking()
        }
    }
}
