/*
 * Xiaomi implementation of the shared PushLogic operations: registration, alias, tags and turning
 * notification delivery on or off, each delegated to MiPushClient.
 */
package com.vellator.doctor.push.xiaomi;

import android.content.Context;

import com.base.util.KLog;
import com.vellator.doctor.push.PushLogic;
import com.vellator.doctor.util.AppUtils;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Iterator;
import java.util.Set;

public class MiPushLogic extends PushLogic {
    public static final String MI_APP_ID = "YOUR_MI_APP_ID";
    public static final String MI_APP_KEY = "YOUR_MI_APP_KEY";

    private static final String TAG = "MiPushLogic";

    @Override
    public void registerPush(Context context) {
        // Registration happens only in the main process, so the SDK is not registered again from
        // the app's other processes; the SDK logger is installed in every process and forwards its
        // output to KLog.
        if (AppUtils.isInMainProcess(context)) {
            MiPushClient.registerPush(context, MI_APP_ID, MI_APP_KEY);
        }
        Logger.setLogger(context, new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                KLog.d(TAG, content);
            }

            @Override
            public void log(String content) {
                KLog.d(TAG, content);
            }
        });
        KLog.e(TAG, "小米推送");
    }

    @Override
    public void setAlias(Context context, String uId) {
        KLog.e(TAG, "setAlias=" + uId);
        // The null final argument leaves the category unset.
        MiPushClient.setAlias(context, uId, null);
    }

    @Override
    public void setTags(Context context, Set<String> tags) {
        // Each tag becomes a separate topic subscription; an empty set subscribes to nothing.
        Iterator<String> iter = tags.iterator();
        if (iter != null) {
            while (iter.hasNext()) {
                MiPushClient.subscribe(context, iter.next(), null);
            }
        }
    }

    @Override
    public void enableReceiveNotifyMsg(Context context, boolean enable) {
        super.enableReceiveNotifyMsg(context, enable);
        KLog.a("enableReceiveNotifyMsg-receive=" + enable);
        if (enable) {
            MiPushClient.enablePush(context);
        } else {
            // Disabling first clears notifications already shown, then stops further delivery;
            // super runs before either branch so the base class sees the change.
            MiPushClient.clearNotification(context);
            MiPushClient.disablePush(context);
        }
    }
}
