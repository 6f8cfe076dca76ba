/*
 * Fixed string keys for events, split into a general group and a network-error group; callers
 * match events by these literal values.
 */
package com.base.common;

/**
 * 功能：事件常量
 */
public interface EventConstant {
    interface CommonEvent{
        String SHOW = "event_show";
        String STOP = "event_stop";
        String CLOSE = "close";
        String socket = "event_socket";
        String REFRESH_DATA = "refresh_data";
        String REFRESH_UI = "refresh_ui";
    }
    interface NetEvent{
        String NET_ERROR = "net_error";
        String NET_ERROR_KEY = "net_error_key";
    }
}
