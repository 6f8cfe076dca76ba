/*
 * Keeps app-wide settings and cached server data in a private SharedPreferences file, through a
 * lazily built singleton that holds one preferences handle and one editor for its whole life.
 * Every setter writes through that shared editor and calls commit() at once, so the value is on
 * disk before the setter returns. Getters read straight from the preferences and supply a default
 * when a key is absent. Some keys are built per call by appending a flag, id or status to a base
 * name from AppCacheInterface. The news entries are stored as raw JSON strings and are turned into
 * entities with Gson only when read.
 */
package com.vellator.doctor.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.InfoCategoryEntity;
import com.vellator.doctor.entity.InformationListEntity;
import com.google.gson.Gson;

/**
 *
 * app相关缓存
 *
 */
public class AppCache implements AppCacheInterface {
    private static AppCache appCache = null;

    /**
     * Opened when the single instance is first built, so DoctorApplication.getContext() has to be
     * usable by then; UserCache opens the same file name.
     */
    private SharedPreferences sp =  DoctorApplication.getContext()
            .getSharedPreferences(APP_CONFIG_FILE, Context.MODE_PRIVATE);
    /**
     * One editor is reused by every setter, so any pending change is written by the next commit().
     */
    private SharedPreferences.Editor editor;

    private AppCache() {
        editor = sp.edit();
    }

    public static AppCache getInstance() {
        // The second null check inside the class lock keeps two threads that both passed the first
        // check from each building an instance.
        if (null == appCache) {
            synchronized (AppCache.class) {
                if (null == appCache) {
                    appCache = new AppCache();
                }
            }
        }
        return appCache;
    }

    /**
     * 清除所有缓存
     */
    public void clear() {
        // Removes every key in the file, including those written by UserCache, since both classes
        // use the same file name.
        editor.clear();
        editor.commit();
    }

    /**
     * 获取虚拟imei，没有时生成一个
     */
    public String getVirtualIMEI() {
        String imei = sp.getString(KEY_VIRTUAL_IMEI, "");
        if (TextUtils.isEmpty(imei)) {
            // The id is "Android_" plus the current millisecond time plus a random int from 0 to
            // 99999999, not zero-padded, so its length varies; for example t "123" and f "45" give
            // "Android_12345". It is saved once and returned unchanged on later calls.
            String t = System.currentTimeMillis() + "";
            String f = (int)(Math.random() * 100000000) + "";
            imei = "Android_" + t + f;
            editor.putString(KEY_VIRTUAL_IMEI, imei).commit();
        }
        return imei;
    }

    /**
     * 设置第一次进入的状态
     *
     * @param isFirst
     * @param flag
     */
    public void setFirst(boolean isFirst, int flag) {
        // The key is the base name plus the flag, so flag 3 uses "isFirstInto3" and each flag is
        // tracked on its own.
        editor.putBoolean(IS_FIRST_INTO + flag, isFirst).commit();
    }

    /**
     * 是否第一次进入当前的页面
     *
     * @param flag
     *            当前的flag
     * @return boolean
     */
    public boolean isFirstIn(int flag) {
        // Defaults to true, so a flag that was never set counts as a first visit.
        return sp.getBoolean(IS_FIRST_INTO + flag, true);
    }

    public void setFirstById(int id){
        // Only ever writes false, so once this is called, isFirstInById returns false for that id
        // until the file is cleared.
        editor.putBoolean(IS_FIRST_IN_BY_ID + id, false).commit();
    }

    public boolean isFirstInById(int id) {
        return sp.getBoolean(IS_FIRST_IN_BY_ID + id, true);
    }

    /**
     * 获取隐私政策弹框的弹出状态
     *
     * @param defaultValue
     */
    public Boolean getIsPrivacy(Boolean defaultValue) {
        return sp.getBoolean(KEY_IS_PRIVACY, defaultValue);
    }

    /**
     * 设置隐私政策弹框的弹出状态
     *
     * @param isPrivacy
     */
    public void setIsPrivacy(Boolean isPrivacy) {
        editor.putBoolean(KEY_IS_PRIVACY, isPrivacy);
        editor.commit();
    }

    /**
     * 配置后台参数
     * @param parameters
     */
    public void setParameters(String parameters) {
        editor.putString(PARAMETERS, parameters).commit();
    }

    /**
     * 获取后台配置参数
     */
    public String getParameters() {
        return sp.getString(PARAMETERS, "");
    }

    /**
     * 配置参数的标志
     * @param flag
     */
    public void setParamFlag(String flag) {
        // The flag string itself is the key, and only true is ever written; getParamFlag reports
        // false for any flag never set.
        editor.putBoolean(flag, true).commit();
    }

    /**
     * 判断某个标志是否获取过参数
     * @param flag
     */
    public boolean getParamFlag(String flag) {
        return sp.getBoolean(flag, false);
    }

    /**
     * 获取后台资讯类别
     */
    public InfoCategoryEntity getNewsCategory() {
        String json = sp.getString(KEY_NEWS_CATEGORYS, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // A stored entity counts only if its retcode is 0; any other retcode yields null, just as
        // a missing entry does.
        InfoCategoryEntity entity = new Gson().fromJson(json, InfoCategoryEntity.class);
        if (entity.getRetcode() == 0) {
            return entity;
        }
        return null;
    }

    /**
     * 设置后台资讯类别
     * @param category
     */
    public void setNewsCategory(String category) {
        editor.putString(KEY_NEWS_CATEGORYS, category);
        editor.commit();
    }

    /**
     * 获取后台资讯列表
     */
    public InformationListEntity getNewsList(int status) {
        // Lists are cached per status under "news_list_" plus the status, so status 2 reads
        // "news_list_2", which must match the key setNewsList wrote.
        String json = sp.getString(KEY_NEWS_LIST + "_" + status, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        InformationListEntity entity = new Gson().fromJson(json, InformationListEntity.class);
        if (entity.getRetcode() == 0) {
            return entity;
        }
        return null;
    }

    /**
     * 设置后台资讯列表
     * @param lists
     */
    public void setNewsList(int status, String lists) {
        editor.putString(KEY_NEWS_LIST + "_" + status, lists);
        editor.commit();
    }

    /**
     * 设置h5页面的公共headers
     * @param headers
     */
    public void setCommonWebviewHeaders(String headers) {
        editor.putString(KEY_COMMON_H5_HEADERS, headers);
        editor.commit();
    }

    /**
     * 获取h5的公共headers
     */
    public String getCommonWebviewHeaders() {
        return sp.getString(KEY_COMMON_H5_HEADERS, "");
    }

    /**
     * 设置是否接收新的聊天信息
     * @param isreceive
     */
    public void setReceiveNewMsg(boolean isreceive) {
        editor.putBoolean(RECEIVE_NEW_MSG_DONG, isreceive);
        editor.commit();
    }

    /**
     * 获取是否接收新的聊天信息
     */
    public boolean getReceiveNewMsg() {
        // Defaults to true when the setting was never saved; getShowDetailMsg uses the same
        // default.
        return sp.getBoolean(RECEIVE_NEW_MSG_DONG, true);
    }

    /**
     * 设置显示消息的详细内容
     * @param isshow
     */
    public void setShowDetailMsg(boolean isshow) {
        editor.putBoolean(SHOW_DETAIL_MSG_DONG, isshow);
        editor.commit();
    }

    /**
     * 获取是否显示消息的详细内容
     */
    public boolean getShowDetailMsg() {
        return sp.getBoolean(SHOW_DETAIL_MSG_DONG, true);
    }


}
