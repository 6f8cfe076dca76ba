/*
 * Response model for a paged warning list laid out like the consult list: paging counts, warnings
 * grouped by date title, one summary for the rest, plus lists of abnormal conditions, each with a
 * name and a code, and of doctor groups, each with a name and a serviceId.
 */
package com.vellator.doctor.entity.patient;

import com.base.model.Consult;
import com.vellator.doctor.entity.BaseEntity;

import java.util.List;

/**
 * 随访预警
 */
public class PatientWarningListEntity extends BaseEntity {

    public WarningHistoryListData data;

    public class WarningHistoryListData {
        public int totalCount;
        public int pageNo;
        public int pageSize;
        public int pageCount;

        public List<PrimaryWarning> primaryWarnings;
        public OtherWarningData otherWarning;
        public List<AbnormalConditions> abnormalConditions;
        public List<DoctorGroups> doctorGroups;

        /**
         * Also the element type of PatientConsultListEntity's doctorGroups, where serviceId is
         * likewise a String.
         */
        public class DoctorGroups {
            public String name;
            public String serviceId;
        }

        public class AbnormalConditions {
            public String name;
            public String code;
        }

        public class PrimaryWarning {
            public String dateTitle;
            /**
             * Warnings reuse the Consult model rather than a type of their own.
             */
            public List<Consult> warning;
        }

        public class OtherWarningData {
            public int count;
            public int warningId;
            public String warningContent;
            public String lastWarningPatientName;
        }
    }
}
