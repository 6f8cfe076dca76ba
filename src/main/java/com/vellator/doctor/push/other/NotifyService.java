/*
 * Listens to status-bar notifications and logs their ticker text as they are posted and removed,
 * with vendor branches for Huawei and Xiaomi devices that only log.
 */
package com.vellator.doctor.push.other;

import android.app.Notification;
import android.content.ComponentName;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.base.util.KLog;
import com.vellator.doctor.util.AppUtils;

public class NotifyService extends NotificationListenerService {

    public static final String TAG = "通知栏监听";

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        KLog.d("onNotificationPosted");
        Notification notification = sbn.getNotification();
        CharSequence text = notification.tickerText;
        // Ticker text is optional, so null is logged as the literal "null".
        KLog.d("text=" + (text == null ? "null" : text.toString()));
        if (AppUtils.isHuawei()) {
            //华为通话响铃
            KLog.d("华为通话响铃");
        } else if (AppUtils.isMiUi()) {
            KLog.d("小米");
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        KLog.d("onNotificationRemoved");
        Notification notification = sbn.getNotification();
        CharSequence text = notification.tickerText;
        String str = text == null ? "null" : text.toString();
        KLog.d("text=" + str);
        // A missing ticker has already become "null", so the contains check cannot throw.
        if (str.contains("通话")) {
            //停止通话音乐
            KLog.a("停止通话音乐");
        }
    }

    @Override
    public void onListenerDisconnected() {
        // Notification listener disconnected - requesting rebind
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestRebind(new ComponentName(this, NotifyService.class));
        }
    }

}
