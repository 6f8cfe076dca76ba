/*
 * Response model for assistant conversation records: data carries the ConversationItem list and
 * the minTime and maxTime values returned with it.
 */
package com.vellator.doctor.entity.doctor;

import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.consult.ConversationItem;

import java.util.ArrayList;

public class DoctorAssistantImInfoListEntity extends BaseEntity {

    public DoctorAssistantImInfo data;

    public class DoctorAssistantImInfo {
        public ArrayList<ConversationItem> recordInfos;
        public long minTime;
        public long maxTime;
    }
}
