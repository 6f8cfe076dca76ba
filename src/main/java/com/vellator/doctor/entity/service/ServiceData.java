/*
 * Bean for a service listing: a query time, a list of ServiceItem entries and two unread counters,
 * each exposed through a plain getter and setter pair that performs no checks.
 */
package com.vellator.doctor.entity.service;

import java.util.ArrayList;

public class ServiceData {
	
	private long queryTime;
	
	private ArrayList<ServiceItem> service;
	
	private int unConsult;
	
	private int unService;

	public long getQueryTime() {
		return queryTime;
	}

	public void setQueryTime(long queryTime) {
		this.queryTime = queryTime;
	}

	public ArrayList<ServiceItem> getService() {
		return service;
	}

	public void setService(ArrayList<ServiceItem> service) {
		this.service = service;
	}

	public int getUnConsult() {
		return unConsult;
	}

	public void setUnConsult(int unConsult) {
		this.unConsult = unConsult;
	}

	public int getUnService() {
		return unService;
	}

	public void setUnService(int unService) {
		this.unService = unService;
	}
	
}
