package com.vellator.doctor.entity;

import java.util.ArrayList;

public class DoctorGroupEntity extends BaseEntity {

    /**
     * 	groupType	int	大分组类型	"1:首日咨询;
     *  2:高血压咨观察;
     *  3:已完结;
     *  4:双向转诊;"
     * 	groupId	int	子分组id
     * 	groupName	string	子分组名称
     */

    public DoctorGroupData data;

    /**
     * groupCnt is a separate field; nothing here keeps it equal to groupList.size().
     */
    public class DoctorGroupData{
        public int groupCnt;
        public ArrayList<DoctorGroupItem> groupList;
    }

    public class DoctorGroupItem{
        public int groupId;
        public String groupName;
        public int groupType;
    }
}
