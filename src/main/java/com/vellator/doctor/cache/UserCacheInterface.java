/*
 * Holds the key strings for UserCache, plus the shared file name; that name equals
 * AppCacheInterface's, so the keys here and there share one namespace and must not collide.
 */
package com.vellator.doctor.cache;

public interface UserCacheInterface {
    String APP_CONFIG_FILE = "appConfigFile";
    String IS_LOGINED = "isLogined";
    String USER_NAME = "user_name";
    String USER_PASSWORD = "user_password";
    String USER_MOBILE = "user_mobile";
    String DOCTORID = "doctorid";
    String DOCTOR_HEAD = "doctor_head";
    String DOCTOR_NAME = "doctor_name";
    String JOB_NAME = "jobName";
    String DOCTOR_TYPE = "doctor_type";
    String DOCTOR_INFO = "doctor_info";
    String HMOID = "hmoid";
    String GROUP_PATIENT = "group_patient_id";//分组以及患者id
    String USER_TOKEN = "token";//用户token
    String TAB_VISIBLE = "tabvisible";//tab可见性
    String SERVICE_VISIBLE = "servicevisible";//服务选项（购买）可见性
    /**
     * Used as a prefix; UserCache appends a caller-supplied key to it.
     */
    String USER_VOICES = "user_voices_cache";//聊天录音
    String CONSULT_CHAT_MINTIME = "consultChatMintime";//谘询聊天的最小时间
    /**
     * The value stored on disk is "consultChatMtime"; changing it would leave saved times unread.
     */
    String CONSULT_CHAT_MAXTIME = "consultChatMtime";//谘询聊天的最大时间
    //小慈配置项
    String XIAOCI_UNREAD = "xiaoci_unread";//小慈消息状态
    String XIAOCI_TOP = "xiaoci_top";//小慈置顶状态
    String XIAOCI_SILENCE = "xiaoci_silence";//小慈免打扰状态
    String XIAOCI_LAST_READ = "xiaoci_last_read";//小慈最后消息
}
