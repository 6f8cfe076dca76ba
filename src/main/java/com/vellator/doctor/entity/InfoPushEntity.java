/*
 * Holds a parsed news push: the page link to open, the text to show and an image address, all
 * read-only.
 */
package com.vellator.doctor.entity;

/**
 * 资讯推送：PushEntity.content 中的 JSON
 */
public class InfoPushEntity {

    private String appUrl;
    private String content;
    private String imgUrl;

    public String getAppUrl() {
        return appUrl;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
