package cn.jpush.android.api;

/**
 * Stand-in for the JPush client's JPushMessage (cn.jiguang.sdk:jpush, not served by any registry
 * here): the result of an alias or tag operation, as handed to JPushMessageReceiver.
 */
public class JPushMessage {
    /**
     * Only the alias; no error code.
     */
    private String alias;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
