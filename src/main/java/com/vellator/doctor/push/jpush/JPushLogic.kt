/*
 * Wraps the JPush SDK behind PushLogic: registration enables SDK debug mode and initializes the
 * SDK, alias setting retries with the device IMEI when it fails, and notification delivery is
 * switched by resuming or stopping the push service.
 */
package com.vellator.doctor.push.jpush

import android.content.Context

import cn.jpush.android.api.JPushInterface

import com.base.util.KLog
import com.vellator.doctor.push.PushLogic
import com.vellator.doctor.util.PhoneUtil

/**
 * 極光推送
 */
class JPushLogic : PushLogic() {

    //一直失败，一直尝试去设置别名
    private var cnt = 1

    override fun registerPush(context: Context) {
        JPushInterface.setDebugMode(true)
        JPushInterface.init(context)
        KLog.a("JPushLogic","极光推送registrationId: " + JPushInterface.getRegistrationID(context) )

    }

    override fun setAlias(context: Context, alias: String) {
        // When the callback reports a non-zero code, it calls setAlias again through getInstance()
        // with the IMEI in place of the given alias. cnt starts at 1 and is incremented after each
        // retry, so the retries stop once it passes 100.
        JPushInterface.setAlias(context, alias, { code, _, _ ->
            if (code != 0 && cnt <= 100) {
                val imei = PhoneUtil.getIMEI()
                getInstance().setAlias(context, imei)
                cnt++
            }
        })
        KLog.a("JPushLogic", "alias: $alias")
    }

    override fun setTags(context: Context, tags: Set<String>) {
        JPushInterface.setTags(context, tags) { p0, p1, p2 -> }
    }

    override fun enableReceiveNotifyMsg(context: Context, receive: Boolean) {
        super.enableReceiveNotifyMsg(context, receive)

        KLog.a("enableReceiveNotifyMsg-receive$receive")
        if (receive) {
            JPushInterface.resumePush(context)
        } else {
            JPushInterface.clearLocalNotifications(context)
            JPushInterface.stopPush(context)
        }
    }

}
