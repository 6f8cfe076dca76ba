package com.vellator.doctor;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.vellator.uudoctor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "uupublish";
  public static final int VERSION_CODE = 238;
  public static final String VERSION_NAME = "2.6.0";

  public static final String H5_URL = "https://admin.clinic-platform.example/admin/";
  public static final String HEALTH_RECORD_URL = "https://doctorapi.clinic-platform.example/";
  public static final boolean IS_DEVELOPMODE = false;
  public static final boolean IS_DEVPACKAGR = false;
  public static final boolean LOG_CONFIG = false;
  public static final String VIDEO_HOSTURL = "https://videoconsult.clinic-platform.example/capi/";
  public static final String HOSTURL_DONGDONG = "https://doctorapi.clinic-platform.example/api/";
  public static final String SOCKETURL = "wss://videoconsult.clinic-platform.example/capi/websocket/3-";
  public static final boolean VideoCall = true;

  public static final String BAIDUMOBAD_STAT_ID = "YOUR_BAIDU_STAT_ID";
  public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
  public static final String MI_APP_ID = "YOUR_MI_APP_ID";
  public static final String MI_APP_KEY = "YOUR_MI_APP_KEY";
}
