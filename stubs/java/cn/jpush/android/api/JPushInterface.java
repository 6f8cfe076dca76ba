package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.Set;

/**
 * Stand-in for the JPush client's JPushInterface (cn.jiguang.sdk:jpush), which no registry here
 * serves. There is no JPush server here: nothing is delivered. init() registers the device once,
 * minting a random registration id kept in the app's preferences as the SDK keeps its own;
 * before that getRegistrationID() answers "" as for a device not yet registered. The
 * alias and tags handed in are kept, and each alias or tags call reports success (code 0) with
 * the alias and tags now held. A push is delivered by calling the app's JPushMessageReceiver as
 * the SDK would.
 */
public class JPushInterface {
    private static final String REGISTRATION_ID = "registration_id";
    private static String sAlias;
    private static Set<String> sTags;

    /** SDK logging: there is no SDK log here. */
    public static void setDebugMode(boolean debugMode) {
    }

    /** Registers the device on first use; there is no push connection here. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(REGISTRATION_ID)) {
            // Unlike the SDK, init never calls the app receiver's onRegister, so the id is seen
            // only through getRegistrationID.
            prefs.edit().putString(REGISTRATION_ID, Long.toHexString(new SecureRandom().nextLong())).apply();
        }
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString(REGISTRATION_ID, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        sAlias = alias;
        // The callback runs before setAlias returns, whereas the SDK reports the result later,
        // once its server answers.
        callback.gotResult(0, sAlias, sTags);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        sTags = tags;
        callback.gotResult(0, sAlias, sTags);
    }

    /** Removes the shown notification with this id. */
    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }

    /** Nothing is delivered here, so there is nothing to resume. */
    public static void resumePush(Context context) {
    }

    /** Nothing is delivered here, so there is nothing to stop. */
    public static void stopPush(Context context) {
    }

    /** No local notification is ever scheduled here, so there is none to clear. */
    public static void clearLocalNotifications(Context context) {
    }
}
