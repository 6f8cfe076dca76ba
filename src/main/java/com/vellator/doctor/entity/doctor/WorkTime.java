/*
 * Plain model of one duty group, shared by the MyInfoEntity and MyInfoNewEntity schedules.
 */
package com.vellator.doctor.entity.doctor;

public class WorkTime {

    public int groupId;
    public String groupName;
    public int groupType;   //业务 1：随访  2：监护   0:默认   3:值班
    public String worktime;
    public int scheduled;
    public String schedueLeader;
    public String monitorWorkTime;
}
