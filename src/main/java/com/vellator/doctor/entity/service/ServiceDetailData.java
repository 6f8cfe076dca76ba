/*
 * Read-only details of a video meeting service: its state code, the application and finish times,
 * the description, and the meeting number used to join.
 */
package com.vellator.doctor.entity.service;

/**
 * 视频会议服务详情
 */
public class ServiceDetailData {

	private int state;//1 等待 2 已结束 4 进行中
	private String applyTime;
	private String desc;
	private String finishTime;
	private String connectNum;//会议号

	public int getState() {
		return state;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public String getDesc() {
		return desc;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public String getConnectNum() {
		return connectNum;
	}
}
