package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for MiPush's MiPushClient (com.xiaomi.mipush:mipush-sdk), which no registry here
 * serves. There is no MiPush server here, so nothing is delivered; the app id and key, aliases,
 * subscribed topics and the enabled state handed in are kept. It shows no notification of its
 * own, so clearNotification() has none to clear.
 */
public class MiPushClient {
    private static String sAppId;
    private static String sAppKey;
    private static final Set<String> sAliases = new LinkedHashSet<>();
    private static final Set<String> sTopics = new LinkedHashSet<>();
    private static boolean sEnabled = true;

    public static void registerPush(Context context, String appId, String appKey) {
        sAppId = appId;
        sAppKey = appKey;
    }

    public static void setAlias(Context context, String alias, String category) {
        sAliases.add(alias);
    }

    public static void subscribe(Context context, String topic, String category) {
        sTopics.add(topic);
    }

    public static void enablePush(Context context) {
        sEnabled = true;
    }

    public static void disablePush(Context context) {
        sEnabled = false;
    }

    public static void clearNotification(Context context) {
    }
}
