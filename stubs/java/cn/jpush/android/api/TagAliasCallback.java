package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush client's TagAliasCallback (cn.jiguang.sdk:jpush, not served by any
 * registry here): the result of an alias or tags call; code 0 means success.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
