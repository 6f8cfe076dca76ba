/*
 * Response model holding one workday and its list of WorkTime groups, the same pair that
 * MyInfoEntity.WorkArrange carries.
 */
package com.vellator.doctor.entity.doctor;

import com.vellator.doctor.entity.BaseEntity;

import java.util.ArrayList;

/**
 * Description：我的信息New Entity
 */

public class MyInfoNewEntity extends BaseEntity {
    public MyInfoNewData data;

    public class MyInfoNewData {
        public String workday;
        public ArrayList<WorkTime> groups;
    }
}
