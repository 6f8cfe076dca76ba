/*
 * Response model for a paged patient list, in which each PatientItem carries ids, contact and
 * display fields together with group and favorite markers.
 */
package com.vellator.doctor.entity.patient;

import com.vellator.doctor.entity.BaseEntity;

import java.util.ArrayList;

public class PatientEntity extends BaseEntity {

    public PatientData data;

    public class PatientData {
        /**
         * cnt is a count kept apart from the pageNo, pageSize and pageCnt paging fields.
         */
        public int cnt;
        public int pageNo;
        public int pageSize;
        public int pageCnt;
        public ArrayList<PatientItem> patientList;

    }

    public class PatientItem {
        public String personId; //患者ID
        public String mobile; //手机号
        public String userName; //用户名称
        public String picUrl;
        public int groupId; //当前开启的分组ID 1：随访  2：监护 (与分组列表中的groupType一致)
        public String infoLink;
        public int groupType;   //患者类型（当前开启业务）1：随访  2：监护
        public int favorite;    //0：已选择  1：未选择
        public String pinyin;   //姓名拼音，如zhang
    }
}
