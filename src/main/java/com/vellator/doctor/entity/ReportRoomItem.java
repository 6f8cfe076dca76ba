/*
 * One selectable department: its id, its display name and whether it is currently chosen.
 */
package com.vellator.doctor.entity;

/**
 * 报告解读服务设置中的一个医生科室（本地由 doctorTypeMap 组装）
 */
public class ReportRoomItem {
    public int roomid;
    public String roomName;
    public boolean isSelected;
}
