/*
 * Carries one decoded reply. Its fields have getters only, so they are filled by reflection, for
 * example by Gson.
 */
package com.base.http;

/**
 * 接口返回的统一格式 {code, msg, data}
 * <p>
 * code is an Integer so a reply without a code reads as null.
 */
public class HttpResponse<T> {
    private Integer code;
    private String msg;
    private T data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
