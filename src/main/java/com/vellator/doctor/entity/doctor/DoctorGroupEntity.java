/*
 * Response model for a doctor's group list: data gives a groupCnt count and a list of items, each
 * with a type, an id and a name.
 */
package com.vellator.doctor.entity.doctor;

import com.vellator.doctor.entity.BaseEntity;

import java.util.ArrayList;

public class DoctorGroupEntity extends BaseEntity {

    public DoctorGroupData data;

    public class DoctorGroupData {
        public int groupCnt;
        public ArrayList<DoctorGroupItem> groupList;
    }

    public class DoctorGroupItem {
        public int groupType;
        public int groupId;
        public String groupName;
    }
}
