/*
 * Holds recheck reminder lists: data contains blocks with their own paging counters and status,
 * and each record pairs a person with a report link and two lists of recheck flags. All nested
 * classes are static and Serializable, so a record or flag can be created and passed on its own.
 */
package com.vellator.doctor.entity.Inspect;

import com.vellator.doctor.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class RecheckInfoListEntity extends BaseEntity {
    public RecheckInfoListData data;

    public static class RecheckInfoListData {
        public ArrayList<RecheckInfoInfoItem> recheckRemindInfo;

        public static class RecheckInfoInfoItem implements Serializable {

            public int pageSize;
            public int pageNo;
            public int totalCount;
            public int pageCount;
            public int status;
            public ArrayList<RecordItem> records;

            public static class RecordItem implements Serializable {
                public long recordId;
                public String userName;
                public int gender;
                public int age;
                /**
                 * 总公司名 (cpyName) + 分公司名称
                 */
                public String entName;
                public String date;
                public String reportUrl;
                public int recordStatus;
                public String personId;
                /**
                 * Two lists of the same flag type; each flag keeps its own selected state, so the
                 * two lists are tracked apart.
                 */
                public ArrayList<RecheckFlag> recheckedFlags;
                public ArrayList<RecheckFlag> waitingManualRecheckFlags;

                public static class RecheckFlag implements Serializable {
                    public long id;
                    public String name;
                    public boolean selected;
                }
            }
        }
    }
}
