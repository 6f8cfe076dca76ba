/*
 * Holds the state of one consult: its id as a long plus two separate int codes, serviceState and
 * state, each with a plain getter and setter.
 */
package com.vellator.doctor.entity.consult;

public class ConsultServiceStateQueryData {

    private long consultId;//1336,
    private int serviceState;//1,
    private int state;//0

    public long getConsultId() {
        return consultId;
    }

    public void setConsultId(long consultId) {
        this.consultId = consultId;
    }

    public int getServiceState() {
        return serviceState;
    }

    public void setServiceState(int serviceState) {
        this.serviceState = serviceState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
