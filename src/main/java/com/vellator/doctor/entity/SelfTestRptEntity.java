/*
 * Wraps a single self-test report record, reachable only through its getter and setter.
 */
package com.vellator.doctor.entity;

public class SelfTestRptEntity extends BaseEntity {

	private SelfTestRptData data;

	public SelfTestRptData getData() {
		return data;
	}

	public void setData(SelfTestRptData data) {
		this.data = data;
	}
}
