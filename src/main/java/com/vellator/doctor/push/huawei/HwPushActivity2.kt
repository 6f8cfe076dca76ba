/*
 * Acts as a pass-through screen for a Huawei push. It recovers the payload from its intent, either
 * as a ready JPushInfo extra or by parsing the pushData JSON string, and works out whether the app
 * counts as in the background. It then routes the push to PushHttp's call flow or to PushLogic's
 * custom-message handling, and closes itself within the same onCreate.
 */
package com.vellator.doctor.push.huawei

import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.base.model.JPushInfo
import com.base.util.JsonUtil
import com.base.util.KLog
import com.vellator.doctor.R
import com.vellator.doctor.activity.GuideActivity
import com.vellator.doctor.activity.LaunchActivity
import com.vellator.doctor.base.BaseActivity
import com.vellator.doctor.push.PushHttp
import com.vellator.doctor.push.PushLogic
import com.vellator.doctor.push.PushUtil
import com.vellator.doctor.util.AppUtils

/**
 * 华为推送跳转activity
 */
class HwPushActivity2 : BaseActivity() {

    /**
     * Set only when the intent carries a jPushInfo extra or a non-empty pushData string; otherwise
     * it stays uninitialized, which the isInitialized check below depends on.
     */
    private lateinit var jPushInfo: JPushInfo
    override fun getBaiduCountPageName() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hw_push2)
        KLog.e("HwPushActivity2")
        Log.i("TAG", "HwPushActivity2---")

        // 获取消息内容
        val pushData = intent?.extras?.getString("pushData")
        Log.i("HwPushActivity2", "pushData=$pushData")
        KLog.a("pushData=$pushData")
        if (intent.getSerializableExtra("jPushInfo") != null) {
            jPushInfo = intent.getSerializableExtra("jPushInfo") as JPushInfo
            KLog.e("jPushInfo111=$jPushInfo")
        } else {
            if (!TextUtils.isEmpty(pushData)) {
                jPushInfo = JsonUtil.parseData(pushData, JPushInfo::class.java)
                KLog.e("jPushInfo222=$jPushInfo")
            }
        }

        // True when the app is in the background or when LaunchActivity or GuideActivity is on
        // screen, so a push arriving during start-up is passed on with the background flag set.
        val isBackground = (PushUtil.isBackground(this) || AppUtils.isActivityVisible(this, LaunchActivity::class.java.name)
                || AppUtils.isActivityVisible(this, GuideActivity::class.java.name))
        KLog.e("isBackground1111=$isBackground")
        KLog.a("isBackground2222=${PushUtil.isBackground(this)}")
        Log.i("HwPushActivity2", "processCustomMessage")
        // A tap on HwPushService's call notification carries only jPushInfo, which goes to the
        // call flow with the background state, as PushLogic hands on a video push. Otherwise the
        // raw pushData string drives the handling.
        if (TextUtils.isEmpty(pushData) && ::jPushInfo.isInitialized) {
            PushHttp.corporationAppThroughToHangUp(this, jPushInfo, isBackground)
        } else {
            PushLogic.getInstance().processCustomMessage(this, pushData, false, true)
        }
        // Closes the screen right after handing the push off, whichever branch ran.
        finish()
    }

}
