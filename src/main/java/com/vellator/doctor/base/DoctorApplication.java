/*
 * Sets up the application process. Server and module configuration go to BaseApplication before
 * the base onCreate runs. The app then stores itself and the two cache singletons in static
 * fields, which activities and request classes read through getContext, userCache and appCache.
 * Image loading always starts, but the push, crash-report, statistics, inspection and logging SDKs
 * start in initSDK only when the privacy flag is false. getContext returns null until onCreate has
 * run.
 */
package com.vellator.doctor.base;

import android.content.Context;
import android.net.Uri;
import android.xutil.ThreadUtil;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.base.common.AppBuildConfig;
import com.base.common.AppModuleConfig;
import com.base.common.BaseApplication;
import com.base.util.BaseCache;
import com.vellator.doctor.R;
import com.vellator.doctor.cache.AppCache;
import com.vellator.doctor.cache.UserCache;
import com.vellator.doctor.logger.AndroidLogAdapter;
import com.vellator.doctor.push.PushLogic;
import com.vellator.doctor.util.AppUtils;
import com.vellator.doctor.util.Utils;
import com.facebook.stetho.Stetho;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

public class DoctorApplication extends BaseApplication {
    public static DoctorApplication application;
    public static String appName;
    private static final String LOG_TAG="Doctor";

    public static UserCache userCache;

    public static AppCache appCache;

    @Override
    public void onCreate() {
        // These run before super.onCreate, so the base class already holds the configuration when
        // its own onCreate executes.
        initAppConfig();
        initAppModuleConfig();
        super.onCreate();
        application = this;

        // The caches are fetched before the privacy check below, which reads appCache.
        appCache = AppCache.getInstance();
        userCache = UserCache.getInstance();

        appName = getString(R.string.app_name);

        BaseCache.setContext(this);
        // 图片加载（旧版的列表适配器用 Universal Image Loader）
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // When getIsPrivacy(true) returns true, initSDK is skipped. BaseActivity makes the same
        // call to skip its page statistics.
        if (!appCache.getIsPrivacy(true)) {
            initSDK();
        }

    }

    private void initAppConfig() {
        AppBuildConfig appBuildConfig = new AppBuildConfig();

        appBuildConfig.HOSTURL_DONGDONG = "https://api.example/api/";
        appBuildConfig.H5_URL = "https://admin.example/admin/";
        appBuildConfig.VIDEO_HOSTURL = "https://video.example/capi/";
        appBuildConfig.SOCKETURL = "wss://video.example/capi/websocket/3-";
        appBuildConfig.HEALTH_RECORD_URL = "https://api.example/";
        appBuildConfig.SHOP_URL = "https://shop-admin.example/buyer/goods/";
        appBuildConfig.IS_DEVELOP_MODE = false;
        appBuildConfig.LOG_CONFIG = false;

        // The system property doctor.server (for example http://127.0.0.1:8090) points every host
        // at that server instead, the local stand-in of stubs/server; its websocket is on the next
        // port.
        String server = System.getProperty("doctor.server");
        // The property value must have no trailing slash, because each path is appended with its
        // own leading slash. The socket URL is rebuilt from the host alone and always uses the ws
        // scheme.
        if (server != null && !server.isEmpty()) {
            Uri uri = Uri.parse(server);
            appBuildConfig.HOSTURL_DONGDONG = server + "/api/";
            appBuildConfig.H5_URL = server + "/admin/";
            appBuildConfig.VIDEO_HOSTURL = server + "/capi/";
            appBuildConfig.SOCKETURL = "ws://" + uri.getHost() + ":" + (uri.getPort() + 1) + "/capi/websocket/3-";
            appBuildConfig.HEALTH_RECORD_URL = server + "/";
            appBuildConfig.SHOP_URL = server + "/buyer/goods/";
        }

        setAppBuildConfig(appBuildConfig);
    }

    private void initAppModuleConfig() {
        AppModuleConfig appModuleConfig = new AppModuleConfig();

        appModuleConfig.VideoCall = true;
        setAppModuleConfig(appModuleConfig);
    }

    public void initSDK(){
        /**
         * 极光推送
         */
        JPushInterface.setDebugMode(true);    // 设置开启日志
        JPushInterface.init(this);     		// 初始化 JPush


        // Push registration through PushLogic is skipped when AppUtils.isHuawei() is true. JPush is
        // initialised either way.
        if (!AppUtils.isHuawei()) {
            PushLogic.getInstance().registerPush(this);
        }

        /**
         * Bugly
         */
        CrashReport.initCrashReport(mContext, "BUGLY_APP_ID", false);

        /**
         * 百度统计
         */
        StatService.setAppKey("BAIDU_STAT_APP_KEY");
        StatService.setAppChannel(this, "app_channel", true);
        StatService.setOn(this, 1); // 开启异常日志收集
        StatService.start(this);

        Stetho.initializeWithDefaults(this);
        ThreadUtil.init(3,2);
        Utils.init(this);
        initLogger();
    }

    void initLogger() {
        // Logs are tagged with LOG_TAG. Three stack frames are printed after skipping two, thread
        // info is hidden, and every level is written through AndroidLogAdapter.
        Logger.init(LOG_TAG)
                .methodCount(3)
                .hideThreadInfo()
                .logLevel(LogLevel.FULL)
                .methodOffset(2)
                .logAdapter(new AndroidLogAdapter());
    }

    public static Context getContext() {
        return application;
    }
}
