/*
 * Wraps one private SharedPreferences file as a process-wide singleton that stores the video
 * token. setContext must be called before the first getInstance, because the constructor reads the
 * static context.
 */
package com.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @desc BaseCache 缓存类库
 */
public class BaseCache {

    private static BaseCache userCache = null;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private static Context mContext;

    private BaseCache() {
        // 私有构造函数
        sp = mContext.getSharedPreferences("appConfigFile",
                Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public static BaseCache getInstance() {
        // 获取单实例
        if (userCache == null) {
            // Double-checked creation so concurrent first callers build only one instance.
            synchronized (BaseCache.class) {
                // 双重锁检测
                if (userCache == null) {
                    userCache = new BaseCache();
                }
            }

        }

        return userCache;

    }

    public void setVideoToken(String value) {
        // commit writes synchronously and returns only after the value is stored.
        editor.putString("videoToken", value).commit();
    }

    /**
     * 获取视频接口的token
     */
    public String getVideoToken() {
        return sp.getString("videoToken", "notoken");
    }


    public static void setContext(Context mContext) {
        BaseCache.mContext = mContext;
    }
}
