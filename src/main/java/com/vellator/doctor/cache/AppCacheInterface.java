/*
 * Names the preferences file and the key strings that AppCache reads and writes; changing a value
 * leaves data already stored under the old key unreachable.
 */
package com.vellator.doctor.cache;

public interface AppCacheInterface {
    /**
     * Equal to UserCacheInterface.APP_CONFIG_FILE, so both caches share one file.
     */
    String APP_CONFIG_FILE = "appConfigFile";

    String KEY_VIRTUAL_IMEI = "imei_virtual";

    //是否首次进入
    String IS_FIRST_INTO = "isFirstInto";
    /**
     * Used as a prefix; AppCache appends an id to it.
     */
    String IS_FIRST_IN_BY_ID = "isFirstById";

    //隐私政策弹框
    String KEY_IS_PRIVACY = "isPrivacy";

    //配置参数
    String PARAMETERS = "parameters";

    //资讯类别
    String KEY_NEWS_CATEGORYS = "info_category";

    //资讯列表
    String KEY_NEWS_LIST = "news_list";

    //h5页面公共的headers
    String KEY_COMMON_H5_HEADERS = "common_h5_headers";

    //是否接收新的聊天信息
    String RECEIVE_NEW_MSG_DONG = "receive_new_msg_dong";

    //显示消息的详细内容
    String SHOW_DETAIL_MSG_DONG = "show_detail_msg_dong";
}
