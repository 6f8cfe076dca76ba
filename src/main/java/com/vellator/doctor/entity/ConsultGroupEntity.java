/*
 * Groups consults under one group id and name with a count. consultAry starts null and is either
 * replaced with setConsultAry or grown with addConsultAry. consultCount is stored as given and is
 * not kept in step with the list size.
 */
package com.vellator.doctor.entity;

import java.util.ArrayList;

public class ConsultGroupEntity {
    private int groupType;
    private int groupId;
    private String groupName;
    private int consultCount;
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
     * When the current list is null or empty, the argument list object itself is stored, not
     * copied, so later appends also change the caller's list. A null argument is stored as-is in
     * that case, but addAll throws NullPointerException on null once the list has items.
     */
    public void addConsultAry(ArrayList<ConsultEntity> consultAry) {
        if (this.consultAry != null && this.consultAry.size() > 0){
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

    /**
     * groupType stays 0 and consultAry stays null until set.
     */
    public ConsultGroupEntity(int groupId, String groupName, int consultCount) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.consultCount = consultCount;
    }
}
