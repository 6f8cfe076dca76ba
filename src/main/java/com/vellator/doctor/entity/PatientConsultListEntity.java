/*
 * Paged consult list response. It carries page counts, a total badge number, doctor groups,
 * date-titled primary groups of Consult records, and a single summary of the remaining consults.
 */
package com.vellator.doctor.entity;

import java.util.ArrayList;
import java.util.List;

public class PatientConsultListEntity extends BaseEntity {

    public PatientConsultListData data;

    public class PatientConsultListData{
        public int pageNo;
        public int pageSize;
        public int pageCount;
        public int totalCount;
        public int totalBadgeNum;

        /**
         * Reuses the DoctorGroups type nested in PatientWarningListEntity, so a field change there
         * alters both responses.
         */
        public List<PatientWarningListEntity.WarningHistoryListData.DoctorGroups> doctorGroups;
        public ArrayList<PrimaryGroup> primaryGroup;    //一级分组
        /**
         * otherGroup is one summary object, not a list, holding the latest content, patient name,
         * count and badge total.
         */
        public OtherGroupData otherGroup;

        public class PrimaryGroup{
            public String dateTitle;
            public ArrayList<Consult> consults;
        }

        public class OtherGroupData{
            public String consultContent;
            public String lastConsultPatientName;
            public int consultId;
            public int consultType;
            public int count;
            public int totalBadgeNum;
        }
    }

}
