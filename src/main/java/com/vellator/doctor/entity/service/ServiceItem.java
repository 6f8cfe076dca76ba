/*
 * One read-only service entry: type and state codes, name, description, application time and a
 * link. States 2 and 3 both mean the service is no longer running.
 */
package com.vellator.doctor.entity.service;

/**
 * 服务列表中的一项
 */
public class ServiceItem {

	private int type;//1 健康计划 2 健康助手 3 报告解读 4 体检计划 5 评估体检 6 视频会议 7 报告转移
	private int state;//1 待接受 2 已结束 3 已取消 4 服务中
	private String name;
	private String desc;
	private String applyTime;
	private String linkUrl;

	public int getType() {
		return type;
	}

	public int getState() {
		return state;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
