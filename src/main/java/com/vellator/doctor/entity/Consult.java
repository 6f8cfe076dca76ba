/*
 * Holds one consult or warning entry as plain public fields. The same type fills
 * PrimaryGroup.consults in consult lists and PrimaryWarning.warning in warning lists. It is
 * Serializable, so every field type here must stay serializable.
 */
package com.vellator.doctor.entity;

import java.io.Serializable;

public class Consult implements Serializable{
    public int consultId;
    public String personId;
    public String userName;
    public int groupId;
    public int consultType;
    public int groupType; //分组类型，2，分组，1个人
    public String groupName;
    public String genTime;
    public String content;
    public String headImg;
    public String tipInfo;
    public String warningTypeName;
    public String warningContent;
    public int gender;
    public int warningLevel;
    public boolean isChecked;
    public int warningId;
    /**
     * serviceRecordId is a long, unlike the int ids above.
     */
    public long serviceRecordId;
    public int badgeNum;

    public boolean vip;
    public String userInfoLink;

    public String serviceName;
}
