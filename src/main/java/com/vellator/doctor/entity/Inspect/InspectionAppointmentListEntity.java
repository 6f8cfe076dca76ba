/*
 * Holds appointment lists for the inspection screen: data contains several blocks, each with its
 * own paging counters, a status and the appointment records for that block.
 */
package com.vellator.doctor.entity.Inspect;

import com.vellator.doctor.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class InspectionAppointmentListEntity extends BaseEntity {

    public InspectionAppointmentListData data;

    public class InspectionAppointmentListData {
        public ArrayList<InspectInfoItem> inspectInfos;

        /**
         * Paging is tracked per block, so loading more for one block uses that block's pageNo and
         * pageCount only.
         */
        public class InspectInfoItem implements Serializable {
            public int pageSize;
            public int pageNo;
            public int totalCount;
            public int pageCount;
            public int status;
            public ArrayList<RecordItem> records;

            public class RecordItem implements Serializable {
                public long inspectId;
                public String userName;
                public int gender;
                public int age;
                /**
                 * 用户带来的总公司名 (cpyName) + 分公司名称
                 * 该预约由公司带来(个人直接上传预约申请单所属(cpyName),分公司(deptName)) +分割 (直播同步公司带来的总公司名(cpyName)为空,取scanCpyDeptName)
                 */
                public String companyName;
                public String inspectName;
                public String typeString;
                public String time;
                public int type;
                public int recordStatus;
                public String personId;
            }
        }
    }
}
