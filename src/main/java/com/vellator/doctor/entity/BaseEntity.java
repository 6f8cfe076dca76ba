/*
 * Common reply fields, read through getters only; BaseEvent.getRetCode parses any reply into this
 * class just to read retcode.
 */
package com.vellator.doctor.entity;

/**
 * 命令应答的公共部分：{"retcode":0,"message":"...","data":...}
 * retcode 0 成功，1000 登录失效；登录应答另在顶层带 token。
 * data 由各子类按自己的结构声明。
 */
public class BaseEntity {

    private int retcode;
    private String message;
    private String token;

    public int getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }
}
