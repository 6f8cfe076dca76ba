/*
 * Turns JSON into objects and back through one shared Gson instance; Gson can be used from several
 * threads at once.
 */
package com.base.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * @desc Json 解析工具类
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    /**
     * json 字符串转对象
     *
     * @return 对象；json 为 null、空或无法解析时返回 null
     */
    public static <T> T parseData(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 对象转 json 字符串
     */
    public static String bean2String(Object bean) {
        return gson.toJson(bean);
    }
}
