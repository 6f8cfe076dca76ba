/*
 * Paged warning history response. It holds page counts, date-titled groups of Consult records,
 * abnormal-condition code and name pairs, doctor groups, and one summary of the remaining
 * warnings.
 */
package com.vellator.doctor.entity;

import java.util.List;

public class PatientWarningListEntity extends BaseEntity {

    public WarningHistoryListData data;

    public class WarningHistoryListData{

        public int pageNo;
        public int pageSize;
        public int pageCount;
        public int totalCount;
        public List<PrimaryWarning> primaryWarnings;
        public List<AbnormalConditions> abnormalConditions;
        public List<DoctorGroups> doctorGroups;
        public OtherWarningData otherWarning;

        public class PrimaryWarning{
            public String dateTitle;
            /**
             * Warnings reuse the Consult type, so its warning fields, such as warningId and
             * warningLevel, are filled here.
             */
            public List<Consult> warning;
        }

        public class AbnormalConditions{
            public String code;
            public String name;
        }

        /**
         * Also referenced by PatientConsultListEntity, so changing these fields changes both
         * responses.
         */
        public class DoctorGroups{
            public String name;
            public String serviceId;
        }

        /**
         * A single summary with the latest warning content, patient name, warning id and count.
         */
        public class OtherWarningData{
            public String warningContent;
            public String lastWarningPatientName;
            public int warningId;
            public int count;
        }
    }
}
