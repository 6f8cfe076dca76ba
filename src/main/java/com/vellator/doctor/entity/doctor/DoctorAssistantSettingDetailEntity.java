/*
 * Response model for an assistant conversation's settings: the display name and head image plus
 * the stickTop, silence and show integer flags.
 */
package com.vellator.doctor.entity.doctor;

import com.vellator.doctor.entity.BaseEntity;

public class DoctorAssistantSettingDetailEntity extends BaseEntity {
    public DoctorAssistantImInfo data;

    public class DoctorAssistantImInfo {
        public String headImage;
        public String name;
        public int stickTop;
        public int silence;
        public int show;
    }
}
