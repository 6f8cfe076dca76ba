/*
 * Response shape for the doctor's own profile. data carries identity and income strings, a per-day
 * arrangement (WorkArrange days holding WorkTime slots) and per-service schedules in
 * workArrangeAll. Each WorkTimeAll row holds a start and end time plus seven numbered doctor ids
 * and seven numbered doctor objects. The seven DoctorNDTO types have identical field lists but are
 * separate types, so no code can handle them through one type and a field added to one is absent
 * from the others.
 */
package com.vellator.doctor.entity;

import java.util.ArrayList;

public class MyInfoEntity extends BaseEntity {
    /**
     * data is the payload alongside whatever BaseEntity declares.
     */
    public MyInfoData data;

    /**
     * Static nested, so it can be built without a MyInfoEntity instance. MyInfoData, WorkArrange
     * and WorkTime are inner classes and need an enclosing instance.
     */
    public static class workArrangeAll {

        public int serviceId;
        public String serviceName;
        public String mainDoctorId;
        public String mainDoctorName;
        /**
         * list holds the schedule rows for this one service.
         */
        public ArrayList<WorkTimeAll> list;

        /**
         * One schedule row: a start and end time, the int crossDay, and seven id strings and seven
         * doctor objects numbered 1 to 7. Nothing in this code ties a given id to a given object
         * beyond the shared number.
         */
        public static class WorkTimeAll {

            public String doctorId1;
            public String doctorId2;
            public String doctorId3;
            public String doctorId4;
            public String doctorId5;
            public String doctorId6;
            public String doctorId7;
            public Doctor1DTO doctor1;
            public Doctor2DTO doctor2;
            public Doctor3DTO doctor3;
            public Doctor4DTO doctor4;
            public Doctor5DTO doctor5;
            public Doctor6DTO doctor6;
            public Doctor7DTO doctor7;
            /**
             * startTime and endTime are kept as strings and are not parsed here.
             */
            public String startTime;
            public String endTime;
            public int crossDay;

            /**
             * Times are mixed: createTime and modifyTime are long, while lasttime is an int.
             */
            public static class Doctor1DTO {

                public String doctorId;
                public String userName;
                public int gender;
                public int jobType;
                public String jobTypeName;
                /**
                 * score and scoreStr are both strings and are held side by side.
                 */
                public String score;
                public int lasttime;
                public String jobTypeDesc;
                public String specialty;
                public String introduce;
                public String picUrl;
                public String mobile;
                /**
                 * province, city, district and address are ints, so they can only carry numeric
                 * codes, not place text.
                 */
                public int province;
                public int city;
                public int district;
                public int idType;
                public String idNo;
                public int address;
                public String curHmoId;
                public String curHmoName;
                public String scoreStr;
                public long createTime;
                public String createUser;
                public long modifyTime;
                public String modifyUser;
                public int createType;
                public int shiftPermissions;
                /**
                 * shiftPermissions is an int here but a String in MyInfoData, so the two cannot be
                 * compared without conversion.
                 */
                public int pushShowType;

            }

            /**
             * Same fields as Doctor1DTO. A field added to one of the seven must be added to each
             * to keep them alike.
             */
            public static class Doctor2DTO {

                public String doctorId;
                public String userName;
                public int gender;
                public int jobType;
                public String jobTypeName;
                public String score;
                public int lasttime;
                public String jobTypeDesc;
                public String specialty;
                public String introduce;
                public String picUrl;
                public String mobile;
                public int province;
                public int city;
                public int district;
                public int idType;
                public String idNo;
                public int address;
                public String curHmoId;
                public String curHmoName;
                public String scoreStr;
                public long createTime;
                public String createUser;
                public long modifyTime;
                public String modifyUser;
                public int createType;
                public int shiftPermissions;
                public int pushShowType;
            }

            /**
             * Field-for-field copy of Doctor1DTO, used for the third slot.
             */
            public static class Doctor3DTO {

                public String doctorId;
                public String userName;
                public int gender;
                public int jobType;
                public String jobTypeName;
                public String score;
                public int lasttime;
                public String jobTypeDesc;
                public String specialty;
                public String introduce;
                public String picUrl;
                public String mobile;
                public int province;
                public int city;
                public int district;
                public int idType;
                public String idNo;
                public int address;
                public String curHmoId;
                public String curHmoName;
                public String scoreStr;
                public long createTime;
                public String createUser;
                public long modifyTime;
                public String modifyUser;
                public int createType;
                public int shiftPermissions;
                public int pushShowType;
            }

            /**
             * Field-for-field copy of Doctor1DTO, used for the fourth slot.
             */
            public static class Doctor4DTO {

                public String doctorId;
                public String userName;
                public int gender;
                public int jobType;
                public String jobTypeName;
                public String score;
                public int lasttime;
                public String jobTypeDesc;
                public String specialty;
                public String introduce;
                public String picUrl;
                public String mobile;
                public int province;
                public int city;
                public int district;
                public int idType;
                public String idNo;
                public int address;
                public String curHmoId;
                public String curHmoName;
                public String scoreStr;
                public long createTime;
                public String createUser;
                public long modifyTime;
                public String modifyUser;
                public int createType;
                public int shiftPermissions;
                public int pushShowType;
            }

            /**
             * Field-for-field copy of Doctor1DTO, used for the fifth slot.
             */
            public static class Doctor5DTO {

                public String doctorId;
                public String userName;
                public int gender;
                public int jobType;
                public String jobTypeName;
                public String score;
                public int lasttime;
                public String jobTypeDesc;
                public String specialty;
                public String introduce;
                public String picUrl;
                public String mobile;
                public int province;
                public int city;
                public int district;
                public int idType;
                public String idNo;
                public int address;
                public String curHmoId;
                public String curHmoName;
                public String scoreStr;
                public long createTime;
                public String createUser;
                public long modifyTime;
                public String modifyUser;
                public int createType;
                public int shiftPermissions;
                public int pushShowType;

            }

            /**
             * Field-for-field copy of Doctor1DTO, used for the sixth slot.
             */
            public static class Doctor6DTO {

                public String doctorId;
                public String userName;
                public int gender;
                public int jobType;
                public String jobTypeName;
                public String score;
                public int lasttime;
                public String jobTypeDesc;
                public String specialty;
                public String introduce;
                public String picUrl;
                public String mobile;
                public int province;
                public int city;
                public int district;
                public int idType;
                public String idNo;
                public int address;
                public String curHmoId;
                public String curHmoName;
                public String scoreStr;
                public long createTime;
                public String createUser;
                public long modifyTime;
                public String modifyUser;
                public int createType;
                public int shiftPermissions;
                public int pushShowType;

            }

            /**
             * Field-for-field copy of Doctor1DTO, used for the seventh slot.
             */
            public static class Doctor7DTO {

                public String doctorId;
                public String userName;
                public int gender;
                public int jobType;
                public String jobTypeName;
                public String score;
                public int lasttime;
                public String jobTypeDesc;
                public String specialty;
                public String introduce;
                public String picUrl;
                public String mobile;
                public int province;
                public int city;
                public int district;
                public int idType;
                public String idNo;
                public int address;
                public String curHmoId;
                public String curHmoName;
                public String scoreStr;
                public long createTime;
                public String createUser;
                public long modifyTime;
                public String modifyUser;
                public int createType;
                public int shiftPermissions;
                public int pushShowType;

            }
        }
    }

    /**
     * income is held as a String, so any arithmetic needs parsing first.
     */
    public class MyInfoData {
        public String doctorId;
        public String doctorName;
        public String imageUrl;
        public String hmoId;
        public String infoLink;
        public String income;
        public String jobName;
        public String docDepart;

        /**
         * One WorkArrange entry per workday, each carrying its own time slots in groups.
         */
        public ArrayList<WorkArrange> workArrange;

        /**
         * The field and its element type share the name workArrangeAll.
         */
        public ArrayList<workArrangeAll> workArrangeAll;

        public String shiftPermissions;
    }

    /**
     * workday is kept as a string. message is only meaningful when state allows setting.
     */
    public class WorkArrange{
        public int state;   //日期是否可设置， 控制不可点击状态(0日期不可设置)
        public String workday;
        public String message;  //可设置时的日期状态(未填写/已设置/完全设置)
        public ArrayList<WorkTime> groups;
    }

    /**
     * One time slot of a day. groupId, groupName and groupType form the same trio as
     * DoctorGroupEntity.DoctorGroupItem.
     */
    public class WorkTime{
        public String worktime;
        public int scheduled;   //可看日期是否有排班
        public String schedueLeader;    //显示服务名称
        public int groupId;
        public String groupName;
        public int groupType;
    }
}
