/*
 * Plain holder of log switches and server base addresses, read through BaseApplication.mAppConfig
 * by startup code and the HTTP clients.
 */
package com.base.common;

public class AppBuildConfig {
    public boolean LOG_CONFIG;//日志开关
    public boolean IS_DEVELOP_MODE;//是否开启ARouter 调试模式
    public String HOSTURL_DONGDONG;
    public String HEALTH_RECORD_URL;
    public String SOCKETURL;//socket 地址
    public String H5_URL;
    public String VIDEO_HOSTURL;
    public String SHOP_URL;//商品搜索地址
}
