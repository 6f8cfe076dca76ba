/*
 * Holds one custom push message and is Serializable, so it can be carried as an Intent extra.
 * Which fields are filled depends on type; the others keep their defaults of null, zero or false.
 * Only type and id have setters, so a push can be retyped or pointed elsewhere after parsing while
 * every other field keeps its parsed value.
 */
package com.vellator.doctor.entity;

import java.io.Serializable;

/**
 * 自定义推送消息内容，经 Intent 传递
 */
public class PushEntity implements Serializable {

    private int type;                   //推送类型
    /**
     * For a news push, content must be parsed a second time as InfoPushEntity before its link or
     * image can be read.
     */
    private String content;             //提示内容（资讯推送时为 InfoPushEntity 的 JSON）
    private String id;                  //报告解读 id，H5 推送时为链接
    private String title;
    private String hospitalName;
    private String date;
    private boolean finished;
    private String consultId;
    private String groupId;
    private String groupType;
    private String patientId;
    private String serviceRecordId;
    private String userInfoLink;
    private String music;               //来电铃声地址

    /**
     * 视频咨询推送
     */
    public int repairId;
    /**
     * These three are public fields with no getters, unlike the private fields above.
     */
    public String roomNum;
    public String repairSource;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDate() {
        return date;
    }

    public boolean isFinished() {
        return finished;
    }

    public String getConsultId() {
        return consultId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getServiceRecordId() {
        return serviceRecordId;
    }

    public String getUserInfoLink() {
        return userInfoLink;
    }

    public String getMusic() {
        return music;
    }
}
