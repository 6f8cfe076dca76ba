/*
 * Carries a command's outcome from the sender to EventBus subscribers. Subscribers match on
 * action, type and subType, then read response or error. getRetCode checks the reply's result, and
 * count or object carry any extra data.
 */
package com.vellator.doctor.entity;

import com.base.util.JsonUtil;

/**
 * EventBus 消息：每个命令的应答都用它投递。
 * action 为命令名（或本地事件名），response 为应答原文，error 非空表示请求失败；
 * type / subType 由发送方写入，应答回来后原样带回，供订阅者区分请求。
 */
public class BaseEvent {

    private String action;
    private String error;
    private String response;
    private int type;
    private int subType;
    /**
     * Badge count, which stays 0 until setCount is called.
     */
    private int count;
    /**
     * Untyped payload; subscribers must cast it to the type the sender put in.
     */
    private Object object;

    public BaseEvent() {
    }

    public BaseEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    /**
     * 角标数量（如 red_dot 消息数）
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 应答的 retcode（应答里没有时为 0）
     */
    public int getRetCode() {
        // Parses response again on every call rather than caching it; when parsing yields null, 0
        // is returned.
        BaseEntity reply = JsonUtil.parseData(response, BaseEntity.class);
        return reply == null ? 0 : reply.getRetcode();
    }

    /**
     * 随事件携带的对象（如资料库条目）
     */
    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
