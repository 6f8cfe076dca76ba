package com.xiaomi.channel.commonutils.logger;

/**
 * Stand-in for MiPush's LoggerInterface (com.xiaomi.mipush:mipush-sdk, not served by any registry
 * here): where the SDK writes its log.
 */
public interface LoggerInterface {

    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
