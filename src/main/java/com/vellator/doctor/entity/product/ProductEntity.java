/*
 * Card data attached to a chat message, read through getters. Title, description, picture and
 * click link also have setters, so a card can be filled in without parsing. The operation, point,
 * price and relation id are read-only.
 */
package com.vellator.doctor.entity.product;

/**
 * 聊天消息附带的卡片（relationObject）：商品、资料、问卷、电话预约、转诊等
 */
public class ProductEntity {

    private String title;
    private String desc;
    private String picUrl;
    private String clickUrl;
    private String clickOperate;    //"2" 进入在线会议
    private String point;
    private String price;
    /**
     * relationId is a String even where it holds a number. Convert it before any numeric use, and
     * handle text that does not parse as a number.
     */
    private String relationId;      //关联 id，电话预约、转诊卡片为数字

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getClickOperate() {
        return clickOperate;
    }

    public String getPoint() {
        return point;
    }

    public String getPrice() {
        return price;
    }

    public String getRelationId() {
        return relationId;
    }
}
