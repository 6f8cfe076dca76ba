/*
 * Wraps one conversation page, a ConversationData, behind a getter and setter.
 */
package com.vellator.doctor.entity.consult;

import com.vellator.doctor.entity.BaseEntity;

public class ConversationEntity extends BaseEntity {

    /**
     * data :
     * entityList : null
     * userId : 0
     */

    private ConversationData data;

    public ConversationData getData() {
        return data;
    }

    public void setData(ConversationData data) {
        this.data = data;
    }
}
