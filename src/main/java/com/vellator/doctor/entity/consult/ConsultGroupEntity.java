/*
 * Groups consult records under one list tab with its id, name and total count. The constructor
 * sets only those three, leaving groupType at 0 and the record list null until setConsultAry or
 * addConsultAry is called. The count is stored as given and is not updated when records are added.
 */
package com.vellator.doctor.entity.consult;

import java.util.ArrayList;

public class ConsultGroupEntity {

    private int groupType;// 1		int	有全部（0），服务中（1），已结束（2），待接诊（3），待支付（4）
    private int groupId;// 1		int	有全部（0），服务中（1），已结束（2），待接诊（3），待支付或待审核（4）
    private String groupName;// ""		string	服务中，已结束，待接诊，待支付或待审核，全部
    private int consultCount;// 0,	int	总记录数

    // "consultRecord": [ {
    // "id": "406",
    // "name": "",
    // "contact": "",
    // "headImgUrl": "",
    // "joinTime": "2017-03-22 14:23:06"
    // }, {
    // "id": "412",
    // "name": "",
    // "contact": "",
    // "headImgUrl": "",
    // "joinTime": "2017-03-21 14:23:06"
    // } ]
    private ArrayList<ConsultEntity> consultAry;

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getConsultCount() {
        return consultCount;
    }

    public void setConsultCount(int consultCount) {
        this.consultCount = consultCount;
    }

    /**
     * Appends only when the held list already has items; otherwise it stores the given list
     * itself, so later appends change the caller's list. Example: 3 held plus 2 added gives 5,
     * while an empty held list is simply replaced. A null argument throws from addAll when the
     * held list is non-empty.
     */
    public void addConsultAry(ArrayList<ConsultEntity> consultAry) {

        if (this.consultAry != null && this.consultAry.size() > 0) {
            this.consultAry.addAll(consultAry);
        } else {
            this.consultAry = consultAry;
        }

    }

    public ArrayList<ConsultEntity> getConsultAry() {
        return consultAry;
    }

    public void setConsultAry(ArrayList<ConsultEntity> consultAry) {
        this.consultAry = consultAry;
    }

    public ConsultGroupEntity(int groupId, String groupName, int consultCount) {

        this.groupId = groupId;
        this.groupName = groupName;
        this.consultCount = consultCount;
    }

}
