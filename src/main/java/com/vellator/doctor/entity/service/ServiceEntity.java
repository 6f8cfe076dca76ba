/*
 * Wraps the service list reply; data is a ServiceData, read through getData.
 */
package com.vellator.doctor.entity.service;

import com.vellator.doctor.entity.BaseEntity;

/**
 * 服务列表（ServiceList）
 */
public class ServiceEntity extends BaseEntity {

	private ServiceData data;

	public ServiceData getData() {
		return data;
	}
}
