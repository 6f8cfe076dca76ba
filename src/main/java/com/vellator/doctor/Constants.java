/*
 * Gathers app-wide constants: storage directories resolved from the application context's external
 * files dirs when the class first loads, string actions that label events and that receivers tell
 * apart with equals (AboutActivity does this with NO_TOKEN), two integer codes tied to installing,
 * and numeric type codes for consultations, operations, parameters, patient lists and phrases.
 */
package com.vellator.doctor;

import android.os.Environment;

import com.base.common.BaseApplication;

/**
 * 常量类
 */
public class Constants {
    // 文件路径
    public static final String FILE_PATH = BaseApplication.getContext().getExternalFilesDir(null).getPath() + "/";
    // 图片路径
    public static final String IMG_PATH = BaseApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/";

    // 上传用压缩图片临时路径 勿删
    public static final String FILE_PATH_UPLOAD = BaseApplication.getContext().getExternalFilesDir(null).getPath() + "/";

    // 广播事件
    public static final String ACTION_TAKE_PHOTO = "take_photo";// 调用相机
    /**
     * Each action string should stay unique, since a receiver that dispatches with equals, as
     * AboutActivity does, cannot tell apart two actions with the same value.
     */
    public static final String ACTION_PICK_PHOTO = "pick_photo";// 选择相册
    public static final String ACTION_SEND_LOCAL_LIBRARY = "send_local_library";// 发送图文答案
    public static final String ACTION_SEND_VEDIO = "send_vedio";// 发送视频答案
    public static final String ACTION_ACTIVE_RECHECK_FLAG = "action_active_recheck_flag";
    public static final String ACTION_RED_DOT = "red_dot";//红点加载相关
    public static final String ACTION_SHOW_INDEX = "show_index";//显示图标
    public static final String ACTION_SEND_CONVERSATION_SUCCESS = "send_conversation_success";//发送常用语成功
    public static final String ACTION_SELECT_QUESTION = "action_select_question";//选择问题
    public static final String ACTION_CLOSE_QUESTION = "action_close_question";//结束结单问题
    public static final String ACTION_LOAD_DUTY = "load_duty";
    public static final String ACTION_HIDE_BOTTOM = "hide_bottom";// 回转后前置咨询提示
    /**
     * AboutActivity finishes itself when it receives a BaseEvent whose action equals this value.
     */
    public static final String NO_TOKEN = "no_token";// 是否无有效token
    public static final String PHRASE = "phrase";//常用语
    /**
     * These two are integers rather than strings, so they cannot be compared with event actions;
     * the names tie them to installing the app and to the permission for it.
     */
    public static final int ACTION_INSTALL = 1001;// 安装app
    public static final int ACTION_INSTALL_PERMISSION = 1002;// app安装权限
    /**
     * Six foreground actions follow, one for each section named in the comments.
     */
    public static final String ACTION_ON_MAIN_FORM_FOREGROUND = "main_form_foreground";//首页
    public static final String ACTION_ON_CONSULT_FOREGROUND = "consult_foreground";//咨询
    public static final String ACTION_ON_INFO_FOREGROUND = "info_foreground";//资讯
    public static final String ACTION_ON_NEWS_FOREGROUND = "news_foreground";//新闻
    public static final String ACTION_ON_ALARM_FOREGROUND = "alarm_foreground";//预警
    public static final String ACTION_ON_STATISTIC_FOREGROUND = "statistic_foreground";//统计

    public static final String ACTION_INSPECTION_CONFIRM = "action_inspect_confirm";//确认检查
    /**
     * Inspection and recheck reminders have separate refresh actions, so each count is refreshed
     * by its own event.
     */
    public static final String ACTION_INSPECTION_REFRESH_NUMBER = "action_inspect_refresh_number";//更新检查提醒
    public static final String ACTION_RECHECK_REFRESH_NUMBER = "action_recheck_refresh_number";//更新复诊提醒
    public static final String CONSULT_FOR_PHONE_REQUEST_SUCCESS = "consult_for_phone_request_success";

    //choose tag
    public static final String CHOOSE_TAG = "choose_tag";

    // 版本更新强制更新类型
    public static final int UPDATE_ENFORCE = 1;

    // 会话列表咨询类型
    // 5:得到回复咨询；6：未回复咨询
    public static final int CONSULT_TYPE_HAS_RETURN = 5;
    /**
     * Value 13 is a third consultation type beyond the 5 and 6 listed above.
     */
    public static final int CONSULT_TYPE_NO_RETURN = 6;
    public static final int CONSULT_TYPE_RETURN_NO_REPLACE = 13;//回复未应答

    public static final int DOT_TYPE_CONSULT = 7;//消息接待

    // 操作类型
    // 1分诊，2转诊
    public static final int OPERATE_TYPE_TRIAGE = 1;
    /**
     * Numbers repeat across groups here: 1 is triage, forced update and the toolbox phrase type,
     * so a code only has meaning together with the field it came from.
     */
    public static final int OPERATE_TYPE_REFERRAL = 2;

    //短信验证码
    public static final int PARAMETER_VERIFICATION_CODE = 12;
    //绑定系统
    public static final int PARAMETER_TYPE_BIND_CODE = 9;
    //关于
    public static final int PARAMETER_TYPE_ABOUT = 10;
    //资料
    public static final int PARAMETER_TYPE_INFO = 14;
    //评价
    public static final int PARAMETER_TYPE_EVALUATION = 15;

    // 患者列表类型
    public static final int PATIENT_TYPE_LIST = 3;
    public static final int PATIENT_TYPE_SEARCH = 4;

    // 文件提供者provider
    public static final String FILE_PROVIDER = ".doctor.fileprovider";

    //快捷短语
    public static final int PHRASE_TYPE_TIP = 1;//工具箱
    /**
     * Phrase type 2 goes with conversations, against 1 for the toolbox.
     */
    public static final int PHRASE_TYPE_CONVERSATION = 2;
}
