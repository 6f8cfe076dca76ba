package cn.jpush.android.api;

/**
 * Stand-in for the JPush client's CmdMessage (cn.jiguang.sdk:jpush, not served by any registry
 * here): the result of an SDK command. The app only prints it.
 */
public class CmdMessage {
}
