package cn.jpush.android.api;

/**
 * Stand-in for the JPush client's CustomMessage (cn.jiguang.sdk:jpush, not served by any registry
 * here): a pass-through (non-notification) message.
 */
public class CustomMessage {
    /**
     * Keeps only title and message; the SDK's class also carries an extra field.
     */
    public String title;
    public String message;
}
