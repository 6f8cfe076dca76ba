/*
 * Holds only the MessageEvent type; any subscriber that receives an event can read and change its
 * public fields.
 */
package com.base.util;

/**
 * @desc 网络相关工具类
 */
public class NetUtils {

    /**
     * EventBus 消息：ctrl 标识消息来源或类型，message 为消息内容
     */
    public static class MessageEvent {
        public String ctrl;
        public Object message;

        public MessageEvent(String ctrl, Object message) {
            this.ctrl = ctrl;
            this.message = message;
        }
    }
}
