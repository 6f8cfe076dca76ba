/*
 * Response model for patients grouped by business: data lists groups, each group carries its own
 * paging fields and patient list, and each patient may carry a list of health flags. The group,
 * patient and flag classes all implement Serializable, and each is an inner class of the one
 * enclosing it.
 */
package com.vellator.doctor.entity.patient;

import com.vellator.doctor.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class PatientGroupListEntity extends BaseEntity {

    public PatientGroupData data;

    public class PatientGroupData {
        public ArrayList<PatientGroup> groups;

        public class PatientGroup implements Serializable {
            public int groupId; //分组（业务）ID 1：随访  2：监护
            public String groupName;
            /**
             * Paging fields sit on each group rather than on data.
             */
            public int pageNo;
            public int pageSize; //每页个数
            public int pageCount; //总页数
            public ArrayList<Patient> patients; //当前业务下的患者列表

            /**
             * A patient carries both its own groupType and groupId, and vip is a plain boolean
             * that is false unless set.
             */
            public class Patient implements Serializable {
                public String personId; //患者ID
                public String mobile;
                public String userName;
                public String userInfoLink; //患者详情H5页面
                public String pinyin; //姓名拼音，如zhang
                public String headImg; //患者头像
                public String entName; //平台名
                public int groupType; //患者类型 1：随访  2：监护
                public int groupId; //当前开启的分组ID 1：随访  2：监护 (与分组列表中的groupType一致)
                public String groupName;
                public int age;
                public int gender;

                public boolean vip; //是否VIP患者（true：VIP，false：非VIP）

                public ArrayList<Flag> healthFlag; //异常标记，没有异常标记为空或不存在改字段

                public class Flag implements Serializable {
                    public int type; //异常类型 1:体征  2:血糖  3;血压  4：运动
                    public String flagName; //异常标记显示名
                    public int level; //预警等级 1二级、2三级、3-四级
                }
            }
        }
    }
}
