/*
 * Wraps the consult service state result in a private data field that callers reach through
 * getData and setData.
 */
package com.vellator.doctor.entity.consult;

import com.vellator.doctor.entity.BaseEntity;

public class ConsultServiceStateQueryEntity extends BaseEntity {

    /**
     * data : {"consultId":1336,"serviceState":1,"state":0}
     * entityList : null
     * userId : 101
     */

    private ConsultServiceStateQueryData data;

    public ConsultServiceStateQueryData getData() {
        return data;
    }

    public void setData(ConsultServiceStateQueryData data) {
        this.data = data;
    }
}
