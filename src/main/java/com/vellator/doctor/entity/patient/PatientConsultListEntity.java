/*
 * Response model for a paged consult list: paging counts, consults grouped under date titles, one
 * summary for the remaining consults, an overall unread total and a list of doctor groups.
 */
package com.vellator.doctor.entity.patient;

import com.base.model.Consult;
import com.vellator.doctor.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class PatientConsultListEntity extends BaseEntity {

    public PatientConsultListData data;

    public class PatientConsultListData {
        public int totalCount;
        public int pageNo;
        public int pageSize;
        public int pageCount;

        public ArrayList<PrimaryGroup> primaryGroup;
        public OtherGroupData otherGroup;
        public int totalBadgeNum; //总未读数
        /**
         * Reuses the DoctorGroups type from PatientWarningListEntity, so both responses share its
         * name and serviceId shape.
         */
        public List<PatientWarningListEntity.WarningHistoryListData.DoctorGroups> doctorGroups;

        public class PrimaryGroup {
            public String dateTitle;
            public ArrayList<Consult> consults;
        }

        public class OtherGroupData {
            public int count;
            public int consultType;
            public int consultId;
            public String consultContent;
            public String lastConsultPatientName;
            /**
             * A separate unread count for this summary, distinct from the totalBadgeNum on the
             * enclosing data.
             */
            public int totalBadgeNum;
        }
    }
}
