/*
 * Converts objects to and from JSON by handing each call to the utilcode library's GsonUtils.
 */
package com.base.util.custom.util;

/**
 * @desc Gson 工具类
 */
public class GsonUtils {

    public static String toJson(Object object) {
        return com.blankj.utilcode.util.GsonUtils.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return com.blankj.utilcode.util.GsonUtils.fromJson(json, type);
    }
}
