/*
 * Stores the signed-in user's details, token, doctor profile, visibility switches, chat timestamps
 * and XiaoCi chat state in the same private preferences file AppCache uses, through a lazily built
 * singleton. Each setter writes through one shared editor and commits at once. Each getter reads
 * with its own default: mostly "" for strings, false for flags and 0 for numbers, with the
 * exceptions noted below. Every value is read and written on its own, and nothing here ties the
 * login state to the token.
 */
package com.vellator.doctor.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vellator.doctor.base.DoctorApplication;

/**
 *
 * 用户相关缓存
 *
 */

public class UserCache implements UserCacheInterface{
    private static UserCache userCache = null;

    /**
     * This is the same file as AppCache's, so AppCache.clear() also removes everything stored
     * here.
     */
    private SharedPreferences sp = DoctorApplication.getContext()
            .getSharedPreferences(APP_CONFIG_FILE, Context.MODE_PRIVATE);
    private SharedPreferences.Editor editor;

    private UserCache() {
        editor = sp.edit();
    }

    public static UserCache getInstance() {
        if (null == userCache) {
            // Locks on AppCache.class rather than UserCache.class, so building either singleton
            // waits on the same lock; the inner null check stops two threads from each building an
            // instance.
            synchronized (AppCache.class) {
                if (null == userCache) {
                    userCache = new UserCache();
                }
            }
        }
        return userCache;
    }

    public void setToken(String token) {
        editor.putString(USER_TOKEN, token).commit();
    }

    /**
     * 获取token，为空时返回 "notoken"
     */
    public String getToken() {
        // Returns "notoken" both when the key is missing and when an empty string was saved;
        // because Android treats putString with null as a remove, setToken(null) also ends up here
        // as "notoken".
        String token = sp.getString(USER_TOKEN, "notoken");
        if (TextUtils.isEmpty(token)) {
            token = "notoken";
        }
        return token;
    }

    public void setLogin(boolean isLogin) {
        editor.putBoolean(IS_LOGINED, isLogin).commit();
    }

    public boolean isLogin() {
        // Defaults to false, so a fresh install reads as logged out.
        return sp.getBoolean(IS_LOGINED, false);
    }

    public String getUserName() {
        return sp.getString(USER_NAME, "");
    }

    public void setUserName(String userName) {
        editor.putString(USER_NAME, userName).commit();
    }

    public String getPassword() {
        return sp.getString(USER_PASSWORD, "");
    }

    public void setPassword(String password) {
        editor.putString(USER_PASSWORD, password).commit();
    }

    public String getUserMobile() {
        return sp.getString(USER_MOBILE, "");
    }


    public void setUserMobile(String mobile) {
        editor.putString(USER_MOBILE, mobile).commit();
    }

    /**
     * 保存医生id
     *
     * @param doctorId
     */
    public void setDoctorId(String doctorId) {
        editor.putString(DOCTORID, doctorId).commit();
    }

    /**
     * 获取医生id
     */
    public String getDoctorId() {
        return sp.getString(DOCTORID, "");
    }

    public String getDoctorName() {
        // Unlike the other string getters, the default here is "Demo Doctor" rather than "".
        return sp.getString(DOCTOR_NAME, "Demo Doctor");
    }

    public void setDoctorName(String doctorName) {
        editor.putString(DOCTOR_NAME, doctorName).commit();
    }

    public void setJobName(String jobName) {
        editor.putString(JOB_NAME, jobName).commit();
    }

    public String getJobName() {
        return sp.getString(JOB_NAME, "");
    }

    public String getDoctorHead() {
        return sp.getString(DOCTOR_HEAD, "");
    }

    public void setDoctorHead(String head) {
        editor.putString(DOCTOR_HEAD, head).commit();
    }

    public void setDoctorType(int type) {
        editor.putInt(DOCTOR_TYPE, type).commit();
    }

    /**
     * 获取医生类型
     */
    public int getDoctorType() {
        // Returns 0 when no type has been saved.
        return sp.getInt(DOCTOR_TYPE, 0);
    }

    /**
     * 获取医生信息
     */
    public String getDoctorInfo() {
        return sp.getString(DOCTOR_INFO, "");
    }

    /**
     * 保存医生信息
     *
     * @param info
     */
    public void setDoctorInfo(String info) {
        editor.putString(DOCTOR_INFO, info).commit();
    }

    public void setHmoId(String hmoId) {
        editor.putString(HMOID, hmoId).commit();
    }

    /**
     * 获取hmoId
     */
    public String getHmoId() {
        return sp.getString(HMOID, "");
    }

    public void setTabVisible(boolean isVisible) {
        editor.putBoolean(TAB_VISIBLE, isVisible).commit();
    }

    /**
     * tab是否可见
     */
    public boolean isTabVisible() {
        // Tab and service visibility both default to false until a setter turns them on.
        return sp.getBoolean(TAB_VISIBLE, false);
    }

    public void setServiceVisible(boolean isVisible) {
        editor.putBoolean(SERVICE_VISIBLE, isVisible).commit();
    }

    /**
     * 服务选项（购买）可见性
     */
    public boolean isServiceVisible() {
        return sp.getBoolean(SERVICE_VISIBLE, false);
    }

    public void setGroupAndPatientId(String groupAndPatientId) {
        editor.putString(GROUP_PATIENT,groupAndPatientId).commit();
    }

    /**
     * 获取所在分组以及患者id
     */
    public String getGroupAndPatientId() {
        return sp.getString(GROUP_PATIENT, "");
    }

    /**
     * 获取聊天时生成的语音文件
     * @param key
     */
    public String getVoicesFileName(String key) {
        // The key is USER_VOICES followed by the caller's key, so "abc" reads
        // "user_voices_cacheabc"; unlike the other string getters, this one returns null when
        // nothing is stored.
        return sp.getString(USER_VOICES + key, null);
    }

    /**
     * 设置聊天时生成的语音文件
     * @param key
     * @param filePath
     */
    public void setVoicesFileName(String key,String filePath) {
        editor.putString(USER_VOICES + key, filePath);
        editor.commit();
    }

    /**
     * 获取聊天最新时间
     */
    public long getConsultChatMaxTime() {
        // 0 means no time has been stored yet; the max and min times are kept under separate keys,
        // and nothing here keeps min below max.
        return sp.getLong(CONSULT_CHAT_MAXTIME, 0L);
    }

    /**
     * 保存消息最新时间
     * @param mTime
     */
    public void setConsultChatMaxTime(long mTime) {
        editor.putLong(CONSULT_CHAT_MAXTIME, mTime);
        editor.commit();
    }

    /**
     * 获取聊天最小时间
     */
    public long getConsultChatMinTime() {
        return sp.getLong(CONSULT_CHAT_MINTIME, 0L);
    }


    /**
     * 保存消息最小时间
     * @param mTime
     */
    public void setConsultChatMinTime(long mTime) {
        editor.putLong(CONSULT_CHAT_MINTIME, mTime);
        editor.commit();
    }

    /**
     * 设置小慈置顶状态 默认为 2
     * @param top
     */
    public void setXiaoCiTop(int top){
        editor.putInt(XIAOCI_TOP, top).commit();
    }
    /**
     * 获取小慈置顶状态
     */
    public int getXiaoCiTop() {
        // Defaults to 2 when never set; getXiaoCiSilence uses the same default.
        return sp.getInt(XIAOCI_TOP, 2);
    }

    /**
     * 设置小慈免打扰状态 默认为 2
     * @param silence
     */
    public void setXiaoCiSilence(int silence) {
        editor.putInt(XIAOCI_SILENCE, silence).commit();
    }

    /**
     * 获取小慈免打扰状态
     */
    public int getXiaoCiSilence() {
        return sp.getInt(XIAOCI_SILENCE, 2);
    }

    /**
     * 保存小慈最后消息
     * @param lastRead
     */
    public void setXiaoCiLastRead(String lastRead){
        editor.putString(XIAOCI_LAST_READ, lastRead).commit();
    }
    /**
     * 获取小慈最后消息，初始值为 "" 空字符串
     */
    public String getXiaoCiLastRead() {
        return sp.getString(XIAOCI_LAST_READ, "");
    }

    /**
     * 保存小慈消息状态
     * @param unread
     */
    public void setXiaoCiUnRead(Boolean unread) {
        editor.putBoolean(XIAOCI_UNREAD, unread).commit();
    }
    /**
     * 获取小慈消息状态
     */
    public Boolean getXiaoCiUnRead() {
        // Returns a boxed Boolean that defaults to false.
        return sp.getBoolean(XIAOCI_UNREAD, false);
    }
}
