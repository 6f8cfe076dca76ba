package cn.jpush.android.api;

/**
 * Stand-in for the JPush client's NotificationMessage (cn.jiguang.sdk:jpush, not served by any
 * registry here): a notification, with its id and its extras (a JSON string).
 */
public class NotificationMessage {
    /**
     * Only the id and extras; the SDK's class also has title and content.
     */
    public int notificationId;
    public String notificationExtras;
}
