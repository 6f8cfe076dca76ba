/*
 * Response wrapper that exposes a ServiceDetailData payload through getData and setData.
 */
package com.vellator.doctor.entity.service;

import com.vellator.doctor.entity.BaseEntity;

/**
 * 图文咨询详情
 */
public class ServiceDetailEntity extends BaseEntity {
	private ServiceDetailData data;

	public ServiceDetailData getData() {
		return data;
	}

	public void setData(ServiceDetailData data) {
		this.data = data;
	}
}
