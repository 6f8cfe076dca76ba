/*
 * Response model for a doctor's profile and schedules. MyInfoData carries identity fields plus two
 * schedule views: workArrange, a list of per-day entries whose groups reuse WorkTime, and
 * workArrangeAll, shift lists grouped by service. Each WorkTimeAll shift holds seven numbered
 * slots, repeated across doctor ids, full DoctorInfo records and monitor names.
 */
package com.vellator.doctor.entity.doctor;

import com.vellator.doctor.entity.BaseEntity;

import java.util.ArrayList;

/**
 * Description：我的信息Entity
 */

public class MyInfoEntity extends BaseEntity {
    public MyInfoData data;

    public class MyInfoData {
        public String doctorId;
        public String doctorName;
        public String docDepart;
        public String imageUrl;
        public String jobName;
        /**
         * Typed as String here but as int in DoctorInfo, so the two values need conversion before
         * they can be compared.
         */
        public String shiftPermissions;
        public String mobile;
        public ArrayList<WorkArrange> workArrange;
        public ArrayList<workArrangeAll> workArrangeAll;
    }

    /**
     * BaseDutyFragment.updateView also parses this type directly from an event response and
     * displays its groups.
     */
    public class WorkArrange {
        public int state; //排班状态 1 已排班 2 无须排班 3 未排班
        public String message; //当state=2时，暂不排班。 当state=3，提示未排班 ，否则空
        public String workday;
        public ArrayList<WorkTime> groups;
    }

    /**
     * Static nested, unlike the inner classes above, so it can be created without a MyInfoEntity
     * instance.
     */
    public static class workArrangeAll {
        public String serviceName;
        public String mainDoctorId;
        public String mainDoctorName;
        public int serviceId;
        public ArrayList<WorkTimeAll> list;


        public static class WorkTimeAll {
            public int crossDay;
            public String startTime;
            public String endTime;

            /**
             * Seven numbered id slots; doctor1 to doctor7 and doctorMonitorName1 to
             * doctorMonitorName7 below use the same numbering, and any slot is null unless it is
             * set.
             */
            public String doctorId1;
            public String doctorId2;
            public String doctorId3;
            public String doctorId4;
            public String doctorId5;
            public String doctorId6;
            public String doctorId7;

            public DoctorInfo doctor1;
            public DoctorInfo doctor2;
            public DoctorInfo doctor3;
            public DoctorInfo doctor4;
            public DoctorInfo doctor5;
            public DoctorInfo doctor6;
            public DoctorInfo doctor7;

            public String doctorMonitorName1;
            public String doctorMonitorName2;
            public String doctorMonitorName3;
            public String doctorMonitorName4;
            public String doctorMonitorName5;
            public String doctorMonitorName6;
            public String doctorMonitorName7;

            /**
             * Full doctor record for one slot. createTime and modifyTime are long while lasttime
             * is int, and address is an int like province, city and district.
             */
            public static class DoctorInfo {
                public String doctorId;
                public String userName;
                public int gender;
                public int province;
                public int city;
                public int district;
                public int address;
                public int idType;
                public String idNo;
                public String mobile;
                public String introduce;
                public String curHmoId;
                public String curHmoName;
                public String specialty;
                public int jobType;
                public String jobTypeName;
                public String jobTypeDesc;
                public String score;
                public String scoreStr;
                public String picUrl;
                public int lasttime;
                public String createUser;
                public long createTime;
                public int createType;
                public String modifyUser;
                public long modifyTime;
                public int pushShowType;
                public int shiftPermissions;
            }
        }
    }
}
